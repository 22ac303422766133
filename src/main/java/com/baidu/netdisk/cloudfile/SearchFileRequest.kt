/*
 * Describes one search query: keyword, directory, page window, category and expiry hour,
 * parcelable so it can pass between Android components.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * Only key is required.
 */
@Keep
@Parcelize
data class SearchFileRequest(
    /** 搜索关键字 */
    val key: String,
    /** 搜索目录  默认为根目录 */
    val dir: String = "/",
    /** 页数。默认值为1 */
    val page: Int = 1,
    /** 数量。默认值为100 */
    val num: Int = 100,
    /** 分类 */
    val category: CloudFileCategory = CloudFileCategory.DEFAULT,
    /** 单位为小时。默认值为8 */
    val expireHour: Int = 8,
) : Parcelable
