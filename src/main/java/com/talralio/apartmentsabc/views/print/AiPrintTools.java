/*
 * Holds process-wide Wi-Fi print state: a monitor, a connector, a read mark and a listener for
 * Wi-Fi details. It reads the SSID of the current connection, and reset releases the connector and
 * clears everything.
 */
package com.talralio.apartmentsabc.views.print;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import unnamed.Logger2;
import unnamed.WifiConnector;
import unnamed.WifiMonitor;

public class AiPrintTools {

    private AiPrintTools() {
    }

    /**
     * Double-checked locking on this volatile field creates exactly one instance, even under
     * concurrent first calls.
     */
    public static volatile AiPrintTools instance;
    public WifiMonitor wifiMonitor;
    public WifiConnector wifiConnector;
    public ReadMark readMark = ReadMark.NONE;
    public OnWifiDataListener wifiDataListener;

    public static AiPrintTools getInstance() {
        if (instance == null) {
            synchronized (AiPrintTools.class) {
                if (instance == null) {
                    instance = new AiPrintTools();
                }
            }
        }
        return instance;
    }


    public String getSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Logger2.info("wifiInfo = " + wifiInfo.toString());
        Logger2.info("SSID = " + wifiInfo.getSSID());
        // Android usually returns the SSID in double quotes, and returns a placeholder when it is
        // unknown.
        return wifiInfo.getSSID();
    }


    public void reset() {
        // The connector is released before it is dropped. The monitor is only dropped, and
        // readMark goes back to NONE.
        if (wifiConnector != null) {
            wifiConnector.release();
            wifiConnector = null;
        }
        wifiMonitor = null;
        readMark = ReadMark.NONE;
        wifiDataListener = null;
    }

    public void setWifiDataListener(OnWifiDataListener wifiDataListener) {
        this.wifiDataListener = wifiDataListener;
    }

    public interface OnWifiDataListener {
        void onWifiInfo(String wifiInfo);

        void onWifiSSID(String ssid);

        void onWifiPassword(String password);

        void onWifiDHCP(boolean isDHCP);

        void onIpInfo(String ip, String mask, String gateway);

        void onWifiLinkState(boolean linkState);
    }
}
