/*
 * Carries the task id that queryOperation takes to look up one task.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class QueryOperationRequest (
    val taskid: String

) : Parcelable
