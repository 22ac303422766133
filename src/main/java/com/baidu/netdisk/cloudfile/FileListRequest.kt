package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * 文件列表请求参数
 */
@Keep
@Parcelize
data class FileListRequest(var dir: String = "/", var deviceId: String = "",
                           var fromExclusive: Boolean = false, var url: SortField = SortField.NAME,
                           var desc: String = "", var start: Int = 0, var num: Int = 100) : Parcelable
