/*
 * Parcelable pairing of an Account with its AccountTokenInfo, both parcelled as nested values.
 */
package com.baidu.netdisk.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class ThirdAccount(
    val account: Account,
    val tokenInfo: AccountTokenInfo
) : Parcelable
