/*
 * Download callback in which start and progress default to no-ops, so only the final result string
 * must be implemented.
 */
package com.talralio.common.listener.a4;

import com.lzy.okgo.model.Progress;

/**
 * 百度  下载文件回调
 */
public interface OnBaiduDownloadListener {
    default void onDownloadStartCallBack() {
    }

    default void onDownloadProgressCallBack(Progress progress) {
    }

    void onDownLoadCallBack(String result);
}
