package com.talralio.common.listener;

/**
 * 保存长图回调
 */
public interface OnSaveCateImageListener extends IListener {
    /***
     *保存长图成功
     */
    void onSaveCompleted();
}
