/*
 * Turns a response body into an instance of the class given at construction, using Gson on each
 * parse call.
 */
package com.baidu.netdisk.network

import androidx.annotation.Keep
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.HttpResponse
import com.google.gson.Gson
import java.io.IOException

/**
 * @Description 通用的接口数据解析
 **/
@Keep
class CommonParser<T> constructor(private val responseClazz: Class<T>) : IApiResultParseable<T> {

    @Throws(IOException::class)
    override fun parse(response: HttpResponse): T? {
        // A new Gson is built per call; null or empty content yields null.
        return Gson().fromJson(response.content, responseClazz)
    }
}
