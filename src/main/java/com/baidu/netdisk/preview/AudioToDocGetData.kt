/*
 * Gson model of the payload returned when fetching audio-to-document output, parcelable so it can
 * be passed between components. Every field is nullable, so a missing JSON key becomes null
 * instead of failing parsing. Entries in contentList may themselves be null.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AudioToDocGetData(

        @SerializedName("finished")
        val finished: Int?,
        @SerializedName("md5")
        val md5: String?,
        @SerializedName("op_type")
        val opType: Int?,
        @SerializedName("org_lan")
        val orgLan: String?,
        @SerializedName("page")
        val page: Int?,
        @SerializedName("page_count")
        val pageCount: Int?,
        @SerializedName("res_code")
        val resCode: Int?,
        @SerializedName("res_msg")
        val resMsg: String?,
        @SerializedName("content_list")
        val contentList: List<AudioToDocGetContent?>?

) : Parcelable {
    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents() = 0
}
