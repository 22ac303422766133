/*
 * Fetches a page of category files in the background and answers through the ResultReceiver. It
 * reads the request from the bundle and resolves the account through CommonResponseHandle. It
 * quits if that account's space token differs from ApaasBase's current one, which includes the
 * case where no current token is set. Otherwise it runs the API call inside handler.request.
 */
package com.baidu.netdisk.cloudfile

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.model.ThirdAccount

/**
 * 获取category文件列表任务
 */
class CategoryListJob(private val bundle: Bundle, private val receiver: ResultReceiver) : BaseJob("GetCategoryListJob") {
    override fun performExecute() {

        val handler = CommonResponseHandle("GetCategoryListJob", receiver)
        val request: CategoryFileListRequest? = bundle.getParcelable("task_input_request")
        if (request == null) {
            // A missing request is reported as code 2 with an empty Bundle, and the elvis check
            // below then exits.
            receiver.send(2, Bundle.EMPTY)
        }
        request ?: return

        val thirdAccount = handler.onInput(bundle) as ThirdAccount? ?: return

        // token有变
        if (thirdAccount.tokenInfo.spaceToken != ApaasBase.instance.token?.spaceToken) {
            // With a stale account, the job ends without sending anything to the receiver.
            return
        }

        handler.request(thirdAccount) {
            val result = CloudFileApi().getCategoryFileList(thirdAccount, request)
            return@request ErrorInfo(result.errno, result.alertmsg ?: "") to CloudCategoryFileListResult(request, CloudCategoryFileData(result
                    .list, result.hasMore))
        }
    }
}
