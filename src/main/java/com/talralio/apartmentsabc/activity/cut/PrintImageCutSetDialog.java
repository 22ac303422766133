/*
 * Shows a bottom sheet where the user picks image or gray mode, a print density of low, medium or
 * high, and a copy count, then posts the choices as a sticky event. onCreate seeds the controls
 * either from a passed PrintSettingBean or, when that is null, from stored preferences and the
 * connected printer's model. The radio group listener and the click handlers then keep mChroma and
 * mCopies in step with the views. Tapping tv_use_print turns those two fields and the gray
 * selection back into a new PrintSettingBean, posts it under event code 10075 and closes the
 * dialog.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.words.PrintSettingBean;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.PreferenceStore;

@SuppressLint("NonConstantResourceId")
public class PrintImageCutSetDialog extends BottomPopupView implements View.OnClickListener {
    /**
     * Density is held as 0, 1 or 2, matching the low, medium and high radio buttons; the plus and
     * minus buttons move mCopies only within MIN_PRINT_NUM to MAX_PRINT_NUM.
     */
    private int mChroma = 1;
    private int mCopies = 1;
    private static final int MAX_PRINT_NUM = 5;
    private static final int MIN_PRINT_NUM = 1;
    private TextView mTvImageModel;
    private TextView mTvGrayModel;
    private TextView mTvCopies;
    private RadioGroup rgPrintChroma;
    private ImageView mIvReduce;
    private ImageView mIvAdd;
    /**
     * mCutNum decides whether the copies row is shown; a null mPrintSettingBean makes onCreate
     * fall back to preferences.
     */
    private int mCutNum;
    private PrintSettingBean mPrintSettingBean;

    public PrintImageCutSetDialog(@NonNull Context context, int cutNum, PrintSettingBean printSettingBean) {
        super(context);
        this.mCutNum = cutNum;
        this.mPrintSettingBean = printSettingBean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dlg_image_print_setting;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 85% of the screen height, so a 2000 px screen gives 1700 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTvImageModel = findViewById(R.id.tv_image);
        mTvGrayModel = findViewById(R.id.tv_gray);
        rgPrintChroma = findViewById(R.id.rg_print_chroma);
        RelativeLayout rlCopies = findViewById(R.id.rl_copies);
        FrameLayout flChromaLow = findViewById(R.id.fl_chromaLow);
        FrameLayout flChromaMedium = findViewById(R.id.fl_chromaMedium);
        FrameLayout flChromaHigh = findViewById(R.id.fl_chromaHigh);
        mIvReduce = findViewById(R.id.iv_reduce);
        mTvCopies = findViewById(R.id.tv_copies);
        mIvAdd = findViewById(R.id.iv_add);
        RelativeLayout rlColor = findViewById(R.id.rl_color);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_use_print).setOnClickListener(this);
        mTvImageModel.setOnClickListener(this);
        mTvGrayModel.setOnClickListener(this);
        mIvReduce.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        // The copies row is shown only when mCutNum is exactly 1.
        rlCopies.setVisibility(mCutNum == 1 ? View.VISIBLE : View.GONE);
        boolean isA9Pro = PrintManager2.getInstance().isA9ProDevice();
        rlColor.setVisibility(isA9Pro ? View.VISIBLE : View.GONE);

        // The key is the TEXTMODE key plus the suffix "34"; with the default of 1, image mode is
        // selected unless the stored value is 2 on an A9 Pro device.
        int textMode = PreferenceStore.getInt(getContext(), SPKey.TEXTMODE.getKey() + "34", 1);
        if (isA9Pro && textMode == 2) {
            mTvImageModel.setSelected(false);
            mTvGrayModel.setSelected(true);
        } else {
            mTvImageModel.setSelected(true);
            mTvGrayModel.setSelected(false);
        }
        // A passed bean takes precedence over preferences; any concentration text other than the
        // low and high strings maps to medium, and its copy count is used as given.
        if (mPrintSettingBean != null) {
            String concentration = mPrintSettingBean.getConcentration();
            if ("低".equals(concentration)) {  //低
                mChroma = 0;
            } else if ("高".equals(concentration)) { //高
                mChroma = 2;
            } else {  //适中
                mChroma = 1;
            }
            mCopies = mPrintSettingBean.getCopies();
        } else {
            // Without a bean, density is read from the CHROMA key plus "34"; its default is itself
            // read from a per-serial-number key, defaulting to 2, on a PC20 device, and is
            // otherwise 1.
            mChroma = PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + "34",
                    PrintManager2.getInstance().isPc20Device() ?
                            PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + PrintManager2.getInstance().getDevInfo().getSn(), 2) : 1
            );//浓度配置
            // These devices always use the high chroma
            mChroma = PrintManager2.getInstance().isP21Device() || PrintManager2.getInstance().isP22Device() ? 2 : mChroma;
        }
        // The group is checked before its listener is attached, so this initial selection does not
        // go through onCheckedChanged; mChroma already holds the value.
        if (mChroma == 0) {
            rgPrintChroma.check(R.id.rb_lowChroma);
        } else if (mChroma == 2) {
            rgPrintChroma.check(R.id.rb_highChroma);
        } else {
            rgPrintChroma.check(R.id.rb_mediumChroma);
        }
        // Every change to the group, whether from a radio button or from the frame layouts below,
        // updates mChroma; an id outside the three leaves it unchanged.
        rgPrintChroma.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_lowChroma) { //低
                    mChroma = 0;
                } else if (id == R.id.rb_mediumChroma) {  //适中
                    mChroma = 1;
                } else if (id == R.id.rb_highChroma) { //高
                    mChroma = 2;
                }
            }
        });
        // Each frame forwards its tap to the group, so the whole tile selects its density and the
        // listener above still updates mChroma.
        flChromaLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rgPrintChroma.check(R.id.rb_lowChroma);
            }
        });
        flChromaMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rgPrintChroma.check(R.id.rb_mediumChroma);
            }
        });
        flChromaHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rgPrintChroma.check(R.id.rb_highChroma);
            }
        });

        // Shows the starting count and sets the button states, so a count of 1 starts with minus
        // dimmed.
        mTvCopies.setText("" + mCopies);
        setAddReduceState(mCopies);

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_reduce:
                // The guard keeps the count at or above MIN_PRINT_NUM even when a click arrives at
                // the limit; the view and buttons are refreshed either way.
                if (mCopies > MIN_PRINT_NUM) mCopies--;
                mTvCopies.setText("" + mCopies);
                setAddReduceState(mCopies);
                break;
            case R.id.iv_add:
                if (mCopies < MAX_PRINT_NUM) mCopies++;
                mTvCopies.setText("" + mCopies);
                setAddReduceState(mCopies);
                break;
            case R.id.tv_image:
                mTvImageModel.setSelected(true);
                mTvGrayModel.setSelected(false);
                break;
            case R.id.tv_gray:
                mTvImageModel.setSelected(false);
                mTvGrayModel.setSelected(true);
                break;
            // Converts mChroma back to the same strings onCreate reads, so a bean passed in again
            // keeps its density; the gray selection becomes the last bean argument.
            case R.id.tv_use_print:
                //深淡
                boolean selected = mTvGrayModel.isSelected();
                String mConcentration;
                if (mChroma == 0) {
                    mConcentration = "低";
                } else if (mChroma == 2) {
                    mConcentration = "高";
                } else {
                    mConcentration = "适中";
                }
                PrintSettingBean printSettingBean = new PrintSettingBean(mConcentration, mCopies, 100, selected);
                // A sticky post remains available to a subscriber that registers after the dialog
                // has closed.
                IEventBus.postSticky(10075, printSettingBean);
                dismiss();
                break;
        }
    }

    /**
     * Minus is enabled only above MIN_PRINT_NUM and plus only below MAX_PRINT_NUM; a disabled
     * button is drawn at 30% opacity and made unclickable, so at 5 copies plus is dimmed while
     * minus stays active.
     */
    private void setAddReduceState(int copies) {
        mIvReduce.setAlpha(copies > MIN_PRINT_NUM ? 1f : 0.3f);
        mIvReduce.setSelected(copies > MIN_PRINT_NUM);
        mIvReduce.setClickable(copies > MIN_PRINT_NUM);
        mIvAdd.setAlpha(copies >= MAX_PRINT_NUM ? 0.3f : 1f);
        mIvAdd.setSelected(copies < MAX_PRINT_NUM);
        mIvAdd.setClickable(copies < MAX_PRINT_NUM);
    }

}
