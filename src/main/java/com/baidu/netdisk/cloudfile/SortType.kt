/*
 * Sort direction whose value is a digit string: "0" ascending, "1" descending.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
enum class SortType(val value: String) : Parcelable {
    /** 升序 */
    ASC("0"),

    /** 降序 */
    DESC("1")
}
