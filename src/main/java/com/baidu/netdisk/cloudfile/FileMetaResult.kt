package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 入参和返回值合并为一个实体
 */
@Parcelize
@Keep
data class FileMetaResult(
        val request: FileMetaRequest, // 入参
        val data: FileMetaData // 返回
) : Parcelable
