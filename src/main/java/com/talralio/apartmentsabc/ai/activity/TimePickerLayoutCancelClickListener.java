package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

//取消按钮
public class TimePickerLayoutCancelClickListener implements View.OnClickListener {
    final TimePickerLayoutListener layoutListener;

    public TimePickerLayoutCancelClickListener(TimePickerLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Calls only dismiss() and skips the returnData() call that the confirm button makes.
     */
    @Override
    public void onClick(View v) {
        // 仅关闭
        ChgStudentStatusActivity.getTimePicker(layoutListener.activity).dismiss();
    }
}
