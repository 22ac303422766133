/*
 * Callback that reports through one boolean whether an AR video download succeeded.
 */
package com.talralio.common.listener.ar;

public interface OnARVideoDownloadListener {
    void onDownLoadCallBack(boolean success);
}
