/*
 * Connects to, checks and disconnects from a Wi-Fi network through the WifiUtils library,
 * reporting each outcome as an integer code to the listener passed in. The connect, disconnect and
 * check operations each verify that a location provider is on, then ask PermissionRequester for
 * location permissions, and do the Wi-Fi work only inside the granted callback. One shared
 * instance holds the last scan time and a scan result list, which connectWifi reads to throttle
 * scans and to look up the target BSSID. Helper methods read the current SSID, test for a C1
 * network by SSID prefix, and remove a saved network through the platform WifiManager when library
 * removal fails.
 */
package com.talralio.apartmentsabc.mbrush;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.talralio.common.bean.c1.C1DevInfo;
import com.talralio.common.listener.c1.OnConnectStatusListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.talralio.common.listener.c1.OnGetC1ListListener;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveErrorCode;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.PermissionRequester;
import unnamed.PermissionConstants;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * Lazily created singleton; callers that go through getInstance share the scan state below.
 */
public class WifiConnectManager {

    /**
     * Set by getInstance under the class lock; being public, it can also be read or replaced
     * directly.
     */
    public static WifiConnectManager instance;
    /**
     * Wall-clock millis of the last scan WifiManager.startScan accepted in connectWifi; zero on a
     * new instance, so the first unforced call passes the 5000 ms throttle.
     */
    public long lastScanTime;
    /**
     * Read through getScanResults when connectWifi searches for the target BSSID; starts empty, so
     * that search finds nothing until the list is filled.
     */
    public List<ScanResult> scanResults = new ArrayList<>();

    /**
     * Double-checked creation: the outer null test skips locking on later calls, and the inner one
     * stops two threads that both saw null from each creating an instance. The context argument is
     * not read.
     */
    public static WifiConnectManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiConnectManager.class) {
                if (instance == null) {
                    instance = new WifiConnectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reports 1 if already on ssid or once WifiUtils connects, else 0; the result can arrive after
     * a wait of up to 4 seconds plus the 50 second connect timeout. A non-empty bssid pins the
     * connection to that access point, and mStatus true skips the throttled scan and can shorten
     * the wait.
     */
    public void connectWifi(Context context, String ssid, String bssid, String wifiPwd, boolean mStatus, OnConnectStatusListener listener){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Proceeds only when the network or GPS provider is enabled; with both off it shows a
        // toast, opens the location settings screen and reports 0 without asking for permission.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//定位服务被关闭
            ToastUtils.show( "权限被禁止，请打开定位服务");
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            listener.onConnectStatusResult(0);
            AnalyticsTracker.getInstance().onEvent(context, "c1_lj_shibai", "C1_连接失败_定位服务未开启");
            return;
        }
        // If the permission is refused, the listener is called with 0. Result codes are 1 for
        // connected and 0 for failed.
        PermissionRequester.getInstance().request(context, 5, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean permission) {
                if (permission) {
                    String currentSSID = getCurrentSsid(context);
                    // WifiInfo.getSSID wraps UTF-8 names in double quotes, so the target is quoted
                    // for comparison; for ssid Home this builds "Home" with quotes, which matches
                    // the form getCurrentSsid returns on SDK 33 and up.
                    String currentSSID3 ="\""+ssid+"\"";
                    if (currentSSID != null && currentSSID.equals(currentSSID3)){
                        Logger2.log(currentSSID3 + "当前wifi名已连接");
                        listener.onConnectStatusResult(1);
                        return;
                    }
                    // Second check through the library; if it already sees ssid as connected, the
                    // else branch reports 1 without scanning or connecting.
                    if (!WifiUtils.withContext(context).isWifiConnected(ssid)){
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        //通过bssid ，确定附近是否有要连接的wifi
                        boolean hasWifi = false;
                        // Linear search of the shared scan list by BSSID; Objects.equals handles a
                        // null bssid or a null field without throwing.
                        for (ScanResult result: getScanResults(WifiConnectManager.this)) {
                            if (Objects.equals(result.BSSID, bssid)) {
                                hasWifi = true;
                                break;
                            }
                        }
                        // Unless mStatus is set, a new scan is requested at most once per 5000 ms;
                        // a call 3000 ms after the last accepted scan skips it. lastScanTime moves
                        // only when startScan returns true.
                        if (!mStatus && System.currentTimeMillis() - lastScanTime > 5000) {
                            if (wifiManager.startScan()) {
                                lastScanTime = System.currentTimeMillis();
                                // The listener ignores the results; the call only triggers a
                                // library scan.
                                WifiUtils.withContext(context).scanWifi(new ScanResultsListener() {
                                    @Override
                                    public void onScanResults(@NonNull List<ScanResult> results) {

                                    }
                                });
                            }
                        }
                        // The delay is 20 ms when mStatus is true and the extra startScan call in
                        // the delay expression returns true, and 4000 ms otherwise; by
                        // short-circuit evaluation that startScan runs only when mStatus is true.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // With a BSSID the library targets that specific access point; an
                                // empty or null bssid falls back to matching by SSID alone.
                                if (!TextUtils.isEmpty(bssid)){
                                    WifiUtils.enableLog(true);
                                    WifiUtils.withContext(context).connectWith(ssid, bssid, wifiPwd)
                                            .setTimeout(50000) // wait 50 seconds for the connection
                                            .onConnectionResult(new ConnectionSuccessListener() {
                                                @Override
                                                public void success() {
                                                    Logger2.log("连接："+bssid+" 成功");
                                                    // The listener hears of success before the IP is
                                                    // read; the IP is only logged, in the int form
                                                    // WifiInfo.getIpAddress returns.
                                                    listener.onConnectStatusResult(1);

                                                    WifiManager wifiManager2 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                                    int ip = wifiManager2.getConnectionInfo().getIpAddress();
                                                    Logger2.log("连接ip："+ ip + " 成功");

                                                }

                                                @Override
                                                public void failed(@NonNull ConnectionErrorCode errorCode) {
                                                    Logger2.log("连接："+bssid+" 失败，原因："+ errorCode.name());
                                                    listener.onConnectStatusResult(0);
                                                    // The error code name is appended to the analytics
                                                    // label, so failures are recorded by cause.
                                                    AnalyticsTracker.getInstance().onEvent(context, "c1_lj_shibai", "C1_连接失败"+errorCode.name());
                                                }
                                            })
                                            .start();
                                }else {
                                    WifiUtils.enableLog(true);
                                    WifiUtils.withContext(context).connectWith(ssid, wifiPwd)
                                            .setTimeout(50000) // wait 50 seconds for the connection
                                            .onConnectionResult(new ConnectionSuccessListener() {
                                                @Override
                                                public void success() {
                                                    Logger2.log("连接："+ssid+" 成功");
                                                    listener.onConnectStatusResult(1);

                                                    WifiManager wifiManager2 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                                    int ip = wifiManager2.getConnectionInfo().getIpAddress();
                                                    Logger2.log("连接ip："+ ip + " 成功");

                                                }

                                                @Override
                                                public void failed(@NonNull ConnectionErrorCode errorCode) {
                                                    Logger2.log("连接："+ssid+" 失败，原因："+ errorCode.name());
                                                    listener.onConnectStatusResult(0);
                                                    AnalyticsTracker.getInstance().onEvent(context, "c1_lj_shibai", "C1_连接失败"+errorCode.name());
                                                }
                                            })
                                            .start();
                                }
                            }
                        }, (mStatus && wifiManager.startScan()) ? 20 :4 * 1000);
                    }else {
                        Logger2.log(ssid + "当前已连接");
                        listener.onConnectStatusResult(1);
                    }

                } else {
                    // A refused permission reports 0 with no toast or settings screen.
                    listener.onConnectStatusResult(0);
                }
            }
        }, PermissionConstants.LOCATION_PERMISSIONS);
    }

    /**
     * 断开wifi
     */
    public void disconnectWifi(Context context, String ssid, OnDisconnectStatusListener listener){
        // Reports 1 only when the library disconnect succeeds; in both disconnect outcomes the
        // saved network for ssid is then removed.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // isConnectedToC1 returns false without fine location permission, so this path reports 0
        // before any permission prompt and before the location check.
        if (!isConnectedToC1(context)) {//未连接
            // If the listener throws, the catch calls it a second time with 0 before returning.
            try {
                listener.onDisconnectStatusResult(0);
                return;
            }catch (Exception e){
                listener.onDisconnectStatusResult(0);
                return;
            }
        }
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//定位服务被关闭
            ToastUtils.show( "权限被禁止，请打开定位服务");
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            listener.onDisconnectStatusResult(0);
            return;
        }
        PermissionRequester.getInstance().request(context, 5, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean aBoolean) {
                if (aBoolean) {
                    // Removal starts only inside a disconnect callback, after the listener already
                    // has its result, so the removal outcome is only logged and never reported.
                    WifiUtils.withContext(context).disconnect(new DisconnectionSuccessListener() {//断开
                        @Override//断开成功
                        public void success() {
                            Logger2.log("断开1："+ ssid +" 成功");
                            listener.onDisconnectStatusResult(1);
                            //删除wifi热点
                            WifiUtils.withContext(context).remove(ssid, new RemoveSuccessListener() {
                                @Override
                                public void success() {
                                    Logger2.log("移除热点1："+ ssid +" 成功");
                                }

                                @Override
                                public void failed(@NonNull RemoveErrorCode errorCode) {
                                    // Falls back to removeWifiNetwork, which deletes the saved
                                    // configuration through WifiManager; its boolean result is
                                    // ignored.
                                    Logger2.log("移除热点1："+ ssid +" 失败，原因："+ errorCode.name());
                                    //系统移除wifi--使用遗弃方法
                                    removeWifiNetwork(context, ssid);
                                }
                            });
                        }

                        @Override
                        public void failed(@NonNull DisconnectionErrorCode errorCode) {
                            Logger2.log("断开："+ ssid + " 失败，原因1："+errorCode.name());
                            // A failed disconnect reports 0 but still goes on to remove the saved
                            // network for ssid, with the same WifiManager fallback.
                            listener.onDisconnectStatusResult(0);
                            //删除wifi热点
                            WifiUtils.withContext(context).remove(ssid, new RemoveSuccessListener() {
                                @Override
                                public void success() {
                                    Logger2.log("移除热点2："+ ssid +" 成功");
                                }

                                @Override
                                public void failed(@NonNull RemoveErrorCode errorCode2) {
                                    // Logs both the disconnect error code and the removal error
                                    // code.
                                    Logger2.log("移除热点2："+ ssid +" 失败，原因1："+ errorCode.name() + "原因2：" + errorCode2.name());
                                    //系统移除wifi--使用遗弃方法
                                    removeWifiNetwork(context, ssid);
                                }
                            });
                        }
                    });
                } else {
                    listener.onDisconnectStatusResult(0);
                }
            }
        }, PermissionConstants.LOCATION_PERMISSIONS);
    }


    /**
     * Reads the JSON array saved under key Scan_add_c1_device and hands the parsed C1DevInfo list
     * to the listener synchronously on the calling thread; a missing key or empty string yields an
     * empty list.
     */
    public void getSavedC1Devices(Context context, OnGetC1ListListener listener) {
        String json = PreferenceStore.getString(context, "Scan_add_c1_device");
        List<C1DevInfo> c1List = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            listener.onGetC1ListResult(c1List);
        }else {
            // addAll copies the parsed entries into the fresh list, so the listener receives this
            // ArrayList rather than the parser's own list.
            c1List.addAll(JsonUtils.parseArray(json, C1DevInfo.class));
            listener.onGetC1ListResult(c1List);
        }
    }

    /**
     * Same location and permission gate as connectWifi, then reports 1 if WifiUtils sees ssid as
     * connected and 0 in every other case, including a refused permission.
     */
    public void checkWifiConnected(Context context, String ssid, OnConnectStatusListener listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//定位服务被关闭
            ToastUtils.show( "权限被禁止，请打开定位服务");
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            listener.onConnectStatusResult(0);
            return;
        }
        PermissionRequester.getInstance().request(context, 5, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean aBoolean) {
                if (aBoolean) {
                    if (WifiUtils.withContext(context).isWifiConnected(ssid)){
                        listener.onConnectStatusResult(1);
                    }else {
                        Logger2.log(ssid + "未连接");
                        listener.onConnectStatusResult(0);
                    }
                } else {
                    listener.onConnectStatusResult(0);
                }
            }
        }, PermissionConstants.LOCATION_PERMISSIONS);
    }

    /**
     * Returns the live shared list rather than a copy, so changes made by the caller are seen by
     * connectWifi.
     */
    public static List<ScanResult> getScanResults(WifiConnectManager manager) {
        return manager.scanResults;
    }

    /**
     * 获取当前连接wifi的SSID，没有权限时返回空字符串
     */
    public String getCurrentSsid(Context context) {
        // On SDK 33 and up both NEARBY_WIFI_DEVICES and fine location must be granted, below that
        // fine location alone; a missing permission returns an empty string. The branches differ
        // in quoting: the newer path returns the SSID as WifiInfo gives it, quoted for UTF-8
        // names, while the older path strips quotes, so Home comes back as "Home" and Home
        // respectively.
        String ssid = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                ssid = wifiManager.getConnectionInfo().getSSID();
                if (!TextUtils.isEmpty(ssid) && (ssid.startsWith("WelveVio_C1_") || ssid.startsWith("welvevio_c1_"))){
                }
                return ssid;
            }
            return "";
        }else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            // replace removes every double quote, including any inside the name itself.
            ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
            if (!TextUtils.isEmpty(ssid) && (ssid.startsWith("WelveVio_C1_") || ssid.startsWith("welvevio_c1_"))){
            }
        }
        return ssid;
    }

    /**
     * 是否连接了C1设备网络
     * @param context 上下文
     * @return 连接了：true, 没有连接：false
     */
    @SuppressLint("MissingPermission")
    public boolean isConnectedToC1(Context context) {
        // Without fine location permission this returns false without reading the SSID.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        @SuppressLint("MissingPermission") String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        // Matches either listed spelling of the C1 prefix anywhere in the name, not only at its
        // start; a quoted SSID made of the prefix followed by 01 contains the prefix once its
        // quotes are stripped, so this returns true.
        if (!TextUtils.isEmpty(ssid) && (ssid.contains("WelveVio_C1_") || ssid.contains("welvevio_c1_"))){
            return true;
        }
        return false;
    }

    /**
     * Removes the first saved network whose SSID equals ssid through the platform WifiManager and
     * returns true only if removeNetwork reports success; a missing permission or no match returns
     * false.
     */
    public boolean removeWifiNetwork(Context context, String ssid) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean netId = false;
        // WifiConfiguration.SSID holds the name in double quotes, so ssid Home is compared as
        // "Home".
        String formatSsid = "\"" + ssid + "\"";
        // Same permission rule as getCurrentSsid: SDK 33 and up needs both permissions, older
        // releases need fine location alone.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                Logger2.log("移除热点4："+ ssid +" 失败");
                return false;
            }
        }else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger2.log("移除热点4："+ ssid +" 失败");
                return false;
            }
        }
        @SuppressLint("MissingPermission") List<WifiConfiguration> wifiList = wifiManager.getConfiguredNetworks();
        // A null from getConfiguredNetworks is treated as an empty list, so the loop runs zero
        // times and the method returns false.
        for (WifiConfiguration config : wifiList != null ? wifiList : new ArrayList<WifiConfiguration>()) {
            if (formatSsid.equals(config.SSID)) {
                // After removal the configuration is saved and a reconnect requested, then the
                // method returns at once, so only the first matching entry is removed even if ssid
                // is saved twice.
                netId = wifiManager.removeNetwork(config.networkId);
                wifiManager.saveConfiguration();
                wifiManager.reconnect();
                Logger2.log("移除热点5："+ formatSsid + ((netId)?"成功":"失败"));
                return netId;
            }
        }
        // Reached only when no saved entry matched ssid; logs that failure before returning.
        if (netId == false){
            Logger2.log("移除热点6："+ formatSsid +" 失败");
        }
        return netId;
    }




}
