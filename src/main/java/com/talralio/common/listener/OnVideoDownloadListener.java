package com.talralio.common.listener;

/**
 * 微视频下载回调
 */
public interface OnVideoDownloadListener {
    /**
     * 下载指定地址视频
     *
     * @param url 视频地址
     */
    void onVideoDownload(String url);
}
