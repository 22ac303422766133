/*
 * Holds three thumbnail URL strings from a file entry's thumbs object; each defaults to an empty
 * string in the constructor.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Thumb(
    @SerializedName("url1") val url1: String = "",
    @SerializedName("url2") val url2: String = "",
    @SerializedName("url3") val url3: String = "",
) : Parcelable
