/*
 * Reacts to WiFi and connectivity broadcasts. WiFi on/off changes and connectivity details are
 * only logged, while WiFi network-state changes show a toast saying whether the connection is up.
 * Each block tests the intent action on its own, so one broadcast can enter more than one block
 * that checks the same action. Which broadcasts arrive depends on how the receiver is registered.
 */
package com.talralio.apartmentsabc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.widget.Toast;

import com.talralio.apartmentsabc.R;

import unnamed.Logger;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // WiFi状态改变：
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Values outside the four handled states, such as WIFI_STATE_UNKNOWN, are logged only
            // as the raw number.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Logger.d("WIFI状态", "wifiState" + wifiState);
            // Each handled state logs its localized label under the same tag.
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    Logger.d("WIFI状态", context.getString(R.string.lib_network_wifi_status_disconnect));
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    Logger.d("WIFI状态", context.getString(R.string.lib_network_wifi_status_disconnecting));
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    Logger.d("WIFI状态", context.getString(R.string.lib_network_wifi_status_connecting));
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Logger.d("WIFI状态", context.getString(R.string.lib_network_wifi_status_connected));
                    break;
            }
        }

        // WiFi连接状态改变：
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // NETWORK_STATE_CHANGED_ACTION carries a NetworkInfo under EXTRA_NETWORK_INFO, which
            // is why the cast below holds.
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Nothing is shown when the broadcast carries no NetworkInfo.
            if (parcelableExtra != null) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                // Only CONNECTED counts as connected; CONNECTING, SUSPENDED or DISCONNECTED all
                // lead to the disconnect toast.
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                Logger.d(this.getClass().getSimpleName(), "isConnected" + isConnected);
                if (isConnected) {
                    // A long toast appears on every such broadcast, so repeated state changes show
                    // repeated toasts.
                    Toast.makeText(context, context.getString(R.string.network_connectchanged_tip), Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(context, context.getString(R.string.network_disconnectchanged_tip), Toast.LENGTH_LONG).show();
                }
            }
        }

        // 网络连接状态改变
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // This is the NetworkInfo of the network that changed; without it nothing is logged.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                // Logs that network's type, subtype, state and detailed state, plus its extra info
                // and numeric type.
                Logger.d("CONNECTIVITY_ACTION", "info.getTypeName()" + info.getTypeName());
                Logger.d("CONNECTIVITY_ACTION", "getSubtypeName()" + info.getSubtypeName());
                Logger.d("CONNECTIVITY_ACTION", "getState()" + info.getState());
                Logger.d("CONNECTIVITY_ACTION", "getDetailedState()"
                        + info.getDetailedState().name());
                Logger.d("CONNECTIVITY_ACTION", "getDetailedState()"
                        + info.getExtraInfo());
                Logger.d("CONNECTIVITY_ACTION", "getType()" + info.getType());
            }
        }


        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;//网络是否连接上
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //网络变化
            //获取改变后的网络状态
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null && info.getState() != NetworkInfo.State.CONNECTED
                    && info.getType() == ConnectivityManager.TYPE_WIFI) {
                boolean isDisconnecting = info.getState() == NetworkInfo.State.DISCONNECTING;
            }
        }
    }
}
