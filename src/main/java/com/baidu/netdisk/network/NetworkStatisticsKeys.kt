/*
 * Holds the string keys under which network monitoring statistics are recorded. They cover success
 * and failure counts and reasons for https and for http, https-to-http fallback, global downgrade,
 * requests that find no Netdisk sk (overall and per api), http dns send and success counts, and
 * requests whose network type is inconsistent.
 */
package com.baidu.netdisk.network

/**
 * @Description 一些统计的key值，用于做网络监控
 **/
class NetworkStatisticsKeys {

    /**
     * The keys are compile-time constants in a companion object, so callers read them without an
     * instance. Changing a string changes the name a statistic is recorded under.
     */
    companion object {

        /**
         * https请求成功数
         */
        const val HTTPS_SUCCEEDED = "https_succeeded"

        /**
         * https请求失败数
         */
        const val HTTPS_FAILED = "https_failed"

        /**
         * https请求情况，最终的结果，成功or失败
         */
         const val HTTPS_SUCCEEDED_AND_FAILED = "https_succeeded_and_failed"

        /**
         * http请求成功数
         */
        const val HTTP_SUCCEEDED = "http_succeeded"

        /**
         * http请求失败数
         */
        const val HTTP_FAILED = "http_failed"

        /**
         * http请求情况，最终结果，成功or失败
         */
        const val HTTP_SUCCEEDED_AND_FAILED = "http_succeeded_and_failed"

        /**
         * https -> http 的回落次数
         */
        const val HTTPS_FALLBACK = "https_fallback"

        /**
         * 全局降级情况
         */
        const val HTTPS_FALLBACK_GLOBAL = "https_fallback_global"

        /**
         * 请求发生Netdisk的sk不存在
         */
        const val NETDISK_REQUEST_NO_SK = "netdisk_request_no_sk"

        /**
         * https 的失败原因
         */
        const val HTTPS_FAILED_REASON = "https_failed_reason"

        /**
         * http 的失败原因
         */
        const val HTTP_FAILED_REASON = "http_failed_reason"

        /**
         * http dns 请求次数
         */
        const val HTTP_DNS_REQUEST_SEND = "http_dns_request_send"

        /**
         * http dns 请求成功的次数
         */
        const val HTTP_DNS_REQUEST_SUCCESS = "http_dns_request_success"

        /**
         * networktype 不一致的网络请求
         */
        const val NETWORK_TYPE_INCONSISTENT = "network_type_inconsistent"

        /**
         * 具体的某个请求发生网盘的sk不存在
         */
        const val NETDISK_REQUEST_NO_SK_API = "netdisk_request_no_sk_api"

    }
}
