/*
 * Parcelable storage quota figures, mapped by Gson from the JSON keys quota and used.
 */
package com.baidu.netdisk.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Both default to -1, which sets an unfilled value apart from a real zero.
 */
@Parcelize
@Keep
data class QuotaInfo(
    @SerializedName("quota")
    var quota: Long = -1,
    @SerializedName("used")
    var used: Long = -1
) : Parcelable
