/*
 * Carries the outcome of a device connection as a status flag and an optional message.
 */
package com.talralio.common.bean.device;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 设备连接成功实体类
 */
public class DeviceConnectEntity implements Serializable {

    /**
     * Defaults to 1, so a freshly built entity reports success until setDeviceStatus(0) is called.
     */
    private int deviceStatus = 1; //设备状态，0表示连接失败 1表示连接成功
    private String deviceMsg; //设备携带信息


    public String getDeviceMsg() {
        return TextUtils.isEmpty(deviceMsg) ? "" : deviceMsg;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceMsg(String deviceMsg) {
        this.deviceMsg = deviceMsg;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    @Override
    public String toString() {
        // Prints the raw deviceMsg field, so a null message shows as 'null' here while
        // getDeviceMsg returns "".
        return "DeviceConnectEntity{" +
                "deviceStatus=" + deviceStatus +
                ", deviceMsg='" + deviceMsg + '\'' +
                '}';
    }
}
