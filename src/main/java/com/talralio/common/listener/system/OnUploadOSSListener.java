/*
 * OSS upload callback whose three methods are all abstract: success with UploadOSSInfo, an
 * argument-less error, and current/total progress.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.UploadOSSInfo;

public interface OnUploadOSSListener {
    void onSuccess(UploadOSSInfo uploadOSSInfo);

    void onError();

    void onProgress(long current, long total);
}
