package com.baidu.netdisk.cloudfile

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
/**
 * category file data
 *
 * @param category file category
 * @param fs_id file id
 * @param md5 file md5
 * @param isdir directory flag
 * @param local_ctime create time in client
 * @param local_mtime last modified time in client
 * @param path path of the file
 * @param server_ctime create time in server
 * @param server_filename file name
 * @param server_mtime last modified time in server
 * @param size file size
 * @param thumbs thumbnails
 */
data class CloudCategoryFileInfo(
    @SerializedName("category")
    var category: Int = -1,
    @SerializedName("fs_id")
    var fs_id: Long = 0,
    @SerializedName("md5")
    var md5: String = "",
    @SerializedName("isdir")
    var isdir: Int = 0,
    @SerializedName("local_ctime")
    val local_ctime: Long = 0,
    @SerializedName("local_mtime")
    val local_mtime: Long = 0,
    @SerializedName("path")
    val path: String = "",
    @SerializedName("server_ctime")
    var server_ctime: Long = 0,
    @SerializedName("server_filename")
    var server_filename: String = "",
    @SerializedName("server_mtime")
    var server_mtime: Long = 0,
    @SerializedName("size")
    var size: Long = 0,
    @SerializedName("thumbs")
    val thumbs: Thumb?

) : Parcelable
