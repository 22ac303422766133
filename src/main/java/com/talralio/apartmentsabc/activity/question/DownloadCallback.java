/*
 * Continues DelayedScrollRunnable's download fallback: if the downloaded file exists, it goes to
 * the activity's compress with the original operation type; otherwise nothing further happens.
 */
package com.talralio.apartmentsabc.activity.question;

import com.talralio.common.listener.OnDownloadImgListener;

import java.io.File;

class DownloadCallback implements OnDownloadImgListener {
    final DelayedScrollRunnable runnable;

    public DownloadCallback(DelayedScrollRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDownloadImg(File file) {
        if (file.exists()) {
            runnable.callback.activity.compress(runnable.callback.type, file);
        }
    }
}
