/*
 * Reads a ThirdAccount from the bundle, fetches that account's cloud config and stores the raw
 * data as JSON under key_personal_cloud_config, the same key that CloudConfig parses.
 */
package com.baidu.netdisk.config

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.ApaasBase
import com.baidu.netdisk.CommonResponseHandle
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.model.ThirdAccount
import com.google.gson.Gson

/**
 * 请求云端配置并保存到本地
 */
class CloudConfigJob(
    /**
     * 扩展为三方信息
     */
    private val bundle: Bundle,

    private val resultReceiver: ResultReceiver?
) : BaseJob("CloudConfigJob") {

    override fun performExecute() {
        val account = CommonResponseHandle(
            "CloudConfigJob", resultReceiver
        ).onInput<ThirdAccount>(bundle)
        // Stops here when no account could be read from the bundle.
        account ?: return

        // 仅当仍是当前账号时才请求
        if (account.tokenInfo.spaceToken != ApaasBase.instance.token?.spaceToken) {
            return
        }

        val config = CloudConfigApi().fetchCloudConfig(
            account
        )
        // A null rawConfig is stored as the JSON text null; CloudConfig reads that back as null
        // and treats mediaRate as 1.
        PersonalConfig.getInstance().putString(
            "key_personal_cloud_config", Gson().toJson(config.rawConfig)
        )
    }
}
