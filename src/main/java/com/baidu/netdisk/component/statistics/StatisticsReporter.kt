/*
 * Forwards analytics events to listener lambdas chosen by argument count, and builds the
 * statistics update URL from common request parameters. Each report call does nothing while its
 * listener is not set, and isEnabled returns false until a provider is present. The reporter keeps
 * no state beyond these lambdas.
 */
package com.baidu.netdisk.component.statistics

import android.net.Uri
import com.baidu.netdisk.kernel.architecture.AppCommon
import com.baidu.netdisk.network.request.RequestCommonParams

/**
 * 打点工具类
 */
object StatisticsReporter {
    private var singleArgListener: ((String) -> Unit)? = null
    private var twoArgListener: ((String, String) -> Unit)? = null
    private var threeArgListener: ((String, String, String) -> Unit)? = null
    private var fourArgListener: ((String, String, String, String) -> Unit)? = null

    private var enabledProvider: (() -> Boolean)? = null


    /**
     * 拼接统计 url，附带参数：clienttype, channel, version，以及可选的 firstlaunchtime
     *
     * @param url 地址前缀
     */
    fun buildUpdateUrl(url: String?): String? {
        return String.format("%supdate.pan.baidu.com/statistics?clienttype=%s&channel=%s&version=%s",
                url,
                Uri.encode(RequestCommonParams.getClientType()),
                Uri.encode(RequestCommonParams.getChannel()),
                Uri.encode(AppCommon.versionDefined)
        ).run {
            // firstlaunchtime is added only when it is positive: 1700 appends
            // &firstlaunchtime=1700, while zero or a negative value leaves the URL unchanged.
            if (AppCommon.FIRST_LAUNCH_TIME > 0) this.plus("&firstlaunchtime=${AppCommon.FIRST_LAUNCH_TIME}") else this
        }
    }

    /**
     * @param op 单参数打点
     */
    fun reportSingleEvent(op: String) {
        singleArgListener?.invoke(op)
    }

    /**
     * @param op 2参数打点
     */
    fun reportEvent(op: String, argOne: String) {
        twoArgListener?.invoke(op, argOne)
    }

    /**
     * @param op 3参数打点
     */
    fun reportEventWithArg(op: String, argOne: String, argTwo: String) {
        threeArgListener?.invoke(op, argOne, argTwo)
    }

    /**
     * @param op 4参数打点
     */
    fun reportEventWithArgs(op: String, argOne: String, argTwo: String, argThree: String) {
        fourArgListener?.invoke(op, argOne, argTwo, argThree)
    }

    /**
     * @return 是否启用打点
     */
    fun isEnabled(): Boolean {
        return enabledProvider?.invoke() ?: false
    }

}
