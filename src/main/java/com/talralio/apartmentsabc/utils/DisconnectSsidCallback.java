/*
 * Receives the WifiUtils disconnect result for DisconnectSsidAction and reports 1 or 0 to its
 * listener. In both cases it then asks WifiUtils to remove the saved ssid, with a remove listener
 * chosen to match the outcome.
 */
package com.talralio.apartmentsabc.utils;

import androidx.annotation.NonNull;

import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;

import unnamed.Logger2;

public class DisconnectSsidCallback implements DisconnectionSuccessListener {
    final DisconnectSsidAction action;

    public DisconnectSsidCallback(DisconnectSsidAction action) {
        this.action = action;
    }

    @Override
    public void success() {
        Logger2.log("断开1：" + action.ssid + " " + "成功");
        // The listener hears 1 before the removal starts, so its result never reflects whether the
        // removal worked.
        action.listener.onDisconnectStatusResult(1);
        WifiUtils.withContext(action.context).remove(action.ssid, new RemoveAfterSsidDisconnectSuccessListener(this));
    }

    @Override
    public void failed(@NonNull DisconnectionErrorCode errorCode1) {
        Logger2.log("断开：" + action.ssid + " " + "失败，原因1：" + errorCode1.name());
        action.listener.onDisconnectStatusResult(0);
        // The failure listener keeps errorCode1 so that a later removal failure can log both codes
        // together.
        WifiUtils.withContext(action.context).remove(action.ssid, new RemoveAfterSsidDisconnectFailureListener(this, errorCode1));
    }
}
