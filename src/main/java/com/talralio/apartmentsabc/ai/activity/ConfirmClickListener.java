package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

/**
 * Finish button of the picker layout. It calls returnData() and then dismiss() on the current picker, in that
 * order.
 */
public class ConfirmClickListener implements View.OnClickListener {
    final TimePickerCustomLayoutListener listener;

    public ConfirmClickListener(TimePickerCustomLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AiOpenedMainActivity.getTimePicker(listener.activity).returnData();
        AiOpenedMainActivity.getTimePicker(listener.activity).dismiss();
    }
}
