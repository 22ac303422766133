/*
 * Handles the WifiUtils removal that follows a successful disconnect in the DisconnectionCallback
 * chain. Success is only logged; failure is logged and falls back once to
 * WifiConnectHelper.removeSavedNetwork.
 */
package com.talralio.apartmentsabc.utils;

import androidx.annotation.NonNull;

import com.thanosfisherman.wifiutils.wifiRemove.RemoveErrorCode;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveSuccessListener;

import unnamed.Logger2;

public class RemoveAfterDisconnectSuccessListener implements RemoveSuccessListener {
    final DisconnectionCallback callback;

    public RemoveAfterDisconnectSuccessListener(DisconnectionCallback disconnectionCallback) {
        callback = disconnectionCallback;
    }

    @Override
    public void success() {
        Logger2.log("移除热点1：" + callback.action.ssid + " " + "成功");
    }

    @Override
    public void failed(@NonNull RemoveErrorCode errorCode) {
        Logger2.log("移除热点1：" + callback.action.ssid + " " + "失败，原因：" + errorCode.name());
        WifiConnectHelper helper = callback.action.helper;
        // The fallback's boolean result is dropped; the disconnect listener already got 1.
        helper.removeSavedNetwork(callback.action.context, callback.action.ssid);
    }
}
