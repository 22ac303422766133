package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 备注：单个文件/目录的元信息实体
 */
@Parcelize
@Keep
data class FileMetaInfo(
        @SerializedName("category")
        val category: Int = 0,// 文件/目录的类型
        @SerializedName("dlink")
        val dlink: String?,// 下载链接
        @SerializedName("filename")
        val server_filename: String = "",// 文件/目录名
        @SerializedName("fs_id")
        val fsid: Long = 0,// 文件或目录的标识ID
        @SerializedName("isdir")
        val isDir: Int = 0,// 是否是目录
        @SerializedName("md5")
        val md5: String = "",// 文件md5
        @SerializedName("path")
        val path: String = "",// 文件在云端的路径
        @SerializedName("server_ctime")
        val server_ctime: Long = 0,// 文件在云端的创建时间
        @SerializedName("server_mtime")
        val server_mtime: Long = 0,// 文件在云端的修改时间
        @SerializedName("size")
        val size: Long = 0,// 文件大小
        @SerializedName("thumbs")
        val thumbs: Thumb?// 缩略图
) : Parcelable
