/*
 * Groups a list of hours with a list of Record entries, and both list getters substitute an empty
 * list for a missing one. Record is a static nested class that also implements Serializable. That
 * is required because the outer class holds Record objects, and Java serialization throws
 * NotSerializableException on any non-serializable object it reaches. Neither class declares
 * serialVersionUID, so field changes break compatibility with previously serialized data.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * APP使用的记录信息
 */
public class C50AppUseRecordsBean implements Serializable {
    private List<Integer> hours;
    private List<Record> record;

    /**
     * When hours is null, a fresh ArrayList is created on every call and is not stored, so items
     * added to the returned list are lost; call setHours first to get a list the bean keeps.
     */
    public List<Integer> getHours() {
        return hours == null ? new ArrayList<>() : hours;
    }

    public List<Record> getRecord() {
        return record==null? new ArrayList<>():record;
    }

    public void setHours(List<Integer> hours) {
        this.hours = hours;
    }

    public void setRecord(List<Record> record) {
        this.record = record;
    }

    /**
     * Unlike the outer class's getters, every String getter here maps null or empty to "",
     * including record_date and package_name.
     */
    public static class Record implements Serializable {
        private String app_name;
        private long create_time;
        private int category;
        private String record_date;
        private int hour;
        private int num;
        private String icon_uri;
        private int use_time;
        private String package_name;

        public String getApp_name() {
            return TextUtils.isEmpty(app_name) ? "" : app_name;
        }

        public int getCategory() {
            return category;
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

        public String getPackage_name() {
            return TextUtils.isEmpty(package_name)? "" : package_name;
        }

        public String getRecord_date() {
            return TextUtils.isEmpty(record_date) ? "": record_date;
        }

        public int getUse_time() {
            return use_time;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setCategory(int category) {
            this.category = category;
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

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setUse_time(int use_time) {
            this.use_time = use_time;
        }
    }
}
