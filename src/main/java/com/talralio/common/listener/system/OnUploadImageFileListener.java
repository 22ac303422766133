package com.talralio.common.listener.system;

import com.talralio.common.bean.system.UploadImageInfo;

/**
 * isAliOss is passed as a String, so callers compare text, not a boolean.
 */
public interface OnUploadImageFileListener {
    /**
     * 上传成功
     *
     * @param uploadFileInfo 上传后服务器返回的数据
     */
    void onUploadImageFile(UploadImageInfo uploadFileInfo, String isAliOss);

    /**
     * 上传文件进度
     *
     * @param progress 已上传大小
     * @param max      总大小
     */
    void onUploadProgress(long progress, long max);
}
