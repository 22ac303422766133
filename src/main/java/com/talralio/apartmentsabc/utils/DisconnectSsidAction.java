/*
 * Carries helper, context, ssid and listener from disconnectWifi into the permission callback, and
 * then into DisconnectSsidCallback and its remove listeners, which read these fields directly.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.thanosfisherman.wifiutils.WifiUtils;

/**
 * Permission callback for disconnectWifi. On refusal the listener gets 0. On grant it
 * disconnects, and DisconnectSsidCallback removes ssid afterwards.
 */
public class DisconnectSsidAction implements OnCustomItemClickListener<Boolean> {
    /**
     * Both remove listeners in this chain read it when the WifiUtils removal fails, and fall back
     * to its removeSavedNetwork.
     */
    final WifiConnectHelper helper;
    final Context context;
    final String ssid;
    final OnDisconnectStatusListener listener;

    public DisconnectSsidAction(WifiConnectHelper wifiConnectHelper, Context context, String ssid, OnDisconnectStatusListener listener) {
        this.helper = wifiConnectHelper;
        this.context = context;
        this.ssid = ssid;
        this.listener = listener;
    }

    @Override
    public void onCustomItemClick(boolean o) {
        if (!o) {
            listener.onDisconnectStatusResult(0);
            return;
        }
        // The WifiUtils disconnect takes no SSID and acts on the current network; ssid is used
        // only afterwards, for the removal and the logs.
        WifiUtils.withContext(context)
                .disconnect(new DisconnectSsidCallback(this));
    }
}
