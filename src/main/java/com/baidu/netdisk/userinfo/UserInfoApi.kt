/*
 * Sends three HTTPS calls to pan.baidu.com for a third-party account: a quota check, a user-info
 * lookup and an activation report. Each method builds its URL with Uri.Builder and passes the
 * account's space token as access_token. It sends the request through a new NetworkTaskWrapper and
 * parses the reply with a CommonParser for its response class. The quota and user-info calls use
 * POST, while the activation report uses GET.
 */
package com.baidu.netdisk.userinfo

import android.net.Uri

import androidx.annotation.Keep

import com.baidu.netdisk.base.network.FallbackManager
import com.baidu.netdisk.base.network.NetworkTaskWrapper
import com.baidu.netdisk.cloudfile.QuotaResponse
import com.baidu.netdisk.model.QuotaInfo
import com.baidu.netdisk.model.ThirdAccount
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.CommonParser
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.network.response.Response

import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

import org.json.JSONException

@Keep
class UserInfoApi : BaseApi("", "", FallbackManager()) {

    // 检查空间配额
    fun checkQuota(input: ThirdAccount): QuotaResponse {
        val url = Uri.Builder()
            .scheme("https").encodedAuthority("pan.baidu.com")
            .appendPath("api").appendPath("quota").toString()

        val params = HttpParams().apply {
            add("access_token", input.tokenInfo.spaceToken)
            add("checkfree", "0")
            add("checkexpire", "0")
        }
        val quotaResponse2: QuotaResponse2 = NetworkTaskWrapper()
            .send(buildPostRequest(url, params), CommonParser(QuotaResponse2::class.java))
        // Rewraps the raw quota reply into the QuotaResponse type the caller expects. The errno
        // and alertmsg are copied so that a server error status is not lost in the conversion.
        val quotaResponse = QuotaResponse(QuotaInfo(quotaResponse2.total, quotaResponse2.used))
        quotaResponse.errno = quotaResponse2.errno
        quotaResponse.alertmsg = quotaResponse2.alertmsg
        return quotaResponse
    }

    // 获取用户信息
    fun getUserInfo(input: ThirdAccount): UserInfoResponse? {
        val url = Uri.Builder()
            .scheme("https")
            .encodedAuthority("pan.baidu.com")
            .appendPath("rest").appendPath("2.0")
            .appendPath("xpan").appendPath("nas")
            .toString()
        val httpParams = HttpParams().apply {
            add("method", "uinfo")
            add("access_token", input.tokenInfo.spaceToken)
        }
        // The nullable return is handled by GetUserInfoJob, which maps a null reply to errno -1.
        return NetworkTaskWrapper()
            .send(buildPostRequest(url, httpParams), CommonParser(UserInfoResponse::class.java))
    }

    // 上报激活
    @Throws(
        RemoteException::class, IOException::class, KeyManagementException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, UnrecoverableKeyException::class, JSONException::class
    )
    fun reportActive(input: ThirdAccount) {
        val url = Uri.Builder()
            .scheme("https")
            .encodedAuthority("pan.baidu.com")
            .appendPath("api")
            .appendPath("report")
            .appendPath("user")
            .toString()
        val params = HttpParams().apply {
            add("access_token", input.tokenInfo.spaceToken)
            add("action", "android_apaas_active")
            add("appid", input.account.appId)
        }
        // The parsed reply is discarded, so a failure reaches the caller only through one of the
        // declared exceptions.
        NetworkTaskWrapper().send(buildGetRequest(url, params), CommonParser(Response::class.java))
    }
}
