package com.baidu.netdisk.external.operation

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.annotation.MainThread

/**
 * Apaas 初始化入口类
 */
@Keep
interface ApaasLifecycleObserver {
    /**
     * apass初始化调用
     */
    @MainThread
    @Throws(PackageManager.NameNotFoundException::class)
    fun init(context: Context)

    /**
     * apass注销时调用
     */
    @MainThread
    fun uninit()
}
