/*
 * Parcelable page of category files parsed by Gson: list may be null, hasMore says whether more
 * exists, and errno and alertmsg come from BaseResponse.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CloudCategoryFileResponse(@SerializedName("list") val list: List<CloudCategoryFileInfo>?,
                                     @SerializedName("has_more") var hasMore: Boolean) : BaseResponse(), Parcelable
