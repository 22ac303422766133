/*
 * Wraps a QuotaInfo under the JSON key data, together with the BaseResponse fields.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import com.baidu.netdisk.model.QuotaInfo
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * data is nullable and mutable; getQuota's callback receives a QuotaInfo, not this wrapper.
 */
@Keep
@Parcelize
class QuotaResponse(

    @SerializedName("data")
    var data: QuotaInfo?

): BaseResponse(), Parcelable {
}
