/*
 * Fills ApplicationUtil's shared fields from a Context; until it runs, readers of those fields see
 * null.
 */
@file:JvmName("ApplicationUtilKt")

package com.baidu.netdisk.kernel

import android.content.Context

fun initApplication(context: Context) {
    ApplicationUtil.context = context
    ApplicationUtil.packageName = context.packageName
}
