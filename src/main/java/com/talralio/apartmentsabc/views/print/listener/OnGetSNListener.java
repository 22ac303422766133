/*
 * Callback interface that delivers the printer SN as a string.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: 获取SN码回调接口
 */
public interface OnGetSNListener {
    void onGetPrinterSN(String sn);
}
