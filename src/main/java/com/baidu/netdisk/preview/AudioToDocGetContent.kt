/*
 * One language block of fetched text: lantype names the language, and both the list and its items
 * may be null.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class AudioToDocGetContent(
    /**
     * 语言
     */
    @SerializedName("lantype")
    val lantype: String?,
    /**
     * 内容
     */
    @SerializedName("content")
    val content: List<AudioToDocGetText?>?,
) : Parcelable
