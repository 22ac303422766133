/*
 * Gson and Parcelable model of a search page with a nullable "list" and an Int "has_more" flag,
 * unlike the Boolean in SearchFileResponse.
 */
package com.baidu.netdisk.cloudfile

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class SearchFileListResponse(@SerializedName("list") val searchFiles: List<SearchFileInfo>?,
                                 @SerializedName("has_more") val hasMore: Int
) : BaseResponse() {
}
