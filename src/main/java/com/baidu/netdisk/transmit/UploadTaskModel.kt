package com.baidu.netdisk.transmit

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * One upload as the upload callbacks report it: local file, cloud path, state and progress.
 */
@Keep
@Parcelize
data class UploadTaskModel(
    val localPath: String,
    val remotePath: String,
    val state: Int,
    val progress: Int
) : Parcelable
