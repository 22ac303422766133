/*
 * Lists sort fields, each carrying a lowercase string value such as "time".
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
enum class SortField(val value: String) : Parcelable {
    /** 时间 */
    TIME("time"),

    /** 文件名 */
    NAME("name"),

    /** 文件大小 */
    SIZE("size"),
}
