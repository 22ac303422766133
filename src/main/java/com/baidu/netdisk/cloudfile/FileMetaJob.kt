/*
 * Fetches file metadata for a FileMetaRequest and sends it back through the receiver. A missing
 * request yields code 2. If handler.onInput returns no account, or the account's space token
 * differs from ApaasBase's current token, the job ends without a callback. Otherwise
 * handler.request runs getFileMetas and gets the errno/alertmsg pair, plus the request with the
 * result list wrapped in FileMetaData.
 */
package com.baidu.netdisk.cloudfile

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.model.ThirdAccount

class FileMetaJob(private val bundle: Bundle, private val receiver: ResultReceiver) : BaseJob("GetFileMetaJob") {
    override fun performExecute() {

        val handler = CommonResponseHandle("GetFileMetaJob", receiver)
        val request: FileMetaRequest? = bundle.getParcelable("task_input_request")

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
            val result = CloudFileApi().getFileMetas(thirdAccount, request)
            return@request ErrorInfo(result.errno, result.alertmsg ?: "") to FileMetaResult(request, FileMetaData(result
                    .list))
        }
    }
}
