/*
 * Reads a ThirdAccount from its input Bundle through CommonResponseHandle. It reports activity
 * through UserInfoApi only when that account's space token equals the current one; otherwise the
 * job ends silently.
 */
package com.baidu.netdisk.account

import android.os.Bundle
import android.os.ResultReceiver

import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.model.ThirdAccount
import com.baidu.netdisk.userinfo.UserInfoApi

class ActiveJob(val bundle: Bundle, private val receiver: ResultReceiver?) :
    BaseJob("ActiveJob") {

    override fun performExecute() {
        (CommonResponseHandle("ActiveJob", receiver).onInput(bundle) as ThirdAccount?)?.let {
            val token = ApaasBase.instance.token
            // With no current token, the right side is null, so the report is skipped unless the
            // account's spaceToken is also null.
            if (it.tokenInfo.spaceToken != token?.spaceToken){
                return
            }
            UserInfoApi().reportActive(it)
        }
    }
}
