/*
 * Holds one file or directory entry from a search response. Gson maps each snake_case JSON key to
 * a property, and Parcelize lets the entry pass between Android components.
 */
package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Keep stops shrinking from renaming these properties, which Gson reads reflectively;
 * server_filename is the only var, and thumbs alone has no default, so callers must pass it.
 */
@Keep
@Parcelize
data class SearchFileInfo(
    @SerializedName("category") val category: Int = 0,
    @SerializedName("fs_id") val fs_id: Long = 0,
    @SerializedName("isdir") val isDir: Int = 0,
    @SerializedName("local_ctime") val local_ctime: Long = 0,
    @SerializedName("local_mtime") val local_mtime: Long = 0,
    @SerializedName("path") val path: String = "",
    @SerializedName("server_ctime") val server_ctime: Long = 0,
    @SerializedName("server_filename") var server_filename: String = "",
    @SerializedName("server_mtime") val server_mtime: Long = 0,
    @SerializedName("md5") val md5: String = "",
    @SerializedName("size") val size: Long = 0,
    @SerializedName("thumbs") val thumbs: Thumb?,
) : Parcelable
