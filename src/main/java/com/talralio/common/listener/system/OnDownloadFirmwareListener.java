/*
 * Firmware download callback; implementers must handle failure, progress (long total, float
 * progress) and the success File.
 */
package com.talralio.common.listener.system;

import java.io.File;

public interface OnDownloadFirmwareListener {

    /**
     * 下载失败
     */
    void onDownloadFirmwareFailed();

    /**
     * 下载进度
     */
    void onDownloadFirmwareProgress(long total, float progress);

    /**
     * 下载成功
     */
    void onDownloadFirmwareSuccess(File firmwareFile);
}
