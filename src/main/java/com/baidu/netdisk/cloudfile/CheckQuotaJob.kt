/*
 * Background job that asks UserInfoApi for a ThirdAccount's quota and hands the outcome to
 * CommonResponseHandle. It stops without calling request when there is no receiver, when onInput
 * yields no account, or when the account's spaceToken differs from the one ApaasBase holds.
 */
package com.baidu.netdisk.cloudfile

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.model.ThirdAccount
import com.baidu.netdisk.userinfo.UserInfoApi

internal class CheckQuotaJob(private val bundle: Bundle, private val receiver: ResultReceiver?) : BaseJob("CheckQuotaJob") {
    override fun performExecute() {
        val resultReceiver = receiver ?: return
        val handle = CommonResponseHandle("CheckQuotaJob", resultReceiver)
        val thirdAccount = handle.onInput(bundle)
                as ThirdAccount? ?: return
        val token = ApaasBase.instance.token
        if (thirdAccount.tokenInfo.spaceToken != token?.spaceToken) return
        handle.request(thirdAccount) {
            val response = UserInfoApi().checkQuota(thirdAccount)
            // A null alertmsg becomes an empty message, and the quota data travels beside the
            // error.
            ErrorInfo(response.errno, response.alertmsg ?: "") to response.data
        }
    }
}
