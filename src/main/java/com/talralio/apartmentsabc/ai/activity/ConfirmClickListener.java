package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

/**
 * Finish button of the picker layout. It calls D() and then f() on the current picker, in that
 * order.
 */
public class ConfirmClickListener implements View.OnClickListener {
    final TimePickerCustomLayoutListener listener;

    public ConfirmClickListener(TimePickerCustomLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AiOpenedMainActivity.getTimePicker(listener.activity).D();
        AiOpenedMainActivity.getTimePicker(listener.activity).f();
    }
}
