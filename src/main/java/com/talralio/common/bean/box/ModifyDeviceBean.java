/*
 * Carries an imei and a device_name. The getters return them as stored, so unlike the device
 * entities a null stays null, and toString quotes both.
 */
package com.talralio.common.bean.box;

public class ModifyDeviceBean {

    private String imei;
    private String device_name;


    public String getDevice_name() {
        return device_name;
    }

    public String getImei() {
        return imei;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    @Override
    public String toString() {
        return "ModifyDeviceBean{" +
                "imei='" + imei + '\'' +
                ", device_name='" + device_name + '\'' +
                '}';
    }
}
