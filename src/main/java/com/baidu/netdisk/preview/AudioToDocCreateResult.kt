/*
 * Pairs the request sent with the creation data returned; data may be null.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class AudioToDocCreateResult constructor(
    val request: AudioToDocRequest,
    val data: AudioToDocCreateData?,
) : Parcelable
