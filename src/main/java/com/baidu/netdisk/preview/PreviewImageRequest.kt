/*
 * Packs a list of images and the starting index into one Parcelable request.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
public data class PreviewImageRequest(public val imageViewBeans: List<ImageViewBean>, public val indexDefault: Int) : Parcelable
