package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.talralio.apartmentsabc.R;

// 阴阳历切换监听器
public class WeightCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TimePickerLayoutListener layoutListener;
    final View targetView;

    public WeightCheckListener(TimePickerLayoutListener layoutListener, View targetView) {
        this.layoutListener = layoutListener;
        this.targetView = targetView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 切换阴阳历
        try {
            // Flips isLunarCalendar() on every check change, whichever button is checked. A failure is only
            // logged, and the column weights still update.
            boolean newLunar = !ChgStudentStatusActivity.getTimePicker(layoutListener.activity).isLunarCalendar();

            ChgStudentStatusActivity.getTimePicker(layoutListener.activity).setLunarCalendar(newLunar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置列权重
        float firstWeight = (checkedId == R.id.rb_lunar) ? 1.1f : 1.0f;
        float otherWeight = 1.0f;

        // With rb_lunar checked the first column gets weight 1.1 and the rest 1.0, making it about
        // 10% wider. Otherwise all columns are equal.
        TimePickerLayoutListener.setColumnWeights(layoutListener, targetView, firstWeight, otherWeight);
    }
}
