package com.talralio.apartmentsabc.views.print.listener;

/**
 * @description: A3打印回调接口
 */
public interface OnA3PrintSdkListener {
    /**
     * 打印完成回调
     * */
    void onA3PrintComplete();

    /**
     * 打印进度回调
     * */
    void onA3PrintProgress(int count, float progress);
}
