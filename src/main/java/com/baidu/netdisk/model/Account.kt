/*
 * Parcelable value of account identifiers; from, exclusivePathPrefix and currentDeviceId default
 * to empty strings.
 */
package com.baidu.netdisk.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class Account(
    val appId: String,
    val thirdID: String,
    val from: String = "",
    val exclusivePathPrefix: String = "",
    val currentDeviceId: String = ""
) : Parcelable
