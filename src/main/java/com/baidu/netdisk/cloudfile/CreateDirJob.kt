/*
 * Background job that creates a cloud folder from the CreateDirRequest in the bundle through
 * CloudFileApi.createDir and passes the outcome to CommonResponseHandle.
 */
package com.baidu.netdisk.cloudfile

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.model.ThirdAccount

internal class CreateDirJob(private val bundle: Bundle, private val receiver: ResultReceiver?)
    : BaseJob("CreateDirJob") {
    override fun performExecute() {
        val resultReceiver = receiver ?: return
        val request = bundle.getParcelable<CreateDirRequest>("task_input_request")
        // A missing request is reported to the receiver with result code 2 and an empty bundle.
        // The later account and token checks return without sending anything.
        if (request == null) {
            receiver.send(2, Bundle.EMPTY)
            return
        }

        val handle = CommonResponseHandle("CreateDirJob", resultReceiver)
        val thirdAccount = handle.onInput(bundle)
                as ThirdAccount? ?: return
        val token = ApaasBase.instance.token
        if (thirdAccount.tokenInfo.spaceToken != token?.spaceToken) return
        handle.request(thirdAccount) {
            val response = CloudFileApi().createDir(thirdAccount, request)
            // A null response becomes errno -1 with an empty message and a null result.
            ErrorInfo(response?.errno ?: -1, response?.alertmsg ?: "") to response
        }
    }
}
