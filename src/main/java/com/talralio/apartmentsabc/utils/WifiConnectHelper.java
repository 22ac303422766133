/*
 * Connects to and disconnects from Wi-Fi networks through the WifiUtils library, reporting each
 * outcome as 1 or 0 to a listener the caller passes in. Connect calls first require Wi-Fi on.
 * Connect and disconnect calls then require at least one location provider on and a granted
 * coarse-location request from PermissionRequester, and the real work runs inside that permission
 * callback. Connects trigger a scan, wait a short or long delay, then start a WifiUtils connect
 * whose callbacks report the result. Disconnects hand their state to DisconnectSsidAction or
 * DisconnectWelveVioAction, whose callback chain removes the saved network through WifiUtils and
 * falls back to removeSavedNetwork here. getInstance and getInstanceForContext lazily create and
 * share one static instance.
 */
package com.talralio.apartmentsabc.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.listener.c1.OnConnectStatusListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;

public class WifiConnectHelper {
    /**
     * Shared instance set by the two factory methods. No method here clears it, so later callers
     * see the same connectStatusListener and scanResults.
     */
    public static WifiConnectHelper instance;
    /**
     * Only connectOpenWifi assigns it, holding the listener of its latest call; connectWifi leaves
     * it untouched.
     */
    public OnConnectStatusListener connectStatusListener;
    public List<ScanResult> scanResults = new ArrayList<>();

    public WifiConnectHelper() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once instance exists, and the inner
     * test under the class lock stops two threads that both saw null from each building a helper.
     */
    public static WifiConnectHelper getInstance() {
        if (instance == null) {//第一个挡板，提高效率
            synchronized (WifiConnectHelper.class) {
                if (instance == null) {//第二个挡板,增加可靠性
                    instance = new WifiConnectHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Same result as getInstance; context is not read.
     */
    public static WifiConnectHelper getInstanceForContext(Context context) {
        if (instance == null) {//第一个挡板，提高效率
            synchronized (WifiConnectHelper.class) {
                if (instance == null) {//第二个挡板,增加可靠性
                    instance = new WifiConnectHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the live Wi-Fi radio state on every call; both connect methods report 0 at once when
     * it is false.
     */
    public static boolean isWifiEnabled2(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Joins ssid with a fixed WPA password. The listener gets 0 when Wi-Fi is off, when location
     * services are off, or when the join fails. It gets 1 when ssid is already the current network
     * or the join succeeds. If the permission request is refused, the listener gets 0.
     */
    public void connectWifi(Context context, String ssid, OnConnectStatusListener listener) {
        if (isWifiEnabled2(context)) {
            LocationManager locManager_net = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Both providers are read, and the connect stops only when network and GPS are both
            // off; either one on lets it continue.
            boolean bool_net = locManager_net.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean bool_gps = locManager_net.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!bool_net && !bool_gps) {
                ToastUtils.show("权限被禁止，请打开定位服务");
                // The user is sent to location settings, yet listener gets 0 right away and
                // nothing here retries, so the caller must call again after the user returns.
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                listener.onConnectStatusResult(0);
            } else {
                // Everything below runs only when PermissionRequester calls back; connectWifi
                // itself returns before then.
                PermissionRequester.getInstance().request(context, 5, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean o) {
                        // Permission refused: the listener gets 0.
                        if (!o) {
                            listener.onConnectStatusResult(0);
                            return;
                        }
                        // getCurrentSsid gives "" when permissions are missing, and on SDK 33 and
                        // above keeps the quote marks around the name. In those cases the equality
                        // fails and the isWifiConnected check below decides.
                        String currentSsid = getCurrentSsid(context);
                        String connectSsid = ssid;
                        if (currentSsid != null && currentSsid.equals(connectSsid)) {
                            Logger2.log(connectSsid + "当前wifi名已连接");
                            listener.onConnectStatusResult(1);
                        } else {
                            // Second check through WifiUtils, used when the name comparison above
                            // did not match; a positive answer skips the connect and reports 1.
                            if (!WifiUtils.withContext(context).isWifiConnected(ssid)) {
                                WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                // startScan runs now, while postDelayed's arguments are evaluated,
                                // so the scan is under way during the wait. The delay is 20 when
                                // startScan returns true and 4 * 1000 = 4000 when it returns
                                // false.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both branches start the same connect. An empty or null
                                        // ssid takes the second one, whose try block turns an
                                        // exception thrown while building or starting the connect
                                        // into a 0 result.
                                        if (!TextUtils.isEmpty(ssid)) {
                                            WifiUtils.enableLog(true);
                                            // Joins with the fixed password and a 50000 ms (50 s)
                                            // timeout; WifiUtils then calls success or failed on
                                            // the listener below.
                                            WifiUtils.withContext(context)
                                                    .connectWith(ssid, "12345678")
                                                    .setTimeout(50000)
                                                    .onConnectionResult(new ConnectionSuccessListener() {
                                                        @Override
                                                        public void success() {
                                                            Logger2.log("连接：" + ssid + " " + "成功");
                                                            // The listener hears 1 before the IP is logged; the
                                                            // IP is the raw int from WifiInfo.getIpAddress, not
                                                            // a dotted address.
                                                            listener.onConnectStatusResult(1);
                                                            Logger2.log("连接ip：" + ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress() + " " + "成功");
                                                        }

                                                        @Override
                                                        public void failed(@NonNull ConnectionErrorCode errorCode) {
                                                            Logger2.log("连接：" + ssid + " " + "失败，原因：" + errorCode.name());
                                                            // Each failure reports 0, and the error code's enum
                                                            // name goes to the log.
                                                            listener.onConnectStatusResult(0);
                                                        }
                                                    })
                                                    .start();
                                        } else {
                                            try {
                                                WifiUtils.enableLog(true);
                                                WifiUtils.withContext(context)
                                                        .connectWith(ssid, "12345678")
                                                        .setTimeout(50000)
                                                        .onConnectionResult(new ConnectionSuccessListener() {
                                                            @Override
                                                            public void success() {
                                                                Logger2.log("连接：" + ssid + " " + "成功");
                                                                listener.onConnectStatusResult(1);
                                                                Logger2.log("连接ip：" + ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress() + " " + "成功");
                                                            }

                                                            @Override
                                                            public void failed(@NonNull ConnectionErrorCode errorCode) {
                                                                Logger2.log("连接：" + ssid + " " + "失败，原因：" + errorCode.name());
                                                                listener.onConnectStatusResult(0);
                                                            }
                                                        })
                                                        .start();
                                            } catch (Exception e) {
                                                // Exceptions here are not logged; the caller only
                                                // sees 0.
                                                listener.onConnectStatusResult(0);
                                            }
                                        }

                                    }
                                }, mWifiManager.startScan() ? 20 : 4 * 1000);
                            } else {
                                Logger2.log(ssid + "当前已连接");
                                // Already connected according to WifiUtils: 1 is reported, and no
                                // scan or connect starts.
                                listener.onConnectStatusResult(1);
                            }
                        }
                    }
                }, PermissionConstants.LOCATION_COARSE);
            }
        } else {
            // With Wi-Fi off, 0 is reported before the toast. The toast is shown directly on the
            // calling thread here, while connectOpenWifi posts it through ThreadUtils.post.
            listener.onConnectStatusResult(0);
            ToastHelper.show(context, "手机Wifi未开启！");
        }

    }


    /**
     * Same checks, order and 1/0 results as connectWifi, except that it passes an empty string as
     * the password and first stores listener in connectStatusListener.
     */
    public void connectOpenWifi(Context context, String ssid, OnConnectStatusListener listener) {
        // Assigned before any check, so it changes even when this call reports 0 straight away.
        connectStatusListener = listener;
        if (isWifiEnabled2(context)) {
            LocationManager locManager_net = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean bool_net = locManager_net.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean bool_gps = locManager_net.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Same rule as connectWifi: the connect stops only with both providers off, and the
            // listener then gets 0 while location settings open.
            if (!bool_net && !bool_gps) {
                ToastUtils.show("权限被禁止，请打开定位服务");
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                listener.onConnectStatusResult(0);

            } else {

                PermissionRequester.getInstance().request(context, 5, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean o) {
                        // Refused permission reports 0, as in connectWifi.
                        if (!o) {
                            listener.onConnectStatusResult(0);
                            return;
                        }
                        // Same name check as connectWifi, with the same SDK 33+ quote and
                        // missing-permission cases falling through to isWifiConnected.
                        String currentSsid = getCurrentSsid(context);
                        String connectSsid = ssid;
                        if (currentSsid != null && currentSsid.equals(connectSsid)) {
                            Logger2.log(connectSsid + "当前wifi名已连接");
                            listener.onConnectStatusResult(1);
                        } else {
                            if (!WifiUtils.withContext(context).isWifiConnected(ssid)) {
                                WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                // Same wait as connectWifi: 20 after a started scan, 4000 after a
                                // refused one, with the scan requested during this call.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(ssid)) {
                                            WifiUtils.enableLog(true);
                                            // Passes "" as the password, with the same 50 s
                                            // timeout and the same 1/0 reporting.
                                            WifiUtils.withContext(context)
                                                    .connectWith(ssid, "")
                                                    .setTimeout(50000)
                                                    .onConnectionResult(new ConnectionSuccessListener() {
                                                        @Override
                                                        public void success() {
                                                            Logger2.log("连接：" + ssid + " " + "成功");
                                                            listener.onConnectStatusResult(1);
                                                            Logger2.log("连接ip：" + ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress() + " " + "成功");
                                                        }

                                                        @Override
                                                        public void failed(@NonNull ConnectionErrorCode errorCode) {
                                                            Logger2.log("连接：" + ssid + " " + "失败，原因：" + errorCode.name());
                                                            listener.onConnectStatusResult(0);
                                                        }
                                                    })
                                                    .start();

                                        } else {
                                            // Null or empty ssid: an exception from the WifiUtils
                                            // chain becomes 0 without a log entry.
                                            try {
                                                WifiUtils.enableLog(true);
                                                WifiUtils.withContext(context)
                                                        .connectWith(ssid, "")
                                                        .setTimeout(50000)
                                                        .onConnectionResult(new ConnectionSuccessListener() {
                                                            @Override
                                                            public void success() {
                                                                Logger2.log("连接：" + ssid + " " + "成功");
                                                                listener.onConnectStatusResult(1);
                                                                Logger2.log("连接ip：" + ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress() + " " + "成功");
                                                            }

                                                            @Override
                                                            public void failed(@NonNull ConnectionErrorCode errorCode) {
                                                                Logger2.log("连接：" + ssid + " " + "失败，原因：" + errorCode.name());
                                                                listener.onConnectStatusResult(0);
                                                            }
                                                        })
                                                        .start();
                                            } catch (Exception e) {
                                                listener.onConnectStatusResult(0);
                                            }
                                        }

                                    }
                                }, mWifiManager.startScan() ? 20 : 4 * 1000);
                            } else {
                                // WifiUtils already reports ssid as connected: 1 is reported, with
                                // no scan or connect.
                                Logger2.log(ssid + "当前已连接");
                                listener.onConnectStatusResult(1);
                            }
                        }
                    }
                }, PermissionConstants.LOCATION_COARSE);

            }
        } else {
            // 0 is reported before the toast is queued; the toast itself goes through
            // ThreadUtils.post rather than running on the calling thread.
            listener.onConnectStatusResult(0);
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(context, "手机Wifi未开启！");
                }
            });
        }

    }

    /**
     * Disconnects the current network when its name starts with ssid, then removes ssid from the
     * saved networks via DisconnectSsidAction and DisconnectSsidCallback. Reports 0 when the name
     * does not match, when both location providers are off, when permission is refused or when the
     * disconnect fails, and 1 when the disconnect succeeds.
     */
    public void disconnectWifi(Context context, String ssid, OnDisconnectStatusListener listener) {

        // Provider states are read first but tested only after the name check, so a non-matching
        // network reports 0 with no settings prompt even when location is off.
        LocationManager locManager_net = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean bool_net = locManager_net.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean bool_gps = locManager_net.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // ssid works as a prefix: with ssid Room_1, a connected Room_1 or Room_12 passes and
        // Room_2 returns 0 at once. A missing fine-location permission also makes this check fail.
        if (!isConnectedToSsidPrefix(context, ssid)) {
            try {
                listener.onDisconnectStatusResult(0);
            } catch (Exception e) {
                listener.onDisconnectStatusResult(0);
            }
            return;
        }
        // Location off: settings open and 0 is reported without asking for permission.
        if (!bool_net && !bool_gps) {
            ToastUtils.show("权限被禁止，请打开定位服务");
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            listener.onDisconnectStatusResult(0);

        } else {
            // DisconnectSsidAction disconnects only if permission is granted. On refusal the
            // listener gets 0.
            PermissionRequester.getInstance().request(context, 5, new DisconnectSsidAction(
                    this, context, ssid, listener), PermissionConstants.LOCATION_COARSE);
        }
    }

    /**
     * Like disconnectWifi, but gated by isConnectedToWelveVio, which ignores ssid. ssid is still
     * the name removed after the disconnect.
     */
    public void disconnectWelveVio(Context context, String ssid, OnDisconnectStatusListener listener) {

        // As in disconnectWifi, provider states are read before the network check but tested after
        // it.
        LocationManager locManager_net = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean bool_net = locManager_net.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean bool_gps = locManager_net.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The gate does not look at ssid. Being on WelveVio_M1_7, for example, lets a call with
        // ssid WelveVio_M1_9 proceed, and the later removal then targets WelveVio_M1_9.
        if (!isConnectedToWelveVio(context)) {
            try {
                listener.onDisconnectStatusResult(0);
            } catch (Exception e) {
                listener.onDisconnectStatusResult(0);
            }
            return;
        }
        // Location off: settings open and 0 is reported.
        if (!bool_net && !bool_gps) {
            ToastUtils.show("权限被禁止，请打开定位服务");
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            listener.onDisconnectStatusResult(0);

        } else {
            // From here DisconnectionCallback reports 1 or 0 for the disconnect and then removes
            // ssid either way.
            PermissionRequester.getInstance().request(context, 5, new DisconnectWelveVioAction(
                    this, context, ssid, listener), PermissionConstants.LOCATION_COARSE);
        }
    }

    /**
     * Returns the connected SSID, or "" when the permissions this SDK level needs are not granted.
     */
    public String getCurrentSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // SDK 33 and above need both NEARBY_WIFI_DEVICES and ACCESS_FINE_LOCATION; if either one
        // is missing, "" is returned.
        if (Build.VERSION.SDK_INT >= 33) {
            // 检查附近Wi-Fi设备权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            // Returned as getSSID gives it, surrounding quote marks included; only the branch for
            // older SDKs strips them.
            String connectSsid = wifiManager.getConnectionInfo().getSSID();
            if (!TextUtils.isEmpty(connectSsid)) {
                if (connectSsid.startsWith("WelveVio_M1_") || connectSsid.startsWith("welvevio_m1_")) {
                    return connectSsid;
                } else if (connectSsid.startsWith("welvevio_m1_")) {
                    return connectSsid;
                }
            }
            return connectSsid;
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Quote marks are stripped, so a reported value of Room_1 in quotes comes back as
            // Room_1.
            String connectSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
            // The prefix tests do not change the result: every path returns connectSsid.
            if (!TextUtils.isEmpty(connectSsid)) {
                if (connectSsid.startsWith("WelveVio_M1_")) {
                    return connectSsid;
                } else if (connectSsid.startsWith("welvevio_m1_")) {
                    return connectSsid;
                }
            }
            return connectSsid;
        } else {
            return "";
        }
    }

    /**
     * True when fine location is granted and the current SSID, quotes removed, contains
     * WelveVio_M1_ or welvevio_m1_; false otherwise. Unlike getCurrentSsid, it never checks
     * NEARBY_WIFI_DEVICES, on any SDK.
     */
    public boolean isConnectedToWelveVio(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            String connectSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
            if (!TextUtils.isEmpty(connectSsid)) {
                // contains, not startsWith: X_WelveVio_M1_7 passes, while a third casing such as
                // Welvevio_M1_7 does not.
                if (connectSsid.contains("WelveVio_M1_")) {
                    return true;
                } else if (connectSsid.contains("welvevio_m1_")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * True only when fine location is granted and the quote-stripped current SSID starts with
     * prefix; no permission or an empty SSID gives false. prefix must not be null, since
     * String.startsWith throws on null, and an empty prefix matches any non-empty SSID.
     */
    public boolean isConnectedToSsidPrefix(Context context, String prefix) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            String connectSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
            if (!TextUtils.isEmpty(connectSsid)) {
                return connectSsid.startsWith(prefix);
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Removes the first saved configuration whose SSID matches ssid, then saves the configuration
     * and asks the device to reconnect. Returns removeNetwork's result, or false when permissions
     * are missing or nothing matches; the remove listeners that call it ignore the value.
     */
    public boolean removeSavedNetwork(Context context, String ssid) {
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Same permission rule as getCurrentSsid: SDK 33 and above need nearby-Wi-Fi and fine
        // location, older SDKs need fine location only. A miss logs and returns false before the
        // list is read.
        if (Build.VERSION.SDK_INT >= 33) {
            // 检查附近Wi-Fi设备权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                Logger2.log("移除热点4：" + ssid + " 失败");
                return false;
            }
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Logger2.log("移除热点4：" + ssid + " 失败");
            return false;
        }

        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        // Saved configurations hold SSIDs in quote marks, so ssid Room_1 is compared against
        // Room_1 wrapped in quotes.
        String targetSsid = "\"" + ssid + "\"";
        // A null list is treated as empty, which leads to the not-found log and false.
        for (WifiConfiguration config : configs != null ? configs : new ArrayList<WifiConfiguration>()) {
            if (targetSsid.equals(config.SSID)) {
                // Only the first match is handled and the method returns right after it, so
                // further configurations with the same SSID remain.
                boolean removed = wifiManager.removeNetwork(config.networkId);
                // saveConfiguration and reconnect run even when removeNetwork returned false.
                wifiManager.saveConfiguration();
                wifiManager.reconnect();
                Logger2.log("移除热点5：" + targetSsid + (removed ? "成功" : "失败"));
                return removed;
            }
        }
        Logger2.log("移除热点6：" + targetSsid + " 失败");
        return false;
    }
}
