/*
 * Holds optional provider lambdas for product configuration and calls them on every read, so each
 * getter returns the provider's current answer. A provider that is not set yields a default
 * ComponentFlags or an empty string.
 */
package com.baidu.netdisk.component.appconfig

/**
 * 产品配置的全局唯一类
 */
object ComponentProvider {
    private var componentProvider: (() -> ComponentFlags)? = null
    private var tagProvider: (() -> String)? = null
    private var nameProvider: (() -> String)? = null
    private var versionProvider: (() -> String)? = null

    @JvmField
    var productName: String = "wangpan"

    /**
     * 未设置时返回缺省的配置
     */
    fun getComponent(): ComponentFlags {
        return componentProvider?.invoke() ?: ComponentFlags()
    }

    fun getTag(): String {
        return tagProvider?.invoke() ?: ""
    }

    fun getName(): String {
        return nameProvider?.invoke() ?: ""
    }

    fun getVersion(): String? {
        return versionProvider?.invoke() ?: ""
    }

}
