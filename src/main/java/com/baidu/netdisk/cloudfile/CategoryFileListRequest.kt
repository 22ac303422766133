package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * Defaults: page 1, 100 items, ascending by time, 8-hour expiry. category and categoryList have no
 * default, so callers pass them, possibly null.
 */
@Keep
@Parcelize
/**
 * classification file list request params
 *
 * @param category category type
 * @param page page index
 * @param num item count per page
 * @param order sort field
 * @param desc order by desc or asc
 * @param categoryList category types
 * @param expireHour the expire duration in hours
 */
data class CategoryFileListRequest(
    val category: CloudFileCategory?,
    val page: Int = 1,
    var num: Int = 100,
    var order: SortField = SortField.TIME,
    var desc: SortType = SortType.ASC,
    var categoryList: List<CloudFileCategory>?,
    val expireHour: Int = 8
) : Parcelable
