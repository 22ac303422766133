/*
 * Carries one usage entry, with getters that return the stored values except for the two string
 * getters that substitute "". It is Serializable with a JVM-derived serialVersionUID, so changing
 * its fields breaks reading previously serialized copies.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

public class C50AppUseRecordBean implements Serializable {
    private String app_name;
    private String icon_uri;
    private int use_time;
    private int num;
    private int hour;
    private String record_date;
    private long create_time;

    /**
     * Returns "" for both a null and a zero-length name, so callers can display or concatenate it
     * without a null check.
     */
    public String getApp_name() {
        return TextUtils.isEmpty(app_name) ? "" : app_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getHour() {
        return hour;
    }

    public String getIcon_uri() {
        return TextUtils.isEmpty(icon_uri) ? "" : icon_uri;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unlike the name and icon getters, this one returns null when the value is unset.
     */
    public String getRecord_date() {
        return record_date;
    }

    public int getUse_time() {
        return use_time;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    /**
     * Reads the raw fields rather than the getters, so an unset string prints as null here even
     * though its getter would return "".
     */
    @Override
    public String toString() {
        return "C50AppUseRecordBean{" +
                "app_name='" + app_name + '\'' +
                ", icon_uri='" + icon_uri + '\'' +
                ", use_time=" + use_time +
                ", num=" + num +
                ", hour=" + hour +
                ", record_date='" + record_date + '\'' +
                ", create_time=" + create_time +
                '}';
    }
}
