/*
 * Callback interface that delivers the printer version as a string.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: 获取打印机版本回调接口
 */
public interface OnGetPrinterVerListener {
    void onGetPrinterVer(String version);
}
