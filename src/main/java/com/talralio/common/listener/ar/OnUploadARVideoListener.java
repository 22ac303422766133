/*
 * Listener for an AR video upload that gets progress updates, then a final success flag and file
 * URL.
 */
package com.talralio.common.listener.ar;

public interface OnUploadARVideoListener {
    void onUploadFile(boolean isSuccess, String fileUrl);

    void onUploadProgress(float progress, long currentSize, long totalSize);
}
