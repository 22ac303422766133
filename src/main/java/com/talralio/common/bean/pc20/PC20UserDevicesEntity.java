/*
 * Holds one device record as a mutable bean, filled from JSON (the fastjson annotation below names
 * one key) or through the setters, and read back through the getters. String getters never return
 * null: a null or empty stored value comes back as "", except wifi status, which comes back as
 * "0", and the two alternate names, which fall back to the device name. Int fields start at 0
 * unless given an initial value below, so a key missing from the parsed data reads as that
 * default. The class implements Serializable, so an instance can be passed whole between
 * components.
 */
package com.talralio.common.bean.pc20;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PC20UserDevicesEntity implements Serializable {

    /**
     * Fixed stream version: serialized copies stay readable after field changes only while this
     * stays 1L and the changes are compatible ones, such as added fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts at 1 rather than 0, so a record parsed without this key reads as 1; print_density and
     * print_mode below follow the same pattern.
     */
    private int auto_save = 1;
    private int auto_shutdown_time;
    private int battery_level;
    /**
     * bind_num, is_manage and print_mistake_no are set to 0 explicitly, which matches the int
     * default; a parse that lacks these keys leaves them at 0.
     */
    private int bind_num = 0;
    private String birthday;
    /**
     * Held as long, unlike the int counters, so values above Integer.MAX_VALUE (2,147,483,647) fit
     * without overflow.
     */
    private long card_4g_active_time;
    private int card_4g_level;
    private int card_4g_mode;
    private int card_4g_status;
    private int card_4g_type;
    private int class_id;
    private String class_name;
    private String device_icon;
    private String device_id;
    private String device_name;

    private String device_sn;
    private String firmware_version;
    private int grade_id;
    private int id;
    private int is_manage = 0;
    private String mac_address;
    private String name_two;
    /**
     * Binds the JSON key nick_name to this field explicitly; the key is the same as the field
     * name.
     */
    @JSONField(name = "nick_name")
    private String nick_name;
    private int print_density = 1;
    private int print_mistake_no = 0;
    private int print_mode = 1;
    private String resolution;
    private String school;
    private int sex;
    private int signal;
    private long user_id;
    private int wifi_level;
    private int wifi_mode;
    private String wifi_name;
    /**
     * Kept as a String, not an int like the other status fields; its getter substitutes "0" when
     * the value is empty.
     */
    private String wifi_status;

    public int getAuto_save() {
        return auto_save;
    }

    public int getAuto_shutdown_time() {
        return auto_shutdown_time;
    }

    public int getBattery_level() {
        return battery_level;
    }

    public int getBind_num() {
        return bind_num;
    }

    public String getBirthday() {
        // Null and "" both come back as "", so callers can call string methods without a null
        // check; every String getter in this class follows this rule except the three below that
        // use other fallbacks.
        return TextUtils.isEmpty(birthday) ? "" : birthday;
    }

    public long getCard_4g_active_time() {
        return card_4g_active_time;
    }

    public int getCard_4g_level() {
        return card_4g_level;
    }

    public int getCard_4g_mode() {
        return card_4g_mode;
    }

    public int getCard_4g_status() {
        return card_4g_status;
    }

    public int getCard_4g_type() {
        return card_4g_type;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return TextUtils.isEmpty(class_name) ? "" : class_name;
    }

    public String getDevice_icon() {
        return TextUtils.isEmpty(device_icon) ? "" : device_icon;
    }

    public String getDevice_id() {
        return TextUtils.isEmpty(device_id) ? "" : device_id;
    }

    public String getDevice_name() {
        return TextUtils.isEmpty(device_name) ? "" : device_name;
    }

    public String getDevice_sn() {
        return TextUtils.isEmpty(device_sn) ? "" : device_sn;
    }

    public String getFirmware_version() {
        return TextUtils.isEmpty(firmware_version) ? "" : firmware_version;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public String getMac_address() {
        return TextUtils.isEmpty(mac_address) ? "" : mac_address;
    }

    public String getName_two() {
        // Falls back through getDevice_name: with name_two empty and device_name "A1" it returns
        // "A1", and with both empty it returns ""; the stored field is left unchanged.
        return TextUtils.isEmpty(name_two) ? getDevice_name() : name_two;
    }

    public String getNick_name() {
        // Same fallback as getName_two: nick_name wins when non-empty, otherwise the device name,
        // otherwise "".
        return TextUtils.isEmpty(nick_name) ? getDevice_name() : nick_name;
    }

    public int getPrint_density() {
        return print_density;
    }

    public int getPrint_mistake_no() {
        return print_mistake_no;
    }

    public int getPrint_mode() {
        return print_mode;
    }

    public String getResolution() {
        return TextUtils.isEmpty(resolution) ? "" : resolution;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school) ? "" : school;
    }

    public int getSex() {
        return sex;
    }

    public int getSignal() {
        return signal;
    }

    public int getWifi_level() {
        return wifi_level;
    }

    public int getWifi_mode() {
        return wifi_mode;
    }

    public String getWifi_name() {
        return TextUtils.isEmpty(wifi_name) ? "" : wifi_name;
    }

    public String getWifi_status() {
        // A null or empty status reads as "0" rather than "", so code comparing against "0" treats
        // a missing status the same as a stored "0".
        return TextUtils.isEmpty(wifi_status) ? "0" : wifi_status;
    }

    public void setAuto_save(int auto_save) {
        this.auto_save = auto_save;
    }

    public void setAuto_shutdown_time(int auto_shutdown_time) {
        this.auto_shutdown_time = auto_shutdown_time;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public void setBind_num(int bind_num) {
        this.bind_num = bind_num;
    }

    /**
     * Setters store the value as given, null included; substitution happens only on read, so the
     * raw field can still be null.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard_4g_active_time(long card_4g_active_time) {
        this.card_4g_active_time = card_4g_active_time;
    }

    public void setCard_4g_level(int card_4g_level) {
        this.card_4g_level = card_4g_level;
    }

    public void setCard_4g_mode(int card_4g_mode) {
        this.card_4g_mode = card_4g_mode;
    }

    public void setCard_4g_status(int card_4g_status) {
        this.card_4g_status = card_4g_status;
    }

    public void setCard_4g_type(int card_4g_type) {
        this.card_4g_type = card_4g_type;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setDevice_icon(String device_icon) {
        this.device_icon = device_icon;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Changing device_name also changes what getName_two and getNick_name return while those two
     * fields are empty.
     */
    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setName_two(String name_two) {
        this.name_two = name_two;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPrint_density(int print_density) {
        this.print_density = print_density;
    }

    public void setPrint_mistake_no(int print_mistake_no) {
        this.print_mistake_no = print_mistake_no;
    }

    public void setPrint_mode(int print_mode) {
        this.print_mode = print_mode;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setWifi_level(int wifi_level) {
        this.wifi_level = wifi_level;
    }

    public void setWifi_mode(int wifi_mode) {
        this.wifi_mode = wifi_mode;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public void setWifi_status(String wifi_status) {
        this.wifi_status = wifi_status;
    }
}
