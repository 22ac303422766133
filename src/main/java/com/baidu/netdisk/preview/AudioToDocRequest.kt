/*
 * Names an audio file by fsid and md5; page is a var defaulting to 0, so one request can be reused
 * across pages.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AudioToDocRequest(
        val fsid: String,
        val md5: String,
        var page: Int = 0

) : Parcelable {
    override fun describeContents() = 0
}
