/*
 * Describes one device entry: ids and settings as ints, several strings, and a ContentBean of five
 * string values, all set through setters and read through getters without validation. Most string
 * getters turn null or empty into "". Two getters read device_name but differ: getDeviceName only
 * normalizes it, while getDevice_name prefers device_alias. ContentBean is null until setContent
 * is called.
 */
package com.talralio.common.bean.vocabularyCard;

import android.text.TextUtils;

public class GetDevicesEntity {

    private int id;
    private String user_id;
    private int device_id;
    private String device_alias;
    private int usg;
    private int group_id;
    private int grade_id;
    private int class_id;
    private ContentBean content;
    private int status;
    private String record_date;
    private long create_time;
    private String imei;
    private int sync_day;
    private String device_name;

    public int getClass_id() {
        return class_id;
    }

    /**
     * Returns the stored ContentBean reference, or null when none was set.
     */
    public ContentBean getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }


    /**
     * Returns device_name alone, ignoring any alias, with null or empty turned into "".
     */
    public String getDeviceName() {
        return TextUtils.isEmpty(device_name) ? "" : device_name;
    }

    public String getDevice_alias() {
        return TextUtils.isEmpty(device_alias) ? "" : device_alias;
    }

    public int getDevice_id() {
        return device_id;
    }

    // Shows the alias when one is set, otherwise the raw device name.
    public String getDevice_name() {
        // This tests getDevice_alias() rather than the field, and that getter already maps null to
        // "". The fallback returns the raw field, so with neither an alias nor a name the result
        // is null, not "". For example, alias "Kid" gives "Kid", and alias null with name "Tab"
        // gives "Tab".
        return TextUtils.isEmpty(getDevice_alias()) ? device_name : getDevice_alias();
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    /**
     * imei is kept as a String, so every character, including leading zeros, is preserved; the
     * getter gives "" when unset.
     */
    public String getImei() {
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    public int getStatus() {
        return status;
    }

    /**
     * sync_day is an int and reads 0 when unset; toString prints it in quotes even though it is a
     * number.
     */
    public int getSync_day() {
        return sync_day;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    public int getUsg() {
        return usg;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDevice_alias(String device_alias) {
        this.device_alias = device_alias;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSync_day(int sync_day) {
        this.sync_day = sync_day;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsg(int usg) {
        this.usg = usg;
    }

    @Override
    public String toString() {
        // Prints raw fields, so a missing device_alias or imei shows as null here even though the
        // getters return "".
        return "GetDevicesEntity{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", device_id=" + device_id +
                ", device_alias='" + device_alias + '\'' +
                ", usg=" + usg +
                ", group_id=" + group_id +
                ", grade_id=" + grade_id +
                ", class_id=" + class_id +
                ", content=" + content +
                ", status=" + status +
                ", record_date='" + record_date + '\'' +
                ", create_time=" + create_time +
                ", imei='" + imei + '\'' +
                ", sync_day='" + sync_day + '\'' +
                ", device_name='" + device_name + '\'' +
                '}';
    }

    /**
     * Five string values, each returned as "" for null or empty, so callers must check for empty
     * before parsing values such as number and cost.
     */
    public static class ContentBean {

        private String remember;
        private String objective;
        private String number;
        private String cost;
        private String word;

        public String getCost() {
            return TextUtils.isEmpty(cost) ? "" : cost;
        }

        public String getNumber() {
            return TextUtils.isEmpty(number) ? "" : number;
        }

        public String getObjective() {
            return TextUtils.isEmpty(objective) ? "" : objective;
        }

        public String getRemember() {
            return TextUtils.isEmpty(remember) ? "" : remember;
        }

        public String getWord() {
            return TextUtils.isEmpty(word) ? "" : word;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public void setRemember(String remember) {
            this.remember = remember;
        }

        public void setWord(String word) {
            this.word = word;
        }

        @Override
        public String toString() {
            // Prints word first even though it is declared last.
            return "ContentBean{" +
                    "word='" + word + '\'' +
                    ", remember='" + remember + '\'' +
                    ", objective='" + objective + '\'' +
                    ", number='" + number + '\'' +
                    ", cost='" + cost + '\'' +
                    '}';
        }
    }
}
