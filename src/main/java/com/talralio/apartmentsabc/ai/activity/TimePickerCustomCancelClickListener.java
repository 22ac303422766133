package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

public class TimePickerCustomCancelClickListener implements View.OnClickListener {
    final TimePickerCustomListener listener;

    public TimePickerCustomCancelClickListener(TimePickerCustomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only dismiss() runs here; confirm calls returnData() before this same call.
        CreateStatusInfoActivity
                .getTimePicker(listener.activity)
                .dismiss();
    }
}
