/*
 * Parses the user-info reply by mapping its snake_case JSON keys onto nullable fields.
 * GetUserInfoJob copies these fields one by one into a UserInfo.
 */
package com.baidu.netdisk.userinfo

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class UserInfoResponse(
    @SerializedName("baidu_name") val baiduName: String?,
    @SerializedName("netdisk_name") val netdiskName: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("vip_type") val vipType: Int?,
    @SerializedName("uk") val uk: Long?
) : BaseResponse()
