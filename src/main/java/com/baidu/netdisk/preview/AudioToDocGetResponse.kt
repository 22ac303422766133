/*
 * Extends BaseResponse with the reply's "data" object, which stays null when the key is absent.
 */
package com.baidu.netdisk.preview

import androidx.annotation.Keep

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class AudioToDocGetResponse(
    @SerializedName("data")
    val data: AudioToDocGetData?

) : BaseResponse()
