/*
 * Holds one image source Uri as a Parcelable value that @Parcelize generates, for passing through
 * Bundles.
 */
package com.baidu.netdisk.preview

import android.net.Uri
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
public data class ImageViewBean(
        public val sourceUri: Uri) : Parcelable
