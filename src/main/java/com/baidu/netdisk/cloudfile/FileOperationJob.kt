/*
 * Background job that runs the InnerFileOperation from the bundle through CloudFileApi.operateFile
 * and returns its task id and per-file info through CommonResponseHandle.
 */
package com.baidu.netdisk.cloudfile

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.external.operation.InnerFileOperation
import com.baidu.netdisk.external.operation.OperationResult
import com.baidu.netdisk.model.ThirdAccount
import java.io.Serializable

internal class FileOperationJob(private val bundle: Bundle, private val receiver: ResultReceiver) : BaseJob("FileOperationJob") {

    override fun performExecute() {
        val handle = CommonResponseHandle("FileOperationJob", receiver)
        // The receiver here is non-null. Still, a missing or differently typed request, a null
        // account or a mismatched spaceToken each return without sending a result.
        val request = bundle.getSerializable("task_input_request")
        @Suppress("UNCHECKED_CAST")
        val operation = request as? InnerFileOperation<Serializable> ?: return

        val thirdAccount = handle.onInput(bundle)
                as ThirdAccount? ?: return
        val token = ApaasBase.instance.token
        if (thirdAccount.tokenInfo.spaceToken != token?.spaceToken) return
        handle.request(thirdAccount) {
            val response = CloudFileApi().operateFile(thirdAccount, operation)
            // taskId and info are repacked into OperationResult, which is the result paired with
            // the error.
            val result = OperationResult(response.taskId, response.info)
            ErrorInfo(response.errno, response.alertmsg ?: "") to result
        }
    }
}
