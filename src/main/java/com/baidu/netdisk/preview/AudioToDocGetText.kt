/*
 * Parcelable Gson model of one text item, read from the short JSON keys s, e and t; each is
 * nullable, so absent keys become null.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AudioToDocGetText(

        @SerializedName("s")
        val s: Int?,
        @SerializedName("e")
        val e: Int?,
        @SerializedName("t")
        val t: String?

) : Parcelable {
    override fun describeContents() = 0
}
