/*
 * Describes one device as a Serializable record of int ids and codes plus string identifiers. The
 * four string getters return "" for null or empty values and the three ints default to 0, so reads
 * through getters never yield null. Setters store values unchanged, so the fields themselves can
 * still be null.
 */
package com.talralio.common.bean.epen;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 功能描述：设备信息
 */

public class EpenDevicesBean implements Serializable {
    /**
     * Kept at 1L, so adding a field still lets earlier serialized forms load, with the new field
     * at its default.
     */
    private static final long serialVersionUID = 1L;
    /*
     *设备id
     * */
    private int device_id;

    /*
     * imei
     * */
    private String imei;
    /*
     *设备版本
     * */
    private String device_version;
    /*
     *设备编号
     * */
    private String device_no;
    /*
     *设备名称
     * */
    private String device_name;
    /*
     *设备语言
     * */
    private int lang_type;

    /*
     *设备分类
     * */
    private int device_category;

    public int getDevice_category() {
        return device_category;
    }

    public int getDevice_id() {
        return device_id;
    }

    /**
     * An unset name (null) and "" both come back as "", so an empty result cannot tell the two
     * apart.
     */
    public String getDevice_name() {
        return TextUtils.isEmpty(device_name) ? "" : device_name;
    }

    public String getDevice_no() {
        return TextUtils.isEmpty(device_no) ? "" : device_no;
    }

    public String getDevice_version() {
        return TextUtils.isEmpty(device_version) ? "" : device_version;
    }

    public String getImei() {
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    public int getLang_type() {
        return lang_type;
    }

    public void setDevice_category(int device_category) {
        this.device_category = device_category;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    /**
     * There is no trimming or validation. A blank string such as " " is not empty to
     * TextUtils.isEmpty and is returned as is.
     */
    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLang_type(int lang_type) {
        this.lang_type = lang_type;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getters, so unset strings appear as null here even though
        // the getters return "".
        return "EpenDevicesBean{" +
                "device_id=" + device_id +
                ", imei='" + imei + '\'' +
                ", device_version='" + device_version + '\'' +
                ", device_no='" + device_no + '\'' +
                ", device_name='" + device_name + '\'' +
                ", lang_type=" + lang_type +
                '}';
    }
}
