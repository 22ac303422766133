/*
 * Receives the WifiUtils disconnect result for DisconnectWelveVioAction and reports 1 or 0 to that
 * action's listener. Whatever the outcome, it then asks WifiUtils to remove the saved ssid,
 * picking the remove listener that matches success or failure.
 */
package com.talralio.apartmentsabc.utils;

import androidx.annotation.NonNull;

import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;

import unnamed.Logger2;

public class DisconnectionCallback implements DisconnectionSuccessListener {
    final DisconnectWelveVioAction action;

    public DisconnectionCallback(DisconnectWelveVioAction disconnectWelveVioAction) {
        action = disconnectWelveVioAction;
    }

    @Override
    public void success() {
        Logger2.log("断开1：" + action.ssid + " " + "成功");
        // 1 is reported before the removal starts, so the listener's result does not depend on the
        // removal.
        action.listener.onDisconnectStatusResult(1);
        WifiUtils.withContext(action.context).remove(action.ssid, new RemoveAfterDisconnectSuccessListener(this));
    }

    @Override
    public void failed(@NonNull DisconnectionErrorCode errorCode1) {
        Logger2.log("断开：" + action.ssid + " " + "失败，原因1：" + errorCode1.name());
        action.listener.onDisconnectStatusResult(0);
        // Removal is still attempted after a failed disconnect, and errorCode1 travels along for
        // the combined log.
        WifiUtils.withContext(action.context).remove(action.ssid, new RemoveAfterDisconnectFailureListener(this, errorCode1));
    }
}
