package com.talralio.common.listener.system;

import com.talralio.common.bean.system.UploadFileInfo;

public interface OnUploadFileListener {
    /**
     * 上传结果
     *
     * @param isSuccess      是否上传成功
     * @param uploadFileInfo 上传后服务器返回的数据
     */
    void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo);

    /**
     * 上传文件进度
     *
     * @param progress 已上传大小
     * @param max      总大小
     */
    void onUploadProgress(long progress, long max);

    /**
     * Defaults to a no-op, unlike the two abstract callbacks every implementer must provide.
     */
    default void onNext() {

    }
}
