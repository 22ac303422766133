/*
 * Delivers job results from a result receiver to an ITransmitterCallBack, with a handler built on
 * the main looper passed to the base class. Each override casts the reference to the typed
 * callback and runs the base handler first. It then reads the result and the ErrorInfo from the
 * bundle and wraps both in one TransmitterResult, on success and on failure alike.
 */
package com.baidu.netdisk

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.external.operation.TransmitterResult
import com.baidu.netdisk.util.WeakRefResultReceiver

class CallbackResultReceiver<T>(callback: ITransmitterCallBack<T>?) :
    WeakRefResultReceiver(callback, Handler(Looper.getMainLooper())) where T :Parcelable
{
    // Both keys are read on either path, so a null bundle or a missing key yields a
    // TransmitterResult whose error or result is null.
    private fun deliverResult(back: ITransmitterCallBack<T>, resultData: Bundle?) {
        val result = resultData?.getParcelable<T>("com.baidu.netdisk.RESULT")
        val error = resultData?.getParcelable<ErrorInfo>("task_result_error_key")
        back.onResult(TransmitterResult(error, result))
    }

    fun handleSuccess(reference: ITransmitterCallBack<T>, resultData: Bundle?) {
            super.onHandlerSuccessResult(reference, resultData)
                deliverResult(reference, resultData)
    }

    fun handleFailure(reference: ITransmitterCallBack<T>, resultData: Bundle?) {
             super.onHandlerFailedResult(reference, resultData)
                deliverResult(reference, resultData)
    }

    override fun onHandlerFailedResult(reference: Any?, resultData: Bundle?) {
        // T is erased, so the cast checks only the interface type; a reference of another type
        // fails here with ClassCastException.
        handleFailure(reference as ITransmitterCallBack<T>, resultData)
    }

    override fun onHandlerSuccessResult(reference: Any?, resultData: Bundle?) {
        handleSuccess(reference as ITransmitterCallBack<T>, resultData)
    }
}
