/*
 * Parcelable holder used both by the API response and by the cached JSON that CloudConfig parses.
 */
package com.baidu.netdisk.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class RawCloudConfig(
    /**
     * media_rate 开关
     *
     * 为 1 时开启，缺省时按 1 处理
     */
    @SerializedName("media_rate")
    val mediaRate: Int?
) : Parcelable
