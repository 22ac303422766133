/*
 * Sets up the date picker's custom layout: customLayout attaches the finish and cancel labels to
 * click listeners and the date radio group to WeightCheckListener, passing itself and the root
 * view. applyColumnWeights gives the first wheel column one weight and each later column another.
 * The static setColumnWeights exposes it to other classes.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.bigkoo.pickerview.listener.CustomListener;

/**
 * <p>Description: 自定义时间选择器</p>
 *
 */
public class TimePickerLayoutListener implements CustomListener {
    final ChgStudentStatusActivity activity;


    public static void setColumnWeights(TimePickerLayoutListener layoutListener, View targetView, float firstWeight, float otherWeight) {
        layoutListener.applyColumnWeights(targetView, firstWeight, otherWeight);
    }

    public TimePickerLayoutListener(ChgStudentStatusActivity activity) {
        this.activity = activity;
    }



    /**
     * Each child of layout_wheel_view must use LinearLayout params for the casts to succeed. For
     * example, weights 1.1 and 1.0 make the first column about ten percent wider than each of the
     * others.
     */
    public final void applyColumnWeights(View targetView, float firstWeight, float otherWeight) {
        ViewGroup wheelview = targetView.findViewById(R.id.layout_wheel_view);

        // 获取第一列并设置权重
        View firstView = wheelview.getChildAt(0);
        LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) firstView.getLayoutParams();
        firstParams.weight = firstWeight;
        firstView.setLayoutParams(firstParams);

        // 设置其他列的权重
        for (int index = 1; index < wheelview.getChildCount(); index++) {
            View child = wheelview.getChildAt(index);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            layoutParams.weight = otherWeight;
            child.setLayoutParams(layoutParams);
        }
    }
    @Override
    public void customLayout(View v) {
        TextView tvSure = v.findViewById(R.id.tv_finish);
        TextView tvCancel = v.findViewById(R.id.tv_cancle);

        RadioGroup rgDate = v.findViewById(R.id.rg_date);

        tvSure.setOnClickListener(new TimePickerLayoutConfirmClickListener(this));
        tvCancel.setOnClickListener(new TimePickerLayoutCancelClickListener(this));
        rgDate.setOnCheckedChangeListener(new WeightCheckListener(this, v));
    }

}
