/*
 * Runs a file search for the account in the bundle and reports the results through the receiver.
 */
package com.baidu.netdisk.cloudfile

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.model.ThirdAccount

class SearchFileJob(private val bundle: Bundle, private val receiver: ResultReceiver) : BaseJob("SearchFileJob") {
    override fun performExecute() {
        val handler = CommonResponseHandle("SearchFileJob", receiver)
        val request: SearchFileRequest? = bundle.getParcelable("task_input_request")

        if (request == null) {
            // With no request, the job sends code 2 with an empty Bundle, and the elvis check
            // below then returns.
            receiver.send(2, Bundle.EMPTY)
        }

        request ?: return

        val thirdAccount = handler.onInput(bundle) as ThirdAccount? ?: return

        // token有变
        if (thirdAccount.tokenInfo.spaceToken != ApaasBase.instance.token?.spaceToken) {
            // If the token changed since the account was captured, the job stops without a
            // callback.
            return
        }

        handler.request(thirdAccount) {
            val result = CloudFileApi().searchFiles(thirdAccount, request)
            // The pair carries errno and alertmsg, with a null message replaced by an empty one,
            // plus the request with its result list and hasMore flag.
            return@request ErrorInfo(result.errno, result.alertmsg ?: "") to SearchFileResult(
                    request, SearchFileData(result.list, result.hasMore))
        }
    }
}
