/*
 * PDF download callback where only the final result string is required, while the start and
 * Progress hooks default to empty bodies.
 */
package com.talralio.common.listener.a4;

import com.lzy.okgo.model.Progress;

/**
 * Pdf 下载文件回调
 */
public interface OnPDFDownloadListener {
    /**
     * 声明下载开始接口并提供一个默认的实现
     */
    default void onDownloadStartCallBack() {
    }

    /**
     * 声明下载进度回调的接口并提供一个默认的实现
     */
    default void onDownloadProgressCallBack(Progress progress) {
    }

    void onDownLoadCallBack(String result);
}
