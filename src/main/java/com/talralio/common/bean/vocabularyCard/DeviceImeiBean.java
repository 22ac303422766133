/*
 * Holds one imei string, read through its getter.
 */
package com.talralio.common.bean.vocabularyCard;

public class DeviceImeiBean {

    private String imei;

    public String getImei() {
        return imei;
    }
}
