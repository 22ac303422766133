/*
 * Holds one from/to path pair, Gson-mapped and parcelable, as listed in task status replies.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OperationFileInfo(

    @SerializedName("from")
    var from: String?,

    @SerializedName("to")
    var to: String?

)  : Parcelable {
}
