/*
 * Bean holding one wifiName string; the field is package-private, so code in the same package can
 * read it directly.
 */
package com.talralio.common.bean.box;

public class BoxWifiInfoBean {
    String wifiName;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
