/*
 * Data part of an audio-to-document creation reply, where every field is nullable, so missing JSON
 * keys leave null.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * page and pageCount describe paging, while resCode and resMsg carry a task error separate from
 * the envelope's errno.
 */
@Parcelize
@Keep
data class AudioToDocCreateData(
    /**
     * 是否完成
     */
    @SerializedName("finished")
    val finished: Int?,
    /**
     * 文件md5
     */
    @SerializedName("md5")
    val md5: String?,
    @SerializedName("op_type")
    val opType: Int?,
    /**
     * 原始音频语种
     */
    @SerializedName("org_lan")
    val orgLan: String?,
    /**
     * 当前页码
     */
    @SerializedName("page")
    val page: Int?,
    /**
     * 总页数
     */
    @SerializedName("page_count")
    val pageCount: Int?,
    /**
     * 错误码
     */
    @SerializedName("res_code")
    val resCode: Int?,
    /**
     * 错误码信息
     */
    @SerializedName("res_msg")
    val resMsg: String?
) : Parcelable
