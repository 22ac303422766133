package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * The files a search found and whether the server has more.
 */
@Keep
@Parcelize
data class SearchFileData(val list: List<SearchFileInfo>?, val hasMore: Boolean) : Parcelable
