/*
 * Holds one device record for a user: serial, MAC, names, key and secret, version, pairing and
 * status flags, a switch timer string, dates and display fields. Its getters form fallback chains:
 * getMac falls back to getMac_address and getName_two falls back to getName, and every string
 * getter ends in "" rather than null. toString, by contrast, prints the raw fields.
 */
package com.talralio.common.bean.pc20;

import android.text.TextUtils;

import java.io.Serializable;

public class CupUserDevicesEntity implements Serializable {

    /**
     * Fixes the class version that Java serialization checks on deserialization, so it does not
     * change when the class is recompiled after edits.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private long user_id;
    private String sn;
    private String mac;
    private String name;
    private String name_two;
    private String key;
    private String secret;
    private String version;
    private int isPaired;
    private int status;
    private String switch_timer;
    private String record_date;
    private String update_date;
    private int is_manage;
    private String mac_address;
    private String nickname;
    private String avatar_uri;

    public String getAvatar_uri() {
        // TextUtils.isEmpty covers both null and "", so each string getter here returns "" when
        // its field is unset.
        return TextUtils.isEmpty(avatar_uri) ? "" : avatar_uri;
    }

    public int getId() {
        return id;
    }

    public int getIsPaired() {
        return isPaired;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public String getKey() {
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public String getMac() {
        // Prefers mac and falls back to the mac_address getter. For example, mac null and
        // mac_address "AA" gives "AA"; both empty gives "".
        return TextUtils.isEmpty(mac) ? getMac_address() : mac;
    }

    public String getMac_address() {
        return TextUtils.isEmpty(mac_address) ? "" : mac_address;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getName_two() {
        // Prefers name_two, then name, then "". For example, name_two "" and name "X" returns "X".
        return TextUtils.isEmpty(name_two) ? getName() : name_two;
    }

    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    public String getSecret() {
        return TextUtils.isEmpty(secret) ? "" : secret;
    }

    public String getSn() {
        return TextUtils.isEmpty(sn) ? "" : sn;
    }

    public int getStatus() {
        return status;
    }

    public String getSwitch_timer() {
        return TextUtils.isEmpty(switch_timer) ? "" : switch_timer;
    }

    public String getUpdate_date() {
        return TextUtils.isEmpty(update_date) ? "" : update_date;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getVersion() {
        return TextUtils.isEmpty(version) ? "" : version;
    }

    public void setAvatar_uri(String avatar_uri) {
        this.avatar_uri = avatar_uri;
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

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_two(String name_two) {
        this.name_two = name_two;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setSwitch_timer(String switch_timer) {
        this.switch_timer = switch_timer;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields instead of calling the getters. Null fields therefore print
        // as null, and mac shows without the mac_address fallback.
        return "CupUserDevicesEntity{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", name_two='" + name_two + '\'' +
                ", key='" + key + '\'' +
                ", secret='" + secret + '\'' +
                ", version='" + version + '\'' +
                ", isPaired=" + isPaired +
                ", status=" + status +
                ", switch_timer='" + switch_timer + '\'' +
                ", record_date='" + record_date + '\'' +
                ", update_date='" + update_date + '\'' +
                ", is_manage=" + is_manage +
                ", mac_address='" + mac_address + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar_uri='" + avatar_uri + '\'' +
                '}';
    }
}
