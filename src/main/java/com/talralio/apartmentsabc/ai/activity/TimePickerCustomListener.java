/*
 * Configures the date picker's custom layout. customLayout attaches confirm and cancel handlers to
 * the layout's buttons and puts a RadioCheckListener on the lunar/solar radio group. On each
 * change, that listener flips the picker's lunar mode and calls applyWeights. setChildWeights then
 * gives the first wheel column one layout weight and every later column another.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.bigkoo.pickerview.listener.CustomListener;

public class TimePickerCustomListener implements CustomListener {
    /**
     * RadioCheckListener uses this reference to reach the picker through getTimePicker.
     */
    final CreateStatusInfoActivity activity;

    public TimePickerCustomListener(CreateStatusInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

        tvSubmit.setOnClickListener(new TimePickerCustomConfirmClickListener(this));

        ivCancel.setOnClickListener(new TimePickerCustomCancelClickListener(this));

        RadioGroup mRadio = (RadioGroup) v.findViewById(R.id.mRadio);
        mRadio.setOnCheckedChangeListener(new RadioCheckListener(this, v));
    }

    // 跟据公农选设置各控件大小
    public static void applyWeights(
            TimePickerCustomListener timePickerCustomListener,
            View v, float lunar_wheel_bg,
            float common_wheel_bg) {
        timePickerCustomListener.setChildWeights(v, lunar_wheel_bg, common_wheel_bg);
    }

    public final void setChildWeights(View v, float lunar_wheel_bg, float common_wheel_bg) {
        ViewGroup mWheelContent = (ViewGroup) v.findViewById(R.id.ll_wheel_content);

        // The first child takes the first weight, for example 1.1 when the lunar option is
        // checked, and every child from index 1 takes the second; each child must have
        // LinearLayout params or the cast fails.
        View child = mWheelContent.getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
        params.weight = lunar_wheel_bg;
        child.setLayoutParams(params);

        for (int i = 1; i < mWheelContent.getChildCount(); i++) {
            child = mWheelContent.getChildAt(i);
            params = (LinearLayout.LayoutParams) child.getLayoutParams();
            params.weight = common_wheel_bg;
            child.setLayoutParams(params);
        }
    }
}
