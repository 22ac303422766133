/*
 * Carries the total and used quota figures parsed from the quota endpoint, along with the
 * inherited errno and alertmsg.
 */
package com.baidu.netdisk.userinfo

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class QuotaResponse2(
    @SerializedName("total") val total: Long,
    @SerializedName("used") val used: Long
) : BaseResponse()
