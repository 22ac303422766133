/*
 * Upload callback with two methods: onUploadProgress reports total and progress for a file path,
 * and onUploadFile reports the outcome with a success flag and UploadFileInfo.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IListener;

public interface OnUploadMaterialListener extends IListener {

    void onUploadFile(boolean isSuccess, String path, UploadFileInfo uploadFileInfo);

    void onUploadProgress(String path, long total, long progress);
}
