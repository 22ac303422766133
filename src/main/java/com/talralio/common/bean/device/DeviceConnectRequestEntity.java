/*
 * Serializable bundle of phone and Bluetooth device details for a connection request, filled
 * through setters and read through getters. Only the two MAC getters replace null or empty with
 * ""; every other String getter can return null. toString lists all thirteen fields from their raw
 * values.
 */
package com.talralio.common.bean.device;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 设备连接请求实体类
 */
public class DeviceConnectRequestEntity implements Serializable {

    /**
     * Fixed stream version for Java serialization. Changing it makes instances serialized with the
     * old value fail to deserialize with InvalidClassException. Keeping it lets older streams
     * still load after compatible field additions.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An int defaulting to 0, so a request built without setLang_type carries the language the
     * field comment assigns to 0.
     */
    private int lang_type; //  语言类型 0中文 1英语
    private String mobileUuid; //手机的uuid
    private String mobileType; //手机型号 手机品牌
    private String mobileOs; //手机操作系统
    private String bluetoothName; //蓝牙名称
    private String deviceBleMac;  //蓝牙BLE连接Mac地址
    private String deviceEdrMac;  //蓝牙edr通讯mac地址
    private String bluetoothVersion; //蓝牙版本号
    /**
     * Stored as the String it is given; this class does not extract the broadcast bytes named in
     * the comment.
     */
    private String deviceVersion; //设备软件版本号   BLE广播信息0-5byte
    private String deviceSn;  //设备码  非appkey
    private String deviceType;  //设备型号
    /**
     * Any string is accepted; no date format is set or checked here.
     */
    private String currentDate; //时间
    private String other;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getBluetoothVersion() {
        return bluetoothVersion;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Returns "" when the BLE MAC is null or empty; e.g. a request where only the EDR MAC was set
     * yields "" here, so callers can compare with equals without a null check.
     */
    public String getDeviceBleMac() {
        return TextUtils.isEmpty(deviceBleMac) ? "" : deviceBleMac;
    }

    public String getDeviceEdrMac() {
        return TextUtils.isEmpty(deviceEdrMac) ? "" : deviceEdrMac;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public int getLang_type() {
        return lang_type;
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getMobileUuid() {
        return mobileUuid;
    }

    public String getOther() {
        return other;
    }


    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setBluetoothVersion(String bluetoothVersion) {
        this.bluetoothVersion = bluetoothVersion;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setDeviceBleMac(String deviceBleMac) {
        this.deviceBleMac = deviceBleMac;
    }

    public void setDeviceEdrMac(String deviceEdrMac) {
        this.deviceEdrMac = deviceEdrMac;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setLang_type(int lang_type) {
        this.lang_type = lang_type;
    }

    public void setMobileOs(String mobileOs) {
        this.mobileOs = mobileOs;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setMobileUuid(String mobileUuid) {
        this.mobileUuid = mobileUuid;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @Override
    public String toString() {
        // Uses the raw fields, not the getters, so an unset MAC prints as 'null' here although its
        // getter returns "".
        return "DeviceConnectRequestEntity{" +
                "lang_type=" + lang_type +
                ", mobileUuid='" + mobileUuid + '\'' +
                ", mobileType='" + mobileType + '\'' +
                ", mobileOs='" + mobileOs + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", deviceBleMac='" + deviceBleMac + '\'' +
                ", deviceEdrMac='" + deviceEdrMac + '\'' +
                ", bluetoothVersion='" + bluetoothVersion + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", currentDate='" + currentDate + '\'' +
                ", other='" + other + '\'' +
                '}';
    }
}
