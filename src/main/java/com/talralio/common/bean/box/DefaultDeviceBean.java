/*
 * Bean pairing an imei string with an int mode. The getters return fields as stored, so imei can
 * be null and mode is 0 until set, and toString prints both.
 */
package com.talralio.common.bean.box;

public class DefaultDeviceBean {

    private String imei;
    private int mode;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "DefaultDeviceBean{" +
                "imei='" + imei + '\'' +
                ", mode=" + mode +
                '}';
    }
}
