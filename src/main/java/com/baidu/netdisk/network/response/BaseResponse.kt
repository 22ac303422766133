/*
 * Base reply shape, holding errno and show_msg mapped onto errno and alertmsg.
 */
package com.baidu.netdisk.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Open so replies can inherit the fields; a missing errno stays 0.
 */
@Parcelize
@Keep
open class BaseResponse constructor(
    // 错误码
    @SerializedName("errno")
    var errno: Int = 0,
    // 提示信息
    @SerializedName("show_msg")
    var alertmsg: String? = null,
): Parcelable
