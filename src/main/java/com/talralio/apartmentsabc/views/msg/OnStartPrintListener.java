package com.talralio.apartmentsabc.views.msg;

/**
 * Callbacks for whether printing may start and for when it starts.
 */
public interface OnStartPrintListener {
    /**
     * 是否允许开始打印
     * @param b  true 允许
     * @param isLetter  true 单聊
     */
    void onCanPrint(boolean b, boolean isLetter);

    void onStartPrint();

}
