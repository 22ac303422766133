/*
 * Serializable record of a device entry with id, mac, version, devices and create_time. The fields
 * are public as well as having getters and setters, so code can change them directly. Numeric
 * fields default to 0 and strings to null when unset.
 */
package com.talralio.common.bean.device;

import java.io.Serializable;

public class DevMacInfo implements Serializable {
    public long create_time;
    public String devices;
    public int id;
    public String mac;
    public String version;

    public long getCreate_time() {
        return create_time;
    }

    public String getDevices() {
        return devices;
    }

    public int getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getVersion() {
        return version;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
