package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 备注：文件元信息请求的入参实体
 */
@Parcelize
@Keep
data class FileMetaRequest(
        val fsids: List<Long>?,// 文件或目录的标识ID列表
        val paths: List<String>?,// 文件路径列表
        val dlink: Boolean = false,// 是否需要返回下载地址，默认不返回
        val expireHour: Int = 8// 下载链接的有效时长（小时），默认8
) : Parcelable
