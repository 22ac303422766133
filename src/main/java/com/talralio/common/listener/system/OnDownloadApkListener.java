/*
 * Callback for an APK download reporting int progress and the resulting apkFile.
 */
package com.talralio.common.listener.system;

import java.io.File;

public interface OnDownloadApkListener {
    void onDownloadProgress(int progress);

    void onDownloadResult(File apkFile);
}
