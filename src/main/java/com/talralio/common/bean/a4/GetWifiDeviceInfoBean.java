/*
 * Describes one device as returned with its id, name, imei, status, manager and default flags,
 * creation value, the users linked to it and its device list. The String getters turn null into
 * "", while the list getters return the stored lists as they are. The fields are filled through
 * setters and printed in full by toString.
 */
package com.talralio.common.bean.a4;

import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;

import java.util.List;

/**
 * 获取设备信息  根据 返回的is_default 判断 是  激活设备 或者 未激活设备
 */

public class GetWifiDeviceInfoBean {

    /**
     * user : []
     * imei : 
     * is_manage : 1
     * id : 1
     * status : 1
     * device_name : 
     * devices : []
     * is_default : 0
     * create_time : 1534738812
     */

    private String imei;
    private String device_name;
    private int is_manage;// 是否管理员 0 不是 1是
    private int id; // devicesID
    private int status;// 设备状态 0 禁用 1启用 2禁止登入
    /**
     * The lists may be empty, but they are null if they were never set, and getDevices and getUser
     * return them unchanged.
     */
    private List<DevInfo> devices; // 如果没有 返回空数组 []
    private int is_default;//否激活设备 对于用户未激活  0 没有关联用户 1 关联用户
    private int create_time;//激活时间
    private List<GetDeviceDetailsEntity.UserBean> user; // 参与用户 数组

    public int getCreate_time() {
        return create_time;
    }

    public String getDevice_name() {
        // Returns "" instead of null, so display code can use the name directly.
        return device_name == null ? "" : device_name;
    }

    public List<DevInfo> getDevices() {
        // Returns the stored list itself, so changes made by a caller show up in this object.
        return devices;
    }

    public int getId() {
        return id;
    }

    public String getImei() {
        return imei == null ? "" : imei;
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

    public List<GetDeviceDetailsEntity.UserBean> getUser() {
        return user;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevices(List<DevInfo> devices) {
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(List<GetDeviceDetailsEntity.UserBean> user) {
        this.user = user;
    }

    /**
     * Reads the fields directly rather than through the getters, so a null imei or device_name
     * prints as 'null' here even though the getters return "". The lists are printed with their
     * own toString.
     */
    @Override public String toString() {
        return "GetWifiDeviceInfoBean{" +
            "id=" + id +
            ", imei='" + imei + '\'' +
            ", device_name='" + device_name + '\'' +
            ", is_manage=" + is_manage +
            ", is_default=" + is_default +
            ", status=" + status +
            ", create_time=" + create_time +
            ", user=" + user +
            ", devices=" + devices +
            '}';
    }
}
