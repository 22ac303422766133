/*
 * Holds one record of a device Wi-Fi list as plain data that can be serialized. Setters store
 * values unchecked and getters return them as stored, except the name and serial-number getters,
 * which turn null into an empty string. No call order is needed.
 */
package com.talralio.common.bean.a4;

import android.text.TextUtils;

import com.talralio.common.bean.DevInfo;

import java.io.Serializable;

/**
 * 获取TCP设备的WIFI列表
 */
@SuppressWarnings("ALL")
public class GetWifiDeviceListEntity implements Serializable {

    /**
     * Kept at 1 so stored objects still deserialize after compatible field changes; an
     * incompatible change without a new value makes old data fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false and is serialized together with the other fields.
     */
    private boolean select;     // 设备是否选中

    private int id;             // wifi 表ID
    private String imei = "";          // 设备序列号
    private String device_name = "";   // 设备昵称
    private int is_manage;      // 0：未管理，1：管理中
    private int is_default;     // 0：非默认，1：默认打印设备
    private int status;         // 上下线状态，0：离线，1：在线
    private long create_time;           // 添加时间
    private DevInfo devices;    // 设备信息

    public long getCreate_time() {
        return create_time;
    }

    public String getDevice_name() {
        // TextUtils.isEmpty is true for both null and "", so after setDevice_name(null) this still
        // returns "", while toString prints "null".
        return TextUtils.isEmpty(device_name) ? "" : device_name;
    }

    /**
     * May be null; no default object is created, so callers must check before use.
     */
    public DevInfo getDevices() {
        return devices;
    }

    public int getId() {
        return id;
    }

    public String getImei() {
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevices(DevInfo devices) {
        this.devices = devices;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "GetWifiDeviceListEntity{" +
                "select=" + select +
                ", id=" + id +
                ", imei='" + imei + '\'' +
                ", device_name='" + device_name + '\'' +
                ", is_manage=" + is_manage +
                ", is_default=" + is_default +
                ", status=" + status +
                ", create_time=" + create_time +
                ", devices=" + devices +
                '}';
    }
}
