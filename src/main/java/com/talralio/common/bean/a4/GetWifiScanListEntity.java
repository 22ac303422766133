/*
 * Holds one Wi-Fi scan result: a name, an encryption code and a signal strength, with plain
 * getters and setters.
 */
package com.talralio.common.bean.a4;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 获得TCP设备WIFI扫描列表
 */
@SuppressWarnings("ALL")
public class GetWifiScanListEntity implements Serializable {

    private String ssid = "";      // ssid
    private int encr;       // 加密方式
    private int rssi;       // 接收的信号强度指示

    public int getEncr() {
        return encr;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSsid() {
        // Returns "" for null or empty, so a null passed to setSsid never reaches callers, though
        // toString still shows "null".
        return TextUtils.isEmpty(ssid) ? "" : ssid;
    }

    /**
     * Stored as given; no code or range check is made.
     */
    public void setEncr(int encr) {
        this.encr = encr;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return "GetWifiScanListEntity{" +
                "ssid='" + ssid + '\'' +
                ", encr=" + encr +
                ", rssi=" + rssi +
                '}';
    }
}
