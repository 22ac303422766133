/*
 * Handles the WifiUtils removal that follows a failed disconnect in the DisconnectSsidCallback
 * chain. Success only logs; failure logs both the disconnect and the removal error codes, then
 * falls back to WifiConnectHelper.removeSavedNetwork.
 */
package com.talralio.apartmentsabc.utils;

import androidx.annotation.NonNull;

import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveErrorCode;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveSuccessListener;

import unnamed.Logger2;

public class RemoveAfterSsidDisconnectFailureListener implements RemoveSuccessListener {
    final DisconnectSsidCallback callback;
    /**
     * The disconnect failure code from DisconnectSsidCallback, kept only to be logged beside the
     * removal code.
     */
    final DisconnectionErrorCode disconnectionErrorCode;

    public RemoveAfterSsidDisconnectFailureListener(DisconnectSsidCallback disconnectionCallback,
                                                    DisconnectionErrorCode errorCode) {
        callback = disconnectionCallback;
        disconnectionErrorCode = errorCode;
    }

    @Override
    public void success() {
        Logger2.log("移除热点2：" + callback.action.ssid + " " + "成功");
    }

    @Override
    public void failed(@NonNull RemoveErrorCode errorCode2) {
        Logger2.log("移除热点2：" + callback.action.ssid + " " + "失败，原因1：" + disconnectionErrorCode.name() +
                "原因2：" + errorCode2.name());
        WifiConnectHelper helper = callback.action.helper;
        // Fallback through WifiManager. Its boolean result is ignored and the listener already
        // received 0, so no caller learns whether this worked.
        helper.removeSavedNetwork(callback.action.context, callback.action.ssid);
    }
}
