package com.baidu.netdisk.cloudfile

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One page of a folder listing; hasMore is set by CloudFileApi from the page size.
 */
@Parcelize
data class SdkCloudFileResponse(@SerializedName("list") val list: List<CloudCategoryFileInfo>?,
                                var hasMore: Boolean = false) : BaseResponse()
