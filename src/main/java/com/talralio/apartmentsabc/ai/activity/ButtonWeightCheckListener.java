package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.talralio.apartmentsabc.R;

/**
 * On each mode change, passes the negation of isLunarCalendar() to setLunarCalendar(), with failures only logged. It then
 * resets the radio weights.
 */
public class ButtonWeightCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TimePickerCustomLayoutListener listener;
    final View view;

    public ButtonWeightCheckListener(TimePickerCustomLayoutListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            AiOpenedMainActivity.getTimePicker(listener.activity).setLunarCalendar(!AiOpenedMainActivity.getTimePicker(listener.activity).isLunarCalendar());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // radio_4 gives the first child weight 1.1 against 1.0 for the others. Any other choice
        // makes all weights 1.0.
        float weight1 = checkedId == R.id.radio_4 ? 1.1f : 1.0f;

        TimePickerCustomLayoutListener.applyWeights(listener, view, weight1, 1.0f);
    }
}
