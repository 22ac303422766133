/*
 * Holds one process-wide PriorityScheduler, which has start() called as the singleton is built.
 */
package com.baidu.netdisk.executor

import androidx.annotation.Keep
import com.baidu.netdisk.executor.job.PriorityScheduler

/**
 * 全局单例，持有任务调度器
 */
@Keep
class NetdiskExecutor private constructor() {

    @Keep
    companion object {

        /**
         * SYNCHRONIZED lazy means concurrent first calls create only one instance, so start() runs
         * once.
         */
        val instance: NetdiskExecutor
                by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetdiskExecutor() }
    }

    @Keep
    val scheduler: PriorityScheduler = PriorityScheduler()

    init {
        scheduler.start()
    }
}
