/*
 * TTF download callback: progress and success are abstract, while failure has an empty default, so
 * overriding it is optional.
 */
package com.talralio.common.listener.system;

import java.io.File;

public interface OnDownloadTTfListener {
    /**
     * 下载进度
     */
    void onDownloadTTfProgress(long total, float progress);

    /**
     * 下载成功
     */
    void onDownloadTTfSuccess(File ttfFile);

    /**
     * 下载失败（或被取消）
     */
    default void onDownloadTTfFail() {
    }
}
