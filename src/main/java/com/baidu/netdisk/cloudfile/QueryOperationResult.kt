/*
 * Has the same fields and JSON names as QueryOperationResponse but no BaseResponse; queryOperation
 * hands this type to its callback.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelable, so it can go into a Bundle or Intent; the Int defaults of 0 apply to Kotlin
 * constructor calls.
 */
@Keep
@Parcelize
data class QueryOperationResult(
    @SerializedName("task_errno")
    val taskErrno: Int = 0,

    @SerializedName("task_error")
    val taskError: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("progress")
    val progress: Int = 0,

    @SerializedName("list")
    val list: List<OperationFileInfo>?,

    @SerializedName("total")
    val total: Int = 0

) : Parcelable {

}
