/*
 * Carries an operation's task ID and its per-file outcomes, parsed from JSON by Gson and
 * parcelable between Android components.
 */
package com.baidu.netdisk.external.operation

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Keep stops shrinking from removing fields that Gson fills by reflection.
 */
@Keep
@Parcelize
data class OperationResult(
    @SerializedName("taskid")
    val taskID: Long,
    @SerializedName("info")
    val info: List<OperationResultFile>
) : Parcelable
