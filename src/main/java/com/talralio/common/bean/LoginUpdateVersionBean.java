/*
 * Holds one account's profile values together with the list of its bound devices, each stored as a
 * nested Bind_device object. The String getters and the list getter turn a missing value into an
 * empty one, so callers can read any of them without a null check. The numeric getters return the
 * stored primitive as it is. The setters store their argument with no checks, so all normalising
 * happens only when values are read back out.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * There is only the default constructor, so a new instance has every String and the device list
 * null, and every number 0, until setters run.
 */
public class LoginUpdateVersionBean {
    private String note_num;
    private String screen_name;
    private String profile_image_url;
    private String address;
    /**
     * The numeric fields have no empty marker, so to callers an unset value and a real 0 look
     * exactly the same.
     */
    private int grade_id;
    private int gender;
    private String phone;
    private long province_id;
    private long city_id;
    /**
     * This is kept as a plain int, and no date parsing or range check happens anywhere in this
     * class.
     */
    private int birthday;
    private String signature;
    private int coin;
    private int growth;
    private int group_id;
    private String app_version;
    private int role_id;
    /**
     * This can be null; getBind_device hides that from callers by handing back an empty list
     * instead.
     */
    private List<Bind_device> bind_device;
    private String class_name;
    private String school;
    private int class_id;
    private int class_version;
    private String purpose;
    private String hobby;

    public String getAddress() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case comes
        // back as "" while any other text is returned unchanged.
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public String getApp_version() {
        // Besides null and "", the literal text "null" is also mapped to "", so a stored "null"
        // reads as "" while "1.0" comes back unchanged. isEmpty is checked first, so equals is
        // never called on a null field.
        return TextUtils.isEmpty(app_version)||app_version.equals("null") ? "" : app_version;
    }

    public List<Bind_device> getBind_device() {
        // When the field is null, a new empty ArrayList is built on each call and never stored, so
        // items added to that returned list are lost. When the field is set, the stored list
        // itself is returned, so changes made to it show up in this object.
        return bind_device == null ? new ArrayList<>() : bind_device;
    }

    public int getBirthday() {
        return birthday;
    }

    public long getCity_id() {
        return city_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return TextUtils.isEmpty(class_name) ? "" : class_name;
    }

    public int getClass_version() {
        return class_version;
    }

    public int getCoin() {
        return coin;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getGrowth() {
        return growth;
    }

    public String getHobby() {
        return TextUtils.isEmpty(hobby) ? "" : hobby;
    }

    public String getNote_num() {
        return TextUtils.isEmpty(note_num) ? "" : note_num;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public String getProfile_image_url() {
        return TextUtils.isEmpty(profile_image_url) ? "" : profile_image_url;
    }

    public long getProvince_id() {
        return province_id;
    }

    public String getPurpose() {
        return TextUtils.isEmpty(purpose) ? "" : purpose;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school) ? "" : school;
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(screen_name) ? "" : screen_name;
    }

    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list are seen through getBind_device.
     */
    public void setBind_device(List<Bind_device> bind_device) {
        this.bind_device = bind_device;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_version(int class_version) {
        this.class_version = class_version;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setProvince_id(long province_id) {
        this.province_id = province_id;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields rather than the getters, so unset Strings print as null
        // where a getter would give "". bind_device prints through the list's own toString, which
        // for standard lists calls each Bind_device's toString.
        return "LoginUpdateVersionBean{" +
                "note_num='" + note_num + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                ", address='" + address + '\'' +
                ", grade_id=" + grade_id +
                ", gender=" + gender +
                ", phone='" + phone + '\'' +
                ", province_id=" + province_id +
                ", city_id=" + city_id +
                ", birthday=" + birthday +
                ", signature='" + signature + '\'' +
                ", coin=" + coin +
                ", growth=" + growth +
                ", group_id=" + group_id +
                ", app_version='" + app_version + '\'' +
                ", role_id=" + role_id +
                ", bind_device=" + bind_device +
                ", class_name='" + class_name + '\'' +
                ", school='" + school + '\'' +
                ", class_id=" + class_id +
                ", class_version=" + class_version +
                ", purpose='" + purpose + '\'' +
                ", hobby='" + hobby + '\'' +
                '}';
    }

    /**
     * One bound-device entry of the account. Being static, it holds no reference to an outer
     * LoginUpdateVersionBean and can be created on its own.
     */
    public static class Bind_device {
        /**
         * id : 1
         * device_icon : string
         * sex : 1
         * school : string
         * grade_id : 2
         * class_id : 3
         * nick_name : string
         * device_name : string
         * class_name : string
         */

        private int id;
        private String device_icon;
        private int sex;
        private String school;
        private int grade_id;
        private int class_id;
        private String nick_name;
        private String device_name;
        private String class_name;

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            // Uses the same null-or-empty-to-"" rule as the outer class, while the int getters
            // here return 0 when unset.
            return TextUtils.isEmpty(class_name) ? "" : class_name;
        }

        public String getDevice_icon() {
            return TextUtils.isEmpty(device_icon) ? "" : device_icon;
        }

        public String getDevice_name() {
            return TextUtils.isEmpty(device_name) ? "" : device_name;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public int getId() {
            return id;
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

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setDevice_icon(String device_icon) {
            this.device_icon = device_icon;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setId(int id) {
            this.id = id;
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

        @Override
        public String toString() {
            // Prints the raw fields, so a device whose strings were never set shows null for them.
            return "Bind_device{" +
                    "id=" + id +
                    ", device_icon='" + device_icon + '\'' +
                    ", sex=" + sex +
                    ", school='" + school + '\'' +
                    ", grade_id=" + grade_id +
                    ", class_id=" + class_id +
                    ", nick_name='" + nick_name + '\'' +
                    ", device_name='" + device_name + '\'' +
                    ", class_name='" + class_name + '\'' +
                    '}';
        }
    }
}
