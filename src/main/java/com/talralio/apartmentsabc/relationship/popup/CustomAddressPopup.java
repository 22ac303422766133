/*
 * Bottom sheet with linked province, city and district wheels that reports the chosen address as
 * one string. The constructor stores three nested option lists and the names used for
 * preselection. onCreate binds the views, builds an OptionsWheelHelper inside ll_select_address,
 * styles it from PickerOptions defaults, loads the lists and preselects the entry matching
 * cityName. Each wheel change updates mProvinceName, mSelectCity and mOptions and toggles the
 * province and city suffix labels. The confirm button formats those fields and hands the result to
 * OnSelectListener.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.relationship.utils.OptionsWheelHelper;
import com.talralio.common.bean.ai.DateBean;
import com.talralio.common.bean.ai.JsonBean;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickerOptions;

public class CustomAddressPopup<T> extends BottomPopupView implements View.OnClickListener {


    public interface OnSelectListener {
        void onSelectDateClick(String address);
    }

    private Unbinder unbinder;

    private Context mContext;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;


    private PickerOptions mPickerOptions;
    /**
     * Created in onCreate and null before it, which setCurrentItems checks.
     */
    private OptionsWheelHelper<T> wheelOptions;


    @BindView(R.id.tv_sheng)
    TextView mTvSheng;
    @BindView(R.id.tv_shi)
    TextView mTvShi;
    @BindView(R.id.ll_select_address)
    LinearLayout mLlSelectAddress;
    @BindView(R.id.tv_true)
    TextView mTvTrue;

    /**
     * Indexed in parallel: mOptions2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the districts of city c. Level-one items are cast to
     * JsonBean and deeper items to String.
     */
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> options3Items;
    private OnSelectListener mListener;
    private String mSelectCity;
    private DateBean mStartateBean, mEndDateBean;
    private ArrayList<DateBean> mDateBeans;
    private int mStartYear, mStartMonth, mStartDay;
    private int mEndYear, mEndMonth, mEndDay;
    /**
     * Wheel positions applied by setCurrentItems. option3 is never assigned in this class, so it
     * stays 0 unless set from outside.
     */
    public int option1, option2, option3;
    private boolean isStart;
    public String mOptions, mProvinceName;
    public String cityName;
    /**
     * Set to true when a listed province is confirmed, and never reset to false in this class.
     */
    private boolean isLine;


    public CustomAddressPopup(@NonNull Context context, List<T> mOptions1Items,
                              List<List<T>> mOptions2Items,
                              List<List<List<T>>> mOptions3Items,
                              String mProvinceName,
                              String cityName,
                              OnSelectListener listener) {
        super(context);
        this.mContext = context;
        this.mOptions1Items = mOptions1Items;
        this.mOptions2Items = mOptions2Items;
        this.options3Items = mOptions3Items;
        this.mListener = listener;
        // Only the styling fields of this options object are read, in onCreate.
        mPickerOptions = new PickerOptions(1);
        mPickerOptions.context = context;
        this.mProvinceName=mProvinceName;
        this.cityName=cityName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_selet_address;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_true})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_true:
                if (mListener != null) {
                    // With an empty province, the address falls back to "北京".
                    if (TextUtils.isEmpty(mProvinceName)) {
                        mProvinceName = "北京";
                    }
                    // These names get no "省" part in the result.
                    if (mProvinceName.equals("北京") || mProvinceName.equals("天津") || mProvinceName.equals("重庆") ||
                            mProvinceName.equals("上海") ||mProvinceName.equals("宁夏") || mProvinceName.equals("内蒙古") ||
                            mProvinceName.equals("新疆") || mProvinceName.equals("西藏") || mProvinceName.equals("广西") ||
                            mProvinceName.equals("香港") || mProvinceName.equals("澳门")) {
                        isLine = true;
                    }
                    // mSelectCity is still null if the wheels never reported a change, so a fixed
                    // city and district are used instead.
                    if (TextUtils.isEmpty(mSelectCity)) {
                        mSelectCity = "北京";
                        mOptions = "东城区";
                    }
                    // Example: province "北京", city "北京", district "东城区" gives "北京市东城区". Province
                    // "P", city "C", district "D" with isLine false gives "P省C市D".
                    if (isLine) {
                        mListener.onSelectDateClick(mSelectCity + "市" + mOptions);
                    } else {
                        mListener.onSelectDateClick(mProvinceName + "省" + mSelectCity + "市" + mOptions);
                    }
                }
                // Dismissal happens even when no listener is set.
                dismiss();

                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // Stays hidden until the first wheel change reveals it.
        mTvSheng.setVisibility(View.INVISIBLE);
        //初始化策略选择框，影响样式
        wheelOptions = new OptionsWheelHelper<>(mLlSelectAddress, mPickerOptions.wheelMode);
        wheelOptions.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

                try {
                    mTvSheng.setVisibility(View.VISIBLE);
                    mTvShi.setVisibility(View.VISIBLE);
                    mTvShi.setText("市");
                    // These four names hide only the "省" label, while the seven below hide both
                    // labels.
                    if (((JsonBean) getOptions1Items().get(options1)).getName().equals("北京")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("天津")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("重庆")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("上海")) {
                        mTvSheng.setVisibility(View.INVISIBLE);
                    }
                    if (((JsonBean) getOptions1Items().get(options1)).getName().equals("宁夏")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("内蒙古")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("新疆")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("西藏")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("广西")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("香港")
                            || ((JsonBean) getOptions1Items().get(options1)).getName().equals("澳门")) {
                        mTvSheng.setVisibility(View.INVISIBLE);
                        mTvShi.setVisibility(View.INVISIBLE);
                    }
                    // The size checks turn empty lists into "" rather than an index error.
                    mProvinceName = getOptions1Items().size() > 0 ?
                            ((JsonBean) getOptions1Items().get(options1)).getName() : "";
                    mSelectCity = getOptions2Items().size() > 0
                            && ((List) getOptions2Items().get(options1)).size() > 0 ?
                            (String) ((List) getOptions2Items().get(options1)).get(options2) : "";
                    mOptions = options3Items.size() > 0
                            && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(options2).size() > 0 ?
                            (String) options3Items.get(options1).get(options2).get(options3) : "";
                } catch (Exception e) {
                }
            }
        });
        // Styling is applied before setItems, and setCurrentItems comes last so that setPositions
        // has items to point at.
        wheelOptions.setTextSize(mPickerOptions.textSize);
        wheelOptions.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
        wheelOptions.setAlphaGradient(mPickerOptions.alphaGradient);
        wheelOptions.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.setTextXOffsets(mPickerOptions.xOffset1, mPickerOptions.xOffset2, mPickerOptions.xOffset3);
        wheelOptions.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        wheelOptions.setTypeface(mPickerOptions.typeface);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.setWheelsEnabled(mPickerOptions.wheelsEnabled);
        wheelOptions.setItems(mOptions1Items, mOptions2Items, options3Items);
        setCurrentItems();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Bindings are released in the onDismiss callback rather than in dismiss.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onShow() {
        super.onShow();
    }


    // Preselects the province/city whose name contains cityName
    private void setCurrentItems() {
        if (wheelOptions != null) {
            for (int n = 0; n < mOptions2Items.size(); n++) {
                for (int m = 0; m < mOptions2Items.get(n).size(); m++) {
                    // contains allows a partial match, so cityName "X" matches an entry "X市".
                    if (((String) mOptions2Items.get(n).get(m)).contains(cityName)) {
                        option1 = n;
                        option2 = m;
                        break;
                    }
                }
            }
            // If nothing matches, option1 and option2 keep their earlier values, which are 0 at
            // first.
            wheelOptions.setPositions(option1, option2, option3);
        }
    }

    /**
     * Returns a raw List so that callers can cast elements to JsonBean or to List.
     */
    private List getOptions1Items() {
        return mOptions1Items;
    }

    private List getOptions2Items() {
        return mOptions2Items;
    }
}
