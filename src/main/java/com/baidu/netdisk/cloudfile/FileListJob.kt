/*
 * Loads a file listing for the account in the bundle and reports it through the receiver. It
 * follows the same steps as the other jobs here: read the request, resolve the account, check the
 * space token, then call handler.request. Unlike them, it ends silently when there is no receiver
 * and it accepts a null API result. It also picks the NAS or the regular listing call from
 * request.fromExclusive.
 */
package com.baidu.netdisk.cloudfile

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.model.ThirdAccount

class FileListJob(private val bundle: Bundle, private val receiver: ResultReceiver?) : BaseJob("GetFileListJob") {

    override fun performExecute() {
        // 没有回调接收者时直接返回
        receiver ?: return

        val request: FileListRequest? = bundle.getParcelable("task_input_request")
        if (request == null) {
            receiver.send(2, Bundle.EMPTY)
        }

        request ?: return

        val handler = CommonResponseHandle("GetFileListJob", receiver)
        val thirdAccount = handler.onInput(bundle) as ThirdAccount? ?: return

        // token有变
        if (thirdAccount.tokenInfo.spaceToken != ApaasBase.instance.token?.spaceToken) {
            return
        }

        handler.request(thirdAccount) {
            val result = when {
                request.fromExclusive -> CloudFileApi().getNasFileList(request, thirdAccount)
                else -> CloudFileApi().getFileList(request, thirdAccount)
            }
            // A null result becomes errno -1 with an empty message, and CloudFileListInfo still
            // receives that null result.
            val errorInfo = ErrorInfo(result?.errno ?: -1, result?.alertmsg ?: "")
            return@request errorInfo to CloudFileListInfo(request, result)
        }
    }
}
