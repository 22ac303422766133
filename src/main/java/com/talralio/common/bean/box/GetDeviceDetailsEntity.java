/*
 * Describes one device record with a nested DevicesBean and a list of UserBean entries. All three
 * types implement Serializable, which Java serialization needs for every object in the graph. Most
 * String getters turn null or empty into "", and getUser turns a null list into an empty one, so
 * callers can skip null checks there. Setters store values as given, so these defaults apply only
 * on read and the fields underneath can still be null.
 */
package com.talralio.common.bean.box;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDeviceDetailsEntity implements Serializable {
    private DevicesBean devices;
    private int id;
    private String imei;
    private String device_name;
    private int is_manage;
    private int is_default;
    private String mdCode;
    private int status;// 0已拒绝 1 拥有者 2 申请中
    private int create_time;
    private String wifi_suffix;
    private List<UserBean> user;
    private String wifiLast;

    /**
     * No other member touches this field; it stays false until setNew is called.
     */
    private boolean isNew;

    public int getCreate_time() {
        return create_time;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing or blank name comes back as ""
     * and this getter never returns null. The other String getters in this file that use TextUtils
     * follow the same rule.
     */
    public String getDevice_name() {
        return TextUtils.isEmpty(device_name) ? "" : device_name;

    }

    /**
     * No default here: this returns null when devices was never set.
     */
    public DevicesBean getDevices() {
        return devices;
    }

    public int getId() {
        return id;
    }

    public String getImei() {
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    /**
     * is_default and is_manage are ints returned as stored. No range is checked, and an unset
     * value reads 0.
     */
    public int getIs_default() {
        return is_default;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public String getMdCode() {
        return TextUtils.isEmpty(mdCode) ? "" : mdCode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * When user is null, a new empty ArrayList is built on each call and never stored. So with
     * user null, getUser().add(u) followed by getUser().size() gives 0. Call setUser to attach a
     * list that keeps its elements.
     */
    public List<UserBean> getUser() {
        return user == null ? new ArrayList<UserBean>() : user;
    }

    public String getWifiLast() {
        return TextUtils.isEmpty(wifiLast) ? "" : wifiLast;

    }

    /**
     * Unlike getWifiLast, this getter has no "" default and returns null when wifi_suffix is
     * unset.
     */
    public String getWifi_suffix() {
        return wifi_suffix;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevices(DevicesBean devices) {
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

    public void setMdCode(String mdCode) {
        this.mdCode = mdCode;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public void setWifiLast(String wifiLast) {
        this.wifiLast = wifiLast;
    }

    public void setWifi_suffix(String wifi_suffix) {
        this.wifi_suffix = wifi_suffix;
    }

    /**
     * Device details nested in the record. Its String getters default to "", while device_status,
     * id and create_time read 0 when unset. It repeats imei, device_name, id and create_time from
     * the outer class, but the two copies are stored separately, so setting one does not change
     * the other.
     */
    public static class DevicesBean implements Serializable {
        private String device_wifi;
        private String record_date;
        private int device_status;
        private int id;
        private String imei;
        private String device_brand;
        private String device_name;
        private String update_time;
        private int create_time;

        public int getCreate_time() {
            return create_time;
        }

        public String getDevice_brand() {
            return TextUtils.isEmpty(device_brand) ? "" : device_brand;

        }

        public String getDevice_name() {
            return TextUtils.isEmpty(device_name) ? "" : device_name;

        }

        public int getDevice_status() {
            return device_status;
        }

        public String getDevice_wifi() {
            return TextUtils.isEmpty(device_wifi) ? "" : device_wifi;

        }

        public int getId() {
            return id;
        }

        public String getImei() {
            return TextUtils.isEmpty(imei) ? "" : imei;

        }

        public String getRecord_date() {
            return TextUtils.isEmpty(record_date) ? "" : record_date;

        }

        public String getUpdate_time() {
            return TextUtils.isEmpty(update_time) ? "" : update_time;

        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDevice_brand(String device_brand) {
            this.device_brand = device_brand;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setDevice_status(int device_status) {
            this.device_status = device_status;
        }

        public void setDevice_wifi(String device_wifi) {
            this.device_wifi = device_wifi;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * One element of the user list. It carries its own is_manage, is_default and status values,
     * stored apart from the outer record's fields of the same names.
     */
    public static class UserBean implements Serializable {
        private int is_manage;
        private int is_default;
        private int status;//0已拒绝 1 拥有者 2 申请中
        private int user_uuid;
        private String device_name;
        private String imei;
        private String nick_name;
        private int id;
        private int create_time;

        public int getCreate_time() {
            return create_time;
        }

        /**
         * device_name, imei and nick_name read back as "" for null or empty, while the int fields
         * read 0 when unset.
         */
        public String getDevice_name() {
            return TextUtils.isEmpty(device_name) ? "" : device_name;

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

        public String getNick_name() {
            return TextUtils.isEmpty(nick_name) ? "" : nick_name;
        }

        public int getStatus() {
            return status;
        }

        public int getUser_uuid() {
            return user_uuid;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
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

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_uuid(int user_uuid) {
            this.user_uuid = user_uuid;
        }
    }
}
