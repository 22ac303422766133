/*
 * Registers the app key with the WeChat Open SDK whenever this receiver gets a broadcast.
 */
package com.talralio.apartmentsabc.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ApiKeys;

// 将该 app 注册到微信
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No app id and no signature check are given here; the key is passed to registerApp below
        // instead.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null, false);

        // 将该 app 注册到微信
        msgApi.registerApp(ApiKeys.apiKey);
    }
}
