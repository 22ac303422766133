/*
 * Callback interface that delivers the printer model as a string.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description:  获取打印机型号回调接口
 */
public interface OnGetPrinterModelListener {
    void onGetPrinterModel(String model);
}
