/*
 * Callback interface that delivers the device power-off time as an int.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: 获取设备关机时间回调接口
 */
public interface OnGetDevOffTimeListener {
    void onDevOffTime(int min);
}
