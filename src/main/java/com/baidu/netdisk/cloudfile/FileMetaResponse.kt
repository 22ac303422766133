package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 备注：文件元信息请求的响应实体
 */
@Parcelize
@Keep
data class FileMetaResponse(
        @SerializedName("list")
        val list: List<FileMetaInfo>
) : BaseResponse(), Parcelable
