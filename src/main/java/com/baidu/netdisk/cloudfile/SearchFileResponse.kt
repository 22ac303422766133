/*
 * Data-class model of a search page with value equality, where "has_more" is parsed as a Boolean
 * rather than an Int as in SearchFileListResponse.
 */
package com.baidu.netdisk.cloudfile

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchFileResponse(@SerializedName("list") val list: List<SearchFileInfo>?,
                              @SerializedName("has_more") val hasMore: Boolean
) : BaseResponse() {
}
