package com.talralio.common.listener;

/**
 * 结果回调
 */
public interface OnResultListener extends IListener {
    /***
     *返回结果
     */
    void onResult(boolean isBool);
}
