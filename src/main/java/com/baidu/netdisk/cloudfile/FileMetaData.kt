package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 备注：文件元信息列表实体
 */
@Parcelize
@Keep
data class FileMetaData(
        val list: List<FileMetaInfo>
) : Parcelable
