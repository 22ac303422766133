package com.baidu.netdisk.cloudfile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * File categories of the cloud disk; the value is what the server's category parameter takes
 * (DEFAULT: no category).
 */
@Keep
@Parcelize
enum class CloudFileCategory(val value: Int) : Parcelable {
    DEFAULT(0),
    VIDEO(1),
    AUDIO(2),
    IMAGE(3),
    DOCUMENT(4),
    APPLICATION(5),
    OTHER(6),
    TORRENT(7),
}
