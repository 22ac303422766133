package com.talralio.common.listener;

/**
 * 结果回调
 */
public interface OnResultListsner {
    /***
     *返回Bool
     */
    void onResult(boolean isBool);
}
