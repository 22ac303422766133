package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

public class TimePickerCustomConfirmClickListener implements View.OnClickListener {
    final TimePickerCustomListener listener;

    public TimePickerCustomConfirmClickListener(TimePickerCustomListener onClickProxy) {
        this.listener = onClickProxy;
    }

    @Override
    public void onClick(View view) {
        // Calls returnData() and then dismiss(); cancel calls only dismiss(), so returnData() is the sole difference.
        CreateStatusInfoActivity
                .getTimePicker(listener.activity)
                .returnData();
        CreateStatusInfoActivity
                .getTimePicker(listener.activity)
                .dismiss();
    }
}
