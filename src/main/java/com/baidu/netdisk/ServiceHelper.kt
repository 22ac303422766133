/*
 * Schedules background jobs for callers after checking that an account and a token are set on
 * ApaasBase.instance. If either is missing, the callback gets ERROR_ACCOUNT_INVALID at once, on
 * the caller's thread, and nothing is scheduled. Otherwise the callback is wrapped in a
 * CallbackResultReceiver, and the method returns early when BaseServiceHelper reports no network.
 * The request and a ThirdAccount built from the account and token go into a Bundle. The caller's
 * factory then turns that Bundle and the receiver into a Job, which is queued with low priority.
 * The two methods differ only in how the request is stored and whether the callback may be null.
 */
package com.baidu.netdisk

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver

import androidx.annotation.Keep

import com.baidu.netdisk.base.service.BaseServiceHelper
import com.baidu.netdisk.executor.NetdiskExecutor
import com.baidu.netdisk.executor.job.Job
import com.baidu.netdisk.external.ErrorCode
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.external.operation.TransmitterResult
import com.baidu.netdisk.model.ThirdAccount

import java.io.Serializable

@Keep
class ServiceHelper
{
    // With a null callback, an invalid-account result is dropped silently and the receiver carries
    // no callback.
    fun <T> execute(context:Context, requestData: Parcelable?, back: ITransmitterCallBack<T>?, newJob:(Bundle, ResultReceiver)->Job) where T :Parcelable{
        val accountInfo = ApaasBase.instance.accountInfo
        val token = ApaasBase.instance.token
        // This check runs before the receiver is created, so the error skips the main-looper
        // handler.
        if (accountInfo == null || token == null){
            val error = ErrorCode.ERROR_ACCOUNT_INVALID
            back?.onResult(TransmitterResult(ErrorInfo(error.mErrno, error.mErrmsg), null))
            return
        }
        val resultReceiver = CallbackResultReceiver<T>(back)
        if (!BaseServiceHelper.isNetWorkAvailable(context, resultReceiver)) return

        val bundle = Bundle().apply {
            // A null request is stored as a null entry under the same key.
            putParcelable("task_input_request", requestData)
            putParcelable("task_input_data_key", ThirdAccount(accountInfo, token))
        }
        // The job gets the receiver so that it can report its outcome back to the callback.
        val job = newJob(bundle, resultReceiver)
        NetdiskExecutor.instance.scheduler.addJobWithLow(job)
    }

    fun <T> executeBySerializable(context:Context, request: Serializable, callback: ITransmitterCallBack<T>, newJob:(Bundle, ResultReceiver)->Job) where T :Parcelable{
        val accountInfo = ApaasBase.instance.accountInfo
        val token = ApaasBase.instance.token
        if (accountInfo == null || token == null){
            val error = ErrorCode.ERROR_ACCOUNT_INVALID
            callback.onResult(TransmitterResult(ErrorInfo(error.mErrno, error.mErrmsg), null))
            return
        }
        val resultReceiver = CallbackResultReceiver<T>(callback)
        if (!BaseServiceHelper.isNetWorkAvailable(context, resultReceiver)) return

        val bundle = Bundle().apply {
            putSerializable("task_input_request", request)
            putParcelable("task_input_data_key", ThirdAccount(accountInfo, token))
        }
        val job = newJob(bundle, resultReceiver)
        NetdiskExecutor.instance.scheduler.addJobWithLow(job)
    }
}
