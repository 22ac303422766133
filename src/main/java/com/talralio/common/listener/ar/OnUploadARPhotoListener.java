/*
 * Listener, also an IListener, for an AR photo upload: it gets progress updates as a fraction with
 * current and total sizes, then a final success flag with file URL and ARPhotoFileInfo.
 */
package com.talralio.common.listener.ar;

import com.talralio.common.bean.ar.ARPhotoFileInfo;
import com.talralio.common.listener.IListener;

public interface OnUploadARPhotoListener extends IListener {
    void onUploadFile(boolean isSuccess, String fileUrl, ARPhotoFileInfo photoFileInfo);

    void onUploadProgress(float progress, long currentSize, long totalSize);
}
