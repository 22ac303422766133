/*
 * Records one file's outcome within an operation result: its path and the integer error code read
 * from JSON.
 */
package com.baidu.netdisk.external.operation

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OperationResultFile(
    @SerializedName("error")
    val error: Int,
    @SerializedName("path")
    val path: String
) : Parcelable
