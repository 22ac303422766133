package com.baidu.netdisk.external.operation

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 错误码说明
 */
@Keep
@Parcelize
data class ErrorInfo(val errorCode: Int, val errorMsg: String) : Parcelable
