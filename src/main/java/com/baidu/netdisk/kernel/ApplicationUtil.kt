/*
 * Process-wide mutable holder for an application Context and its package name, both null until
 * assigned.
 */
package com.baidu.netdisk.kernel

import android.content.Context

class ApplicationUtil {
    companion object {
        var context: Context? = null
        var packageName: String? = null
    }
}
