/*
 * Keeps the network module's context; init must run before context is read, or reading throws.
 */
package com.baidu.netdisk.network.util

import android.content.Context

object NetworkInitConfig {

    private var networkContext: Context? = null

    private var init = false

    fun init(context: Context) {
        networkContext = context
        // Nothing resets this flag, so a later init call only replaces the stored context.
        init = true
    }

    val context: Context
        get() {
            if (!init) {
                throw IllegalStateException("网络模块未初始化")
            }
            return networkContext ?: throw IllegalArgumentException("网络模块context异常")
        }
}
