/*
 * Shows a bottom popup with a non-cyclic wheel of the numbers 5 through 10 and reports the chosen
 * value through an OnCustomItemClickListener. The constructor stores the preselected value and the
 * listener. onCreate binds the views, fills the wheel and scrolls it to the stored value.
 * Scrolling the wheel overwrites mName, and the confirm view hands mName to the listener and then
 * dismisses. The cancel view dismisses without calling back.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.widget.dialog.BaseXPopupBottomView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.ArrayWheelAdapter;

/**
 * <pre>
 *     desc   :提醒频次
 * </pre>
 */
public class CustomReminderFrequencyPopup extends BaseXPopupBottomView implements View.OnClickListener {

    @BindView(2131368751)
    WheelView mWheelView;

    /**
     * Wheel labels filled in onCreate; their list positions match the wheel's item indexes.
     */
    private List<String> mNameItems;
    /**
     * Starts as the constructor value and is replaced on each wheel selection, so confirm reports
     * the last value scrolled to.
     */
    private String mName;
    private OnCustomItemClickListener<String> mListener;


    public CustomReminderFrequencyPopup(@NonNull Context context, String name, OnCustomItemClickListener<String> listener) {
        super(context);
        this.mName = name;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560402;
    }


    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    @OnClick({2131367970, 2131368454})
    public void onClick(View v) {

        // Repeat taps caught by ClickUtils.isFastClick are ignored, so confirm cannot notify the
        // listener twice.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case 2131367970:
                dismiss();
                break;
            case 2131368454:
                if (mListener != null) {
                    // The position argument is always 0; only the string carries the selection.
                    mListener.onCustomItemClick(0, mName);
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        mWheelView.setTextSize(22);
        mWheelView.setCyclic(false);
        mWheelView.setItemsVisibleCount(5);
        mWheelView.setTextColorCenter(getContext().getResources().getColor(2131099763));
        mWheelView.setTextColorOut(getResources().getColor(2131099979));
        mWheelView.setLineSpacingMultiplier(3);

        mNameItems = new ArrayList<>();
        // Bounds 5 and 11 give six labels, "5" to "10".
        for (int i = 5; i < 11; i++) {
            mNameItems.add(String.valueOf(i));
        }
        mWheelView.setAdapter(new ArrayWheelAdapter<>(mNameItems));

        for (int i = 0; i < mNameItems.size(); i++) {
            String s = mNameItems.get(i);
            // mName must be non-null here. A match such as "7" at index 2 scrolls the wheel to
            // index 2. A value outside 5–10 leads to no setCurrentItem call, so the wheel stays
            // where the adapter put it.
            if (mName.equals(s)) {
                mWheelView.setCurrentItem(i);
                break;
            }
        }
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mName = mNameItems.get(index);
            }
        });
    }

    /**
     * Replaces the listener passed to the constructor; with null, confirm only dismisses.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        mListener = listener;
    }

}
