package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: Doc打印SDK回调接口
 */
public interface OnDocPrintListener {
    /**
     * 打印完成回调
     * */
    void onDocPrintComplete();

}
