/*
 * Callback interface with one no-argument method signalling a repeat print.
 */
package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: 重复打印回调接口
 */
public interface OnRepeatPrintListener {
    void onRepeatPrint();
}
