/*
 * Pairs a sent request with its fetched data, so a callback knows which file and page it answers.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AudioToDocGetResult(
    val request: AudioToDocRequest,
    val data: AudioToDocGetData?
) : Parcelable {
    override fun describeContents() = 0
}
