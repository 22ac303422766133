package com.baidu.netdisk.base.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.external.ErrorCode;
import com.baidu.netdisk.external.operation.ErrorInfo;

/**
 * Checks before a job is queued.
 */
public class BaseServiceHelper {

    /**
     * True when the device has a connected network; otherwise the receiver gets failure code 2
     * with a network error and false is returned.
     */
    public static boolean isNetWorkAvailable(Context context, ResultReceiver receiver) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        if (receiver != null) {
            Bundle result = new Bundle();
            ErrorCode error = ErrorCode.ERROR_NETWORK_UNAVAILABLE;
            result.putParcelable("task_result_error_key", new ErrorInfo(error.mErrno, error.mErrmsg));
            receiver.send(2, result);
        }
        return false;
    }
}
