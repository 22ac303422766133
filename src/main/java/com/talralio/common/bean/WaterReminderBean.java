/*
 * Describes one device-like record: ids, an owner user id, a name, MAC and serial strings, key and
 * secret strings, dates, management and status flags, a version, a nested WaterReminderInfoBean
 * and a pairing flag. Every getter returns its field as stored with no fallback, so unset strings
 * and switch_timer read as null and unset ints read as 0. The class is Serializable, so the nested
 * WaterReminderInfoBean must also be Serializable for an instance to be written out.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class WaterReminderBean implements Serializable {

    private int id;
    private String user_id;
    private String name;
    private String mac;
    private String sn;
    /**
     * key and secret are stored as given and are part of any serialized copy of this object, since
     * neither field is transient.
     */
    private String key;
    private String secret;
    private String record_date;
    /**
     * create_time is an int while record_date and update_date are strings, so times here come in
     * two forms.
     */
    private int create_time;
    /**
     * is_manage and status are ints with no range check here.
     */
    private int is_manage;
    private int status;
    private String update_date;
    private String version;
    private WaterReminderInfoBean switch_timer; //饮水提醒相关信息bean

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads isPaired, which is declared at the bottom of the class. Java resolves instance fields
     * regardless of where they are declared.
     */
    public int getIsPaired() {
        return isPaired;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public String getKey() {
        return key;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getSecret() {
        return secret;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public WaterReminderInfoBean getSwitch_timer() {
        return switch_timer;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVersion() {
        return version;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPaired(int isPaired) {
        this.isPaired = isPaired;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSwitch_timer(WaterReminderInfoBean switch_timer) {
        this.switch_timer = switch_timer;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    /**
     * A normal instance field despite its place after the methods. It starts at 0 until
     * setIsPaired runs.
     */
    private int isPaired;
}
