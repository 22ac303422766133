/*
 * Declares token and quota actions; each returns nothing and hands its result to the given
 * callback, and AnyThread marks every method callable from any thread.
 */
package com.baidu.netdisk

import androidx.annotation.AnyThread
import androidx.annotation.Keep

import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.model.AccountTokenInfo
import com.baidu.netdisk.model.QuotaInfo

@Keep
interface IAuthenticationHandler {
    @AnyThread
    fun applyQuota(size: Long, callback: ITransmitterCallBack<QuotaInfo>)

    @AnyThread
    fun createToken(callback: ITransmitterCallBack<AccountTokenInfo>)

    @AnyThread
    fun deleteToken(callback: ITransmitterCallBack<AccountTokenInfo>)

    @AnyThread
    fun updateToken(callback: ITransmitterCallBack<AccountTokenInfo>)
}
