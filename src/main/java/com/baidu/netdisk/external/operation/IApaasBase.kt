/*
 * Declares the shared state a host supplies: account, user and token data, a token-invalid
 * callback, the network client and lifecycle observers. Only accessors are declared; storage and
 * thread handling belong to the implementing class.
 */
package com.baidu.netdisk.external.operation

import androidx.annotation.AnyThread
import androidx.annotation.Keep
import androidx.annotation.MainThread
import com.baidu.netdisk.model.Account
import com.baidu.netdisk.model.AccountTokenInfo
import com.baidu.netdisk.model.UserInfo
import com.baidu.netdisk.network.okhttp.IProxyNetdiskHttpClient

/**
 * 权限类数据与方法
 */
@Keep
interface IApaasBase {

    /**
     * 获取最新的账户信息
     * @return Account
     */
    val accountInfo: Account?
        @AnyThread get

    /**
     * 设置最新账户信息
     * @param accountInfo  Account
     */
    @AnyThread
    fun setAccountInfo(accountInfo: Account)

    /**
     * Read-only through this interface; setUserInfo is the declared way to change it.
     */
    val userInfo: UserInfo?

    fun setUserInfo(userInfo: UserInfo)

    /**
     * 获取最新的凭证信息
     * @return AccountTokenInfo?
     */
    var token: AccountTokenInfo?
        @AnyThread get

    /**
     * 存储最新的凭证信息
     * @param token AccountTokenInfo
     */
    @AnyThread
    set

    /**
     * 监听凭证失效回调
     * @param token  ITransmitterCallBack<AccountTokenInfo>
     */
    @AnyThread
    fun setTokenInvalidCallback(token: ITransmitterCallBack<AccountTokenInfo>)

    /**
     * Nullable, so readers must handle having no callback to call.
     */
    val tokenInvalidCallback: ITransmitterCallBack<AccountTokenInfo>?

    /**
     * 设置网络客户端
     */
    @AnyThread
    fun setNetworkClient(networkClient: IProxyNetdiskHttpClient)

    @MainThread
    fun registerLifecycleObserver(observer: ApaasLifecycleObserver)

}
