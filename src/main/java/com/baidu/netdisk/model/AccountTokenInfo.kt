/*
 * Parcelable token pair; Gson reads and writes its fields under the JSON keys space_token and
 * refresh_token.
 */
package com.baidu.netdisk.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class AccountTokenInfo(
    @SerializedName("space_token")
    val spaceToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String
) : Parcelable
