/*
 * Runs one API call for a job and reports it through an optional ResultReceiver. Code 1 carries
 * the ErrorInfo and data, and code 2 carries an ErrorInfo of -1 when the call throws. The input is
 * read first with onInput, which sends code 2 with an empty bundle if it is missing. After a call
 * that does not throw, onPreSuccess may pass the error and token to ApaasBase's
 * tokenInvalidCallback before the result is sent.
 */
package com.baidu.netdisk

import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver

import androidx.annotation.Keep

import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.external.operation.TransmitterResult
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog
import com.baidu.netdisk.model.AccountTokenInfo
import com.baidu.netdisk.model.ThirdAccount

@Keep
internal class CommonResponseHandle(private val tag: String, private val receiver: ResultReceiver?) {
    private fun onException(receiver: ResultReceiver?, e: Throwable) {
        NetDiskLog.e(tag, e.message)
        val result = Bundle()
        // A null exception message becomes an empty string, so the ErrorInfo never holds a null
        // message.
        result.putParcelable("task_result_error_key", ErrorInfo(-1, e.message ?: ""))
        receiver?.send(2, result)
    }

    private fun onSuccess(receiver: ResultReceiver?, errorInfo: ErrorInfo, data: Parcelable?) {
        NetDiskLog.d(tag, "errorInfo = $errorInfo, data = $data")
        val result = Bundle()
        result.putParcelable("task_result_error_key", errorInfo)
        // A null data value is still put under the key, so the receiver must handle a missing
        // result.
        result.putParcelable("com.baidu.netdisk.RESULT", data)
        receiver?.send(1, result)
    }

    fun <T : Parcelable> onInput(bundle: Bundle): T? {
        val input = bundle.getParcelable<T>("task_input_data_key")
        // The caller must stop on null, since only the receiver was told.
        if (input == null) {
            receiver?.send(2, Bundle.EMPTY)
        }
        return input
    }

    fun onPreSuccess(errorInfo: ErrorInfo, token: AccountTokenInfo?) {
        // With no token there is nothing to report, so the callback is skipped.
        if (token == null) {
            return
        }
        // Report expired or frozen tokens to the registered callback
        if (errorInfo.errorCode == -6
            || errorInfo.errorCode == 10104
        ) {
            val result = TransmitterResult(errorInfo, token)
            ApaasBase.instance.tokenInvalidCallback?.onResult(result)
        }
    }

    fun <T : Parcelable> request(thirdAccount: ThirdAccount, api: () -> Pair<ErrorInfo, T?>) {
        // runCatching catches every Throwable from api, and api returns a non-null Pair, so
        // exactly one of the two branches below runs.
        val resultWrapper = runCatching {
            api()
        }

        resultWrapper.onFailure {
            onException(receiver, it)
        }

        resultWrapper.getOrNull()?.let {
            val errorInfo = it.first
            val data = it.second
            // Reaching this point means only that api did not throw, so a server error code still
            // takes the code 1 path after the token check.
            onPreSuccess(errorInfo, thirdAccount.tokenInfo)
            onSuccess(receiver, errorInfo, data)
        }
    }
}
