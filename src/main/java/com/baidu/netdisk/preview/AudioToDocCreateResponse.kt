/*
 * Creation reply envelope, taking errno and show_msg from BaseResponse and adding the data object.
 */
package com.baidu.netdisk.preview

import androidx.annotation.Keep
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
class AudioToDocCreateResponse constructor(
    @SerializedName("data")
    val data: AudioToDocCreateData?,
) : BaseResponse()
