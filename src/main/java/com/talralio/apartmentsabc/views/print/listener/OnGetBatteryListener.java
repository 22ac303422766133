/*
 * Callback interface that receives a battery reading as an int.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: 获取电量回调接口
 */
public interface OnGetBatteryListener {
    void onGetBattery(int battery);
}
