/*
 * An error value the SDK builds itself: a negative code with its message, plus shared constants
 * for an invalid account and for no network.
 */
package com.baidu.netdisk.external;

import androidx.annotation.Keep;

/**
 * Errors the SDK reports without asking the server.
 */
@Keep
public class ErrorCode {

    public static final ErrorCode ERROR_ACCOUNT_INVALID = new ErrorCode(-6, "account or token invalid");
    public static final ErrorCode ERROR_NETWORK_UNAVAILABLE = new ErrorCode(-2, "network unavailable");

    public final int mErrno;
    public final String mErrmsg;

    public ErrorCode(int errno, String errmsg) {
        mErrno = errno;
        mErrmsg = errmsg;
    }
}
