/*
 * A Parcelable result that pairs a nullable list of category file entries with a hasMore flag,
 * which defaults to false.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CloudCategoryFileData(
    val list: List<CloudCategoryFileInfo>?,
    val hasMore: Boolean = false
) : Parcelable
