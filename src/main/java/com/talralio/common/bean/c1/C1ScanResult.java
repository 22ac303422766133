/*
 * Holds a BSSID and SSID pair; the fields are public, so direct field access and the accessors
 * read and write the same values.
 */
package com.talralio.common.bean.c1;

public class C1ScanResult {

    public String BSSID;
    public String SSID;

    public String getBSSID() {
        return BSSID;
    }

    public String getSSID() {
        return SSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
