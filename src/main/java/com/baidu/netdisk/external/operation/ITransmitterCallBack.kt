/*
 * Defines the generic result callback and a conversion from ErrorCode to the parcelable ErrorInfo.
 */
package com.baidu.netdisk.external.operation

import androidx.annotation.AnyThread
import androidx.annotation.Keep
import com.baidu.netdisk.external.ErrorCode

/**
 * 回调信息
 */
@Keep
interface ITransmitterCallBack<T> {

    /**
     * 调用结束
     * @param transmitterResult TransmitterResult<T>
     */
    @AnyThread
    fun onResult(transmitterResult: TransmitterResult<T>)
}


/**
 * Maps mErrno to errorCode and mErrmsg to errorMsg.
 */
@Keep
fun ErrorCode.toErrorInfo(): ErrorInfo {
    val code = this.mErrno
    val msg = this.mErrmsg
    return ErrorInfo(code, msg)
}
