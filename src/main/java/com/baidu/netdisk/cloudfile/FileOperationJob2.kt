/*
 * Queries the state of a file operation task and reports it through the receiver, after the same
 * request, account and space-token checks as the other jobs.
 */
package com.baidu.netdisk.cloudfile

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.model.ThirdAccount

class FileOperationJob2(private val bundle: Bundle, private val receiver: ResultReceiver) : BaseJob("FileOperationJob") {
    override fun performExecute() {

        val handler = CommonResponseHandle("FileOperationJob", receiver)
        val request: QueryOperationRequest? = bundle.getParcelable("task_input_request")
        if (request == null) {
            receiver.send(2, Bundle.EMPTY)
        }

        request ?: return

        val thirdAccount = handler.onInput(bundle) as ThirdAccount? ?: return

        // token有变
        if (thirdAccount.tokenInfo.spaceToken != ApaasBase.instance.token?.spaceToken) {
            return
        }

        handler.request(thirdAccount) {
            val result = CloudFileApi().queryOperation(thirdAccount, request)
            // The outer ErrorInfo holds the call's errno, while taskErrno, taskError, status,
            // progress, list and total describe the queried task; unlike the other jobs, the
            // request itself is not passed on.
            return@request ErrorInfo(result.errno, result.alertmsg ?: "") to QueryOperationResult(result.taskErrno,
                    result.taskError, result.status, result.progress, result.list, result.total)
        }
    }
}
