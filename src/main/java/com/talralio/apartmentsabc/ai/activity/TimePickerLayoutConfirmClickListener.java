package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

//确定按钮
public class TimePickerLayoutConfirmClickListener implements View.OnClickListener {
    final TimePickerLayoutListener layoutListener;

    public TimePickerLayoutConfirmClickListener(TimePickerLayoutListener layoutListener) {
       this.layoutListener = layoutListener;
    }

    /**
     * The picker is non-null here because this button is part of that picker's own layout. returnData()
     * runs before dismiss().
     */
    @Override
    public void onClick(View v) {
        // 返回选中的数据并关闭
        ChgStudentStatusActivity.getTimePicker(layoutListener.activity).returnData();
        ChgStudentStatusActivity.getTimePicker(layoutListener.activity).dismiss();
    }
}
