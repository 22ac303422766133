/*
 * Maps the response's data field to RawCloudConfig; Keep stops code shrinking from removing the
 * class.
 */
package com.baidu.netdisk.config

import androidx.annotation.Keep
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
class CloudConfigResponse(
    @SerializedName("data") val rawConfig: RawCloudConfig?
) : BaseResponse()
