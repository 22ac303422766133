package com.baidu.netdisk.config

import androidx.annotation.Keep

/**
 * Features switched by the server's cloud config.
 */
@Keep
data class CloudConfig(val mediaEnabled: Boolean)
