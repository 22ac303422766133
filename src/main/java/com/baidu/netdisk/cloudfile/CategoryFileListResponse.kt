/*
 * Gson and Parcelable model of one category file page: a nullable "list" of entries plus a mutable
 * Int "has_more" flag.
 */
package com.baidu.netdisk.cloudfile

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class CategoryFileListResponse(@SerializedName("list") val categoryFiles: List<CloudCategoryFileInfo>?,
                               @SerializedName("has_more") var hasMore: Int
) : BaseResponse() {
}
