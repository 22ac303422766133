/*
 * Pairs a CategoryFileListRequest with its CloudCategoryFileData, either possibly null, in one
 * Parcelable value.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CloudCategoryFileListResult(
    val request: CategoryFileListRequest?,
    val data: CloudCategoryFileData?
) : Parcelable
