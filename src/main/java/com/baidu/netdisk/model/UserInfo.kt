/*
 * Parcelable profile values; every field is nullable, so readers must handle any being absent.
 */
package com.baidu.netdisk.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class UserInfo(
    val baiduName: String?,
    val netdiskName: String?,
    val avatarUrl: String?,
    val vipType: Int?,
    val uk: Long?
) : Parcelable
