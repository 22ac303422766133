/*
 * Parses the cached cloud configuration JSON once, on first access, and keeps that CloudConfig, so
 * later cache writes do not change the value.
 */
package com.baidu.netdisk.config

import androidx.annotation.Keep
import com.google.gson.Gson

private val cloudConfigLazy = lazy {
    val fromConf = kotlin.runCatching {
        Gson().fromJson(
            PersonalConfig.getInstance().getString("key_personal_cloud_config", ""),
            RawCloudConfig::class.java
        )
    }.getOrNull()

    // A missing cache entry, unparsable JSON or a null mediaRate all count as 1 and give true; any
    // other number, such as 0, gives false.
    CloudConfig(
        (fromConf?.mediaRate ?: 1) == 1
    )
}

fun requireCloudConfig(): CloudConfig {
    return cloudConfigLazy.value
}

/**
 * 拥有一些特性的配置项
 */
val cloudConfig @Keep get() = requireCloudConfig()
