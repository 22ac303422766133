package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

/**
 * Help button of the picker layout. It calls only dismiss(), without returnData().
 */
public class CancelClickListener implements View.OnClickListener {
    final TimePickerCustomLayoutListener listener;

    public CancelClickListener(TimePickerCustomLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AiOpenedMainActivity.getTimePicker(listener.activity).dismiss();
    }
}
