/*
 * Describes one child profile with binding state, stage, class and term data, a list of books and
 * a nested device record. Every String getter in the outer class and in both nested types turns
 * null or empty into an empty string through TextUtils.isEmpty, except getName_two, which falls
 * back to the device name. Int fields are returned as stored, and lists are passed through by
 * reference. The outer bean, BooksBean and DeviceInfo are all Serializable, which Java
 * serialization needs for the nested objects reachable through device_info and books.
 */
package com.talralio.common.bean.pc20;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PC20ChildInfoBean implements Serializable {
    /**
     * is_bind, sex, stage_id and class_id are ints that default to 0 when not set. Nothing in this
     * class maps them to sex_name, stage_name or class_name, which are stored separately.
     */
    private int is_bind;
    private DeviceInfo device_info;
    private int stage_id;
    /**
     * books starts as null, and getBooks and setBooks pass the list reference straight through.
     * So, unlike the string fields, an absent list is still null for callers.
     */
    private List<BooksBean> books;
    private int sex;
    private int class_id;
    private String birthday;
    private String device_sn;
    private String school;
    private String source;
    private String stage_name;
    private String head_img;
    private String class_name;
    private String term_name;
    private String sex_name;
    private String term_tag;
    private String nick_name;

    public String getBirthday() {
        // TextUtils.isEmpty treats null and a zero-length string alike. For example, a birthday
        // never set and one set to an empty string both come back as an empty string, so callers
        // can use the result without a null check.
        return TextUtils.isEmpty(birthday) ? "" : birthday;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return TextUtils.isEmpty(class_name) ? "" : class_name;
    }

    public DeviceInfo getDevice_info() {
        // Returns the nested device record as stored, which is null until setDevice_info is
        // called; the record's own getters supply the empty-string defaults.
        return device_info;
    }

    public String getDevice_sn() {
        return TextUtils.isEmpty(device_sn) ? "" : device_sn;
    }

    public String getHead_img() {
        return TextUtils.isEmpty(head_img) ? "" : head_img;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public String getNick_name() {
        return TextUtils.isEmpty(nick_name) ? "" : nick_name;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school) ? "" : school;
    }

    public int getSex() {
        return sex;
    }

    public String getSex_name() {
        return TextUtils.isEmpty(sex_name) ? "" : sex_name;
    }

    public String getSource() {
        return TextUtils.isEmpty(source) ? "" : source;
    }

    public int getStage_id() {
        return stage_id;
    }

    public String getStage_name() {
        return TextUtils.isEmpty(stage_name) ? "" : stage_name;
    }

    public String getTerm_name() {
        return TextUtils.isEmpty(term_name) ? "" : term_name;
    }

    public String getTerm_tag() {
        return TextUtils.isEmpty(term_tag) ? "" : term_tag;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setDevice_info(DeviceInfo device_info) {
        this.device_info = device_info;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSex_name(String sex_name) {
        this.sex_name = sex_name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }

    public void setTerm_tag(String term_tag) {
        this.term_tag = term_tag;
    }

    /**
     * Static nested type for one entry of the books list. Its three String getters default to an
     * empty string, and its four ints return 0 when unset.
     */
    public static class BooksBean implements Serializable {
        private int textbook_id;
        private String course_name;
        private int mo_ren;
        private int course_id;
        private String textbook_name;
        private String version_name;
        private int version_id;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return TextUtils.isEmpty(course_name) ? "" : course_name;
        }

        public int getMo_ren() {
            return mo_ren;
        }

        public int getTextbook_id() {
            return textbook_id;
        }

        public String getTextbook_name() {
            return TextUtils.isEmpty(textbook_name) ? "" : textbook_name;
        }

        public int getVersion_id() {
            return version_id;
        }

        public String getVersion_name() {
            return TextUtils.isEmpty(version_name) ? "" : version_name;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setMo_ren(int mo_ren) {
            this.mo_ren = mo_ren;
        }

        public void setTextbook_id(int textbook_id) {
            this.textbook_id = textbook_id;
        }

        public void setTextbook_name(String textbook_name) {
            this.textbook_name = textbook_name;
        }

        public void setVersion_id(int version_id) {
            this.version_id = version_id;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }

    /**
     * Static nested type holding device state and owner details. Like the outer class, it has its
     * own birthday, sex, class_id, school, device_sn and nick_name fields; these are stored
     * independently and are not kept in step with the outer ones.
     */
    public static class DeviceInfo implements Serializable {
        private String wifi_name;
        /**
         * wifi_status, battery_level and auto_shutdown_time are plain ints with no range checks,
         * so any value a setter receives, negative included, is stored and returned unchanged.
         */
        private int wifi_status;
        private int grade_id;
        private String mac_address;
        private int auto_shutdown_time;
        private int sex;
        private int class_id;
        private int battery_level;
        private String firmware_version;
        private String name_two;
        private String birthday;
        private String resolution;
        private String device_sn;
        private String device_name;
        private String school;
        private String device_icon;
        private String nick_name;

        public int getAuto_shutdown_time() {
            return auto_shutdown_time;
        }

        public int getBattery_level() {
            return battery_level;
        }

        public String getBirthday() {
            return TextUtils.isEmpty(birthday) ? "" : birthday;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getDevice_icon() {
            return TextUtils.isEmpty(device_icon) ? "" : device_icon;
        }

        public String getDevice_name() {
            // Used both directly and as the fallback inside getName_two, so its empty-string
            // default is what getName_two ends up returning when neither name is set.
            return TextUtils.isEmpty(device_name) ? "" : device_name;
        }

        public String getDevice_sn() {
            return TextUtils.isEmpty(device_sn) ? "" : device_sn;
        }

        public String getFirmware_version() {
            // Applies the same null-or-empty to empty-string rule as the other device text
            // getters, so a missing firmware version reads as an empty string rather than null.
            return TextUtils.isEmpty(firmware_version) ? "" : firmware_version;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getMac_address() {
            return TextUtils.isEmpty(mac_address) ? "" : mac_address;
        }

        public String getName_two() {
            // Falls back through getDevice_name rather than the raw field, giving a two-step
            // chain. With name_two "Desk" the result is "Desk"; with name_two null and device_name
            // "Tablet" it is "Tablet"; with both null or empty it is an empty string. The result
            // is therefore never null.
            return TextUtils.isEmpty(name_two) ? getDevice_name() : name_two;
        }

        public String getNick_name() {
            return TextUtils.isEmpty(nick_name) ? "" : nick_name;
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

        public String getWifi_name() {
            return TextUtils.isEmpty(wifi_name) ? "" : wifi_name;
        }

        public int getWifi_status() {
            // Returned as stored. No link between wifi_status and wifi_name is made here, so a
            // status can be set while the name reads as empty.
            return wifi_status;
        }

        public void setAuto_shutdown_time(int auto_shutdown_time) {
            this.auto_shutdown_time = auto_shutdown_time;
        }

        public void setBattery_level(int battery_level) {
            this.battery_level = battery_level;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setDevice_icon(String device_icon) {
            this.device_icon = device_icon;
        }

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

        public void setMac_address(String mac_address) {
            this.mac_address = mac_address;
        }

        public void setName_two(String name_two) {
            // Setting name_two to an empty string has the same effect on getName_two as leaving it
            // null: the device name is used instead.
            this.name_two = name_two;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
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

        public void setWifi_name(String wifi_name) {
            this.wifi_name = wifi_name;
        }

        public void setWifi_status(int wifi_status) {
            this.wifi_status = wifi_status;
        }
    }
}
