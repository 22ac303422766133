package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.talralio.apartmentsabc.R;

public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TimePickerCustomListener listener;
    final View anchor;

    public RadioCheckListener(TimePickerCustomListener listener, View anchor) {
        this.listener = listener;
        this.anchor = anchor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            // setLunarCalendar() is given the negation of isLunarCalendar() rather than a value from checkedId. Exceptions are
            // only printed, and the weights below are still applied.
            CreateStatusInfoActivity
                    .getTimePicker(listener.activity)
                    .setLunarCalendar(!CreateStatusInfoActivity
                            .getTimePicker(listener.activity)
                            .isLunarCalendar());
        } catch (Exception e) {
            e.printStackTrace();
        }
        TimePickerCustomListener.applyWeights(
                listener,
                anchor,
                checkedId == R.id.rb_lunar ? 1.1f   // 农历年月日宽一些
                        : 1f, // 公历年月日正常
                1f);

    }
}
