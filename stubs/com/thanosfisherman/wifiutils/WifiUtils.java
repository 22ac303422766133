// Stand-in for WifiUtils, the library's entry point and builder (withContext; enableLog switches
// its logging on): enables Wi-Fi, scans, joins, leaves and forgets networks over WifiManager (and,
// from Android 10, ConnectivityManager.requestNetwork with a WifiNetworkSpecifier).
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveErrorCode;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"deprecation", "MissingPermission"})
public final class WifiUtils {
    private static final String TAG = "WifiUtils";
    /** The network requested on Android 10+, released again by disconnect(). */
    private static ConnectivityManager.NetworkCallback sNetworkCallback;

    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean enableLog;
    private String ssid;
    private String bssid;
    private String password;
    private long timeoutMillis = 30000;
    private ConnectionSuccessListener connectionListener;
    private ScanResultsListener scanListener;

    private WifiUtils(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static WifiUtils withContext(@NonNull Context context) {
        return new WifiUtils(context);
    }

    public static void enableLog(boolean enabled) {
        enableLog = enabled;
    }

    private void log(String message) {
        if (enableLog) {
            Log.d(TAG, message);
        }
    }

    private static String unquote(String s) {
        if (s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    public boolean isWifiConnected(@NonNull String ssid) {
        if (wifiManager == null) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED
                && ssid.equals(unquote(info.getSSID()));
    }

    public boolean isWifiConnected() {
        if (wifiManager == null) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED && info.getNetworkId() != -1;
    }

    // Answers at once with whether Wi-Fi was already on or setWifiEnabled(true) accepted the
    // request, so isSuccess(true) can arrive before the radio is up; the library instead waits for
    // the Wi-Fi state broadcast before calling back. On Android 10 and later, setWifiEnabled does
    // nothing and returns false for apps targeting that level, so isSuccess(false) follows unless
    // Wi-Fi was already on.
    public void enableWifi(WifiStateListener listener) {
        boolean enabled = wifiManager != null && (wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true));
        log("enableWifi: " + enabled);
        if (listener != null) {
            listener.isSuccess(enabled);
        }
    }

    public void enableWifi() {
        enableWifi(null);
    }

    public void disableWifi() {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    public WifiUtils scanWifi(ScanResultsListener listener) {
        this.scanListener = listener;
        return this;
    }

    public WifiUtils connectWith(@NonNull String ssid, @NonNull String password) {
        return connectWith(ssid, null, password);
    }

    public WifiUtils connectWith(@NonNull String ssid, String bssid, @NonNull String password) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
        return this;
    }

    public WifiUtils setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public WifiUtils onConnectionResult(ConnectionSuccessListener listener) {
        this.connectionListener = listener;
        return this;
    }

    /** Runs what was set up: a scan (scanWifi) and/or a connection (connectWith). */
    public void start() {
        if (scanListener != null) {
            startScan();
        }
        if (ssid != null) {
            connect();
        }
    }

    private void startScan() {
        if (wifiManager == null) {
            scanListener.onScanResults(new ArrayList<ScanResult>());
            return;
        }
        final ScanResultsListener listener = scanListener;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                try {
                    context.unregisterReceiver(this);
                } catch (IllegalArgumentException ignored) {
                    // already unregistered
                }
                List<ScanResult> results = wifiManager.getScanResults();
                listener.onScanResults(results != null ? results : new ArrayList<ScanResult>());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            receiver.onReceive(context, null);
        }
    }

    private void connectFailed(final ConnectionErrorCode code) {
        log("connect failed: " + code);
        if (connectionListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connectionListener.failed(code);
                }
            });
        }
    }

    private void connectSucceeded() {
        log("connected to " + ssid);
        if (connectionListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connectionListener.success();
                }
            });
        }
    }

    // Joins without scanning first on both paths, so DID_NOT_FIND_NETWORK_BY_SCANNING comes here
    // only from onUnavailable on Android 10 and later. The library scans before joining and fails
    // with that code when the SSID is missing from the results.
    private void connect() {
        if (wifiManager == null || !(wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true))) {
            connectFailed(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectAndroidQ();
        } else {
            connectLegacy();
        }
    }

    private void connectAndroidQ() {
        if (connectivityManager == null) {
            connectFailed(ConnectionErrorCode.COULD_NOT_CONNECT);
            return;
        }
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(bssid)) {
            specifier.setBssid(MacAddress.fromString(bssid));
        }
        if (!TextUtils.isEmpty(password)) {
            specifier.setWpa2Passphrase(password);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        releaseNetwork();
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                connectivityManager.bindProcessToNetwork(network);
                connectSucceeded();
            }

            @Override
            public void onUnavailable() {
                sNetworkCallback = null;
                connectFailed(ConnectionErrorCode.DID_NOT_FIND_NETWORK_BY_SCANNING);
            }
        };
        sNetworkCallback = callback;
        connectivityManager.requestNetwork(request, callback, (int) Math.max(1, Math.min(Integer.MAX_VALUE, timeoutMillis)));
    }

    private void connectLegacy() {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (!TextUtils.isEmpty(bssid)) {
            config.BSSID = bssid;
        }
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int netId = wifiManager.addNetwork(config);
        if (netId == -1 || !wifiManager.enableNetwork(netId, true)) {
            connectFailed(ConnectionErrorCode.COULD_NOT_CONNECT);
            return;
        }
        wifiManager.reconnect();
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null && info.getSupplicantState() == SupplicantState.COMPLETED
                        && ssid.equals(unquote(info.getSSID())) && info.getIpAddress() != 0) {
                    if (connectionListener != null) {
                        connectionListener.success();
                    }
                } else if (System.currentTimeMillis() >= deadline) {
                    if (connectionListener != null) {
                        connectionListener.failed(ConnectionErrorCode.TIMEOUT_OCCURRED);
                    }
                } else {
                    handler.postDelayed(this, 500);
                }
            }
        }, 500);
    }

    private boolean releaseNetwork() {
        ConnectivityManager.NetworkCallback callback = sNetworkCallback;
        sNetworkCallback = null;
        if (callback == null || connectivityManager == null) {
            return false;
        }
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException ignored) {
            // not registered any more
        }
        connectivityManager.bindProcessToNetwork(null);
        return true;
    }

    public void disconnect(@NonNull DisconnectionSuccessListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (connectivityManager == null) {
                listener.failed(DisconnectionErrorCode.COULD_NOT_GET_CONNECTIVITY_MANAGER);
            } else if (releaseNetwork()) {
                listener.success();
            } else {
                listener.failed(DisconnectionErrorCode.COULD_NOT_DISCONNECT);
            }
            return;
        }
        if (wifiManager == null) {
            listener.failed(DisconnectionErrorCode.COULD_NOT_GET_WIFI_MANAGER);
        } else if (wifiManager.disconnect()) {
            listener.success();
        } else {
            listener.failed(DisconnectionErrorCode.COULD_NOT_DISCONNECT);
        }
    }

    public void remove(@NonNull String ssid, @NonNull RemoveSuccessListener listener) {
        if (wifiManager == null) {
            listener.failed(RemoveErrorCode.COULD_NOT_GET_WIFI_MANAGER);
            return;
        }
        boolean removed = false;
        List<WifiConfiguration> configs = null;
        try {
            configs = wifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            log("remove: " + e);
        }
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (ssid.equals(unquote(config.SSID)) && wifiManager.removeNetwork(config.networkId)) {
                    removed = true;
                }
            }
        }
        if (removed) {
            wifiManager.saveConfiguration();
            listener.success();
        } else {
            listener.failed(RemoveErrorCode.COULD_NOT_REMOVE);
        }
    }
}
