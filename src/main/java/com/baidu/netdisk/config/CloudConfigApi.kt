/*
 * Requests the account's ability list from the multimedia REST endpoint and returns the parsed
 * CloudConfigResponse directly from the send call.
 */
package com.baidu.netdisk.config

import android.net.Uri
import com.baidu.netdisk.base.network.FallbackManager
import com.baidu.netdisk.base.network.NetworkTaskWrapper
import com.baidu.netdisk.model.ThirdAccount
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.CommonParser
import com.baidu.netdisk.network.request.HttpParams

/**
 * 获取云端配置项的接口
 */
class CloudConfigApi : BaseApi("", "", FallbackManager()) {

    /**
     * 获取当前账户的一些配置项
     */
    fun fetchCloudConfig(input: ThirdAccount): CloudConfigResponse {
        // The account's space token is sent as the access_token query parameter;
        // appendQueryParameter encodes it, while encodedAuthority sets the host as given, without
        // encoding.
        val url = Uri.Builder()
            .scheme("https")
            .encodedAuthority("pan.baidu.com")
            .appendPath("rest")
            .appendPath("2.0")
            .appendPath("xpan")
            .appendPath("multimedia")
            .appendQueryParameter("method", "getabilitylist")
            .appendQueryParameter("access_token", input.tokenInfo.spaceToken)
            .toString()

        // Sends the URL as a GET request with a fresh HttpParams and parses the body into a
        // CloudConfigResponse through CommonParser.
        return NetworkTaskWrapper().send(
            buildGetRequest(url, HttpParams()),
            CommonParser(CloudConfigResponse::class.java)
        )
    }
}
