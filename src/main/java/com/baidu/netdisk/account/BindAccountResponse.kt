/*
 * Parcelable subclass of BaseResponse whose JSON "data" field Gson maps to an AccountTokenInfo.
 */
package com.baidu.netdisk.account

import com.baidu.netdisk.model.AccountTokenInfo
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class BindAccountResponse(
    @SerializedName("data")
    val data: AccountTokenInfo
) : BaseResponse()
