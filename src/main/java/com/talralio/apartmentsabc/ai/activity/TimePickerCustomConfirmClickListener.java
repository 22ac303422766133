package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

public class TimePickerCustomConfirmClickListener implements View.OnClickListener {
    final TimePickerCustomListener listener;

    public TimePickerCustomConfirmClickListener(TimePickerCustomListener onClickProxy) {
        this.listener = onClickProxy;
    }

    @Override
    public void onClick(View view) {
        // Calls D() and then f(); cancel calls only f(), so D() is the sole difference.
        CreateStatusInfoActivity
                .getTimePicker(listener.activity)
                .D();
        CreateStatusInfoActivity
                .getTimePicker(listener.activity)
                .f();
    }
}
