package com.talralio.apartmentsabc.utils;

import android.content.Context;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.thanosfisherman.wifiutils.WifiUtils;

/**
 * Permission callback for disconnectWelveVio. On refusal nothing runs and the disconnect listener
 * is never called. On grant it disconnects, and DisconnectionCallback then removes ssid.
 */
public class DisconnectWelveVioAction implements OnCustomItemClickListener<Boolean> {
    final WifiConnectHelper helper;
    final Context context;
    final String ssid;
    final OnDisconnectStatusListener listener;

    public DisconnectWelveVioAction(WifiConnectHelper wifiConnectHelper, Context context, String ssid, OnDisconnectStatusListener listener) {
        this.helper = wifiConnectHelper;
        this.context = context;
        this.ssid = ssid;
        this.listener = listener;
    }

    @Override
    public void onCustomItemClick(boolean o) {
        if (!o) {
            return;
        }
        WifiUtils.withContext(context)
                .disconnect(new DisconnectionCallback(this));
    }
}
