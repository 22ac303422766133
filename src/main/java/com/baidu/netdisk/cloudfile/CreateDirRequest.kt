/*
 * Carries a non-null deviceId and path as one Parcelable value for creating a directory.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CreateDirRequest(
    val deviceId: String,
    val path: String
) : Parcelable
