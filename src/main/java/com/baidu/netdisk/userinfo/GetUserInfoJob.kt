/*
 * Fetches the profile of a third-party account in the background and reports it through a
 * ResultReceiver. performExecute reads the account from the bundle and stops if there is no
 * receiver. It also stops if the account's space token differs from the current global token.
 * Otherwise it passes a fetcher to the response handle, which turns the API reply into an error
 * and user-info pair.
 */
package com.baidu.netdisk.userinfo

import android.os.Bundle
import android.os.ResultReceiver

import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.external.operation.ErrorInfo
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.model.ThirdAccount
import com.baidu.netdisk.model.UserInfo

class GetUserInfoJob(private val bundle: Bundle, private val receiver: ResultReceiver?) : BaseJob("GetUserInfoJob") {

    override fun performExecute() {
        // With no receiver there is nowhere to deliver a result, so the job does no network work
        // at all.
        receiver ?: return
        val responseHandle = CommonResponseHandle("GetUserInfoJob", receiver)
        val thirdAccount = responseHandle.onInput<ThirdAccount>(bundle) ?: return
        // 判断当前的access token，如果已经不是同一个token，则不需要进行后续操作
        val currentToken = ApaasBase.instance.token
        if (thirdAccount.tokenInfo.spaceToken != currentToken?.spaceToken) {
            return
        }
        responseHandle.request(thirdAccount, UserInfoFetcher(thirdAccount))
    }

    private class UserInfoFetcher(private val account: ThirdAccount) : () -> Pair<ErrorInfo, UserInfo> {

        override fun invoke(): Pair<ErrorInfo, UserInfo> {
            val response = UserInfoApi().getUserInfo(account)
            val userInfo = UserInfo(
                response?.baiduName,
                response?.netdiskName,
                response?.avatarUrl,
                response?.vipType,
                response?.uk
            )
            // A null response becomes errno -1 with an empty message, so callers still get an
            // error rather than a null.
            val errorInfo = ErrorInfo(
                response?.errno ?: -1,
                response?.alertmsg ?: ""
            )
            return Pair(errorInfo, userInfo)
        }
    }
}
