/*
 * Carries a document path plus optional device type, device ID and software version as one
 * Parcelable request.
 */
package com.baidu.netdisk.preview

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * All fields are mutable, and isVertical is true when it is omitted.
 */
@Keep
@Parcelize
public data class PreviewDocumentRequest(public var path: String,
        public var deviceType: String?,
        public var deviceID: String?,
        public var softwareVersion: String?,
        public var isVertical: Boolean = true) : Parcelable
