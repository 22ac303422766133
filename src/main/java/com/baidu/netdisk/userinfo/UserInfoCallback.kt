/*
 * Handles a user-info result and stores the data as the current user info. This happens only when
 * the error info is present with code 0 and the data is non-null.
 */
package com.baidu.netdisk.userinfo

import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.external.operation.ITransmitterCallBack
import com.baidu.netdisk.external.operation.TransmitterResult
import com.baidu.netdisk.model.UserInfo

class UserInfoCallback : ITransmitterCallBack<UserInfo> {

    override fun onResult(result: TransmitterResult<UserInfo>) {
        // A result without error info is ignored, even if it carries data.
        val errorInfo = result.errorInfo ?: return
        if (errorInfo.errorCode != 0) {
            StringBuilder().append("error info = ").append(result.errorInfo)
            return
        }
        StringBuilder().append("userInfo = ").append(result.data)
        val currentUserInfo = result.data ?: return
        // 更新用户信息
        ApaasBase.instance.setUserInfo(currentUserInfo)
    }
}
