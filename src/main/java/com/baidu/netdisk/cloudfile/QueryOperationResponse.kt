/*
 * Maps a task status reply through Gson: error number and text, status, progress, the from/to list
 * and total, on top of the BaseResponse fields.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The Int fields default to 0 in Kotlin constructor calls, while the nullable strings and list
 * have no default and must be passed, even as null.
 */
@Keep
@Parcelize
data class QueryOperationResponse(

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

) : BaseResponse(), Parcelable {
}
