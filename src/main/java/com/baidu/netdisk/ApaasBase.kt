/*
 * Keeps one process-wide object that starts the SDK's shared services and holds the account,
 * token, user info and token-invalid callback that the host hands in. The host calls init with a
 * Context first. init sets up the base, utils, network and provider layers, passes init on to the
 * registered lifecycle observers, then starts the active, cloud-config and user-info jobs through
 * ServiceHelper. Each stored value is read and written inside a synchronized block on its own
 * lock. uninit passes uninit on to the observers and clears the flag, so init can run again.
 */
package com.baidu.netdisk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.annotation.Keep
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.ActiveJob
import com.baidu.netdisk.base.BaseInitializer
import com.baidu.netdisk.base.provider.NetdiskProviderProxy
import com.baidu.netdisk.config.CloudConfigJob
import com.baidu.netdisk.external.operation.ApaasLifecycleObserver
import com.baidu.netdisk.external.operation.IApaasBase
import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.kernel.initApplication
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog
import com.baidu.netdisk.model.Account
import com.baidu.netdisk.model.AccountTokenInfo
import com.baidu.netdisk.model.UserInfo
import com.baidu.netdisk.network.okhttp.IProxyNetdiskHttpClient
import com.baidu.netdisk.network.okhttp.NetworkExecutorHelper
import com.baidu.netdisk.network.util.NetworkInitConfig
import com.baidu.netdisk.userinfo.GetUserInfoJob
import com.baidu.netdisk.userinfo.UserInfoCallback
import com.baidu.netdisk.utils.UtilsInitializer
import kotlin.LazyThreadSafetyMode

@Keep
class ApaasBase private constructor() : ApaasLifecycleObserver, IApaasBase {

    @Keep
    companion object {
        /**
         * Built once, on first access, under a lock; the constructor is private, so every caller
         * gets this same object.
         */
        val instance: ApaasBase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApaasBase()
        }
    }

    /**
     * Observers are called in the order they were added, and the list accepts duplicates. An
     * observer added after init has run misses that init call.
     */
    private val apaasLifecycleObservers = ArrayList<ApaasLifecycleObserver>()

    @Volatile
    private var accountInfoValue: Account? = null

    @Volatile
    private var accountTokenInfo: AccountTokenInfo? = null

    @Volatile
    private var invalidCallback: ITransmitterCallBack<AccountTokenInfo>? = null

    @Volatile
    private var userInfoValue: UserInfo? = null

    @Volatile
    private var isInitial = false


    /**
     * Returns the list field itself, so any change a caller makes to it changes which observers
     * init and uninit reach.
     */
    fun getApaasLifecycleObservers() = apaasLifecycleObservers

    override val accountInfo: Account?
        get() {
            // Takes the same Account class lock as setAccountInfo, so a read never overlaps that
            // write.
            var result: Account?
            synchronized(Account::class.java) {
                result = accountInfoValue
            }
            return result
        }

    override var token: AccountTokenInfo?
        get() {
            // The getter and setter share the AccountTokenInfo class lock.
            var result: AccountTokenInfo?
            synchronized(AccountTokenInfo::class.java) {
                result = accountTokenInfo
            }
            return result
        }
        set(value) {
            synchronized(AccountTokenInfo::class.java) {
                this.accountTokenInfo = value
            }
        }

    override val tokenInvalidCallback: ITransmitterCallBack<AccountTokenInfo>?
        get() {
            var result: ITransmitterCallBack<AccountTokenInfo>?
            synchronized(this) {
                result = invalidCallback
            }
            return result
        }

    override val userInfo: UserInfo?
        get() {
            var result: UserInfo?
            synchronized(UserInfo::class.java) {
                result = userInfoValue
            }
            return result
        }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun init(context: Context) {
        NetDiskLog.d("ApaasBase","【Upload-Interface】 init")
        // A repeat call while the flag is set does nothing, so setup and the jobs are not started
        // twice.
        if (isInitial) {
            return
        }
        // The flag is set before any setup step runs. If a later step throws, init keeps returning
        // early until uninit is called.
        isInitial = true
        // Every later initializer and job gets the application context, while the observers get
        // the context the caller passed in.
        BaseApplication.mContext = context.applicationContext
        initApplication(BaseApplication.mContext)
        BaseInitializer.init(BaseApplication.mContext, true)
        UtilsInitializer.init(BaseApplication.mContext)
        NetworkInitConfig.init(BaseApplication.mContext)
        NetdiskProviderProxy.getInstance().initNetdisklProvider()
        apaasLifecycleObservers.forEach {
            it.init(context)
        }
        // desc 启动一组Job
        ServiceHelper().execute<Parcelable>(BaseApplication.mContext, null, null,
            { bundle: Bundle, receiver: ResultReceiver -> ActiveJob(bundle, receiver) })
        // ServiceHelper builds each job from the Bundle and ResultReceiver it supplies. The first
        // two jobs have no callback, and the user-info job reports to a UserInfoCallback.
        ServiceHelper().execute<Parcelable>(BaseApplication.mContext, null, null,
            { bundle: Bundle, receiver: ResultReceiver -> CloudConfigJob(bundle, receiver) })
        // desc 获取用户信息
        ServiceHelper().execute(BaseApplication.mContext, null, UserInfoCallback(),
            { bundle: Bundle, receiver: ResultReceiver -> GetUserInfoJob(bundle, receiver) })
    }

    override fun registerLifecycleObserver(observer: ApaasLifecycleObserver) {
        NetDiskLog.d("ApaasBase","【Upload-Interface】 registerLifecycleObserver")
        apaasLifecycleObservers.add(observer)
    }

    override fun setAccountInfo(account: Account) {
        // AccountUtils is updated from the account's thirdID before the stored account is
        // replaced.
        AccountUtils.getInstance().updateUserInfo(account.thirdID,
            "budss")
        synchronized(Account::class.java) {
            accountInfoValue = account
        }
    }

    override fun setNetworkClient(client: IProxyNetdiskHttpClient) {
        NetDiskLog.d("ApaasBase","【Upload-Interface】 init initNetwork")
        // The client is handed on to NetworkExecutorHelper and is not kept in this object.
        NetworkExecutorHelper.getInstance().setHttpClient(client)
    }

    override fun setTokenInvalidCallback(callback: ITransmitterCallBack<AccountTokenInfo>) {
        synchronized(this) {
            invalidCallback = callback
        }
    }

    override fun setUserInfo(userInfo: UserInfo) {
        synchronized(UserInfo::class.java) {
            userInfoValue = userInfo
        }
    }

    override fun uninit() {
        NetDiskLog.d("ApaasBase","【Upload-Interface】 uninit")
        // Calling this before init returns at once. The stored account, token, user info and
        // callback are left in place.
        if (!isInitial) {
            return
        }
        isInitial = false
        apaasLifecycleObservers.forEach {
            it.uninit()
        }
    }

}
