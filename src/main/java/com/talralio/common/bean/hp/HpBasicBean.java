/*
 * Holds a basic user record: two int fields and a nested User_info with profile fields. Both
 * classes are Serializable, so an HpBasicBean and its user_info can be written together with Java
 * serialization, and every User_info field is a primitive or String. User_info's String getters
 * return "" for null or empty values, while the outer getUser_info returns the nested object as
 * stored, possibly null.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.io.Serializable;

public class HpBasicBean implements Serializable {
    private int confirm_time;
    private int user_hp_vip;
    /**
     * Null until setUser_info runs; getUser_info does not substitute a default, so callers must
     * check it before reading profile fields.
     */
    private User_info user_info;

    public HpBasicBean() {
    }

    public int getConfirm_time() {
        return this.confirm_time;
    }

    public int getUser_hp_vip() {
        return this.user_hp_vip;
    }

    public User_info getUser_info() {
        return this.user_info;
    }

    public void setConfirm_time(int confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setUser_hp_vip(int user_hp_vip) {
        this.user_hp_vip = user_hp_vip;
    }

    public void setUser_info(User_info user_info) {
        this.user_info = user_info;
    }

    public String toString() {
        return "HpBasicBean{user_info=" + this.user_info + ", user_hp_vip=" + this.user_hp_vip + ", confirm_time=" + this.confirm_time + '}';
    }

    /**
     * Must stay Serializable because it is a field of the Serializable outer class; otherwise,
     * serializing an HpBasicBean with a non-null user_info would throw NotSerializableException.
     * It is nested static, so it can be built without an outer instance.
     */
    public static class User_info implements Serializable {
        private String address;
        /**
         * birthday is an int rather than a date type or String; the getter and setter pass it
         * through unchanged.
         */
        private int birthday;
        private int coin;
        private int gender;
        private int grade_id;
        private int growth;
        /**
         * id is a long while grade_id and role_id are ints, so only id can hold values beyond the
         * int range.
         */
        private long id;
        private int learn_mode;
        private String note_num;
        private String phone;
        private int role_id;
        private String screen_name;
        private String signature;
        private String user_avater;

        public User_info() {
        }

        public String getAddress() {
            return TextUtils.isEmpty(this.address) ? "" : this.address;
        }

        public int getBirthday() {
            return this.birthday;
        }

        public int getCoin() {
            return this.coin;
        }

        public int getGender() {
            return this.gender;
        }

        public int getGrade_id() {
            return this.grade_id;
        }

        public int getGrowth() {
            return this.growth;
        }

        public long getId() {
            return this.id;
        }

        public int getLearn_mode() {
            return this.learn_mode;
        }

        public String getNote_num() {
            return TextUtils.isEmpty(this.note_num) ? "" : this.note_num;
        }

        /**
         * Like the other String getters here, returns "" when phone is null or zero-length, so
         * callers can test with isEmpty or length instead of a null check.
         */
        public String getPhone() {
            return TextUtils.isEmpty(this.phone) ? "" : this.phone;
        }

        public int getRole_id() {
            return this.role_id;
        }

        public String getScreen_name() {
            return TextUtils.isEmpty(this.screen_name) ? "" : this.screen_name;
        }

        public String getSignature() {
            return TextUtils.isEmpty(this.signature) ? "" : this.signature;
        }

        public String getUser_avater() {
            return TextUtils.isEmpty(this.user_avater) ? "" : this.user_avater;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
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

        public void setGrowth(int growth) {
            this.growth = growth;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLearn_mode(int learn_mode) {
            this.learn_mode = learn_mode;
        }

        public void setNote_num(String note_num) {
            this.note_num = note_num;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUser_avater(String user_avater) {
            this.user_avater = user_avater;
        }

        public String toString() {
            // Prints raw fields, so unset strings show as 'null' rather than the "" the getters
            // return.
            return "User_info{id=" + this.id + ", screen_name='" + this.screen_name + '\'' + ", note_num='" + this.note_num + '\'' + ", growth=" + this.growth + ", gender=" + this.gender + ", address='" + this.address + '\'' + ", birthday=" + this.birthday + ", signature='" + this.signature + '\'' + ", user_avater='" + this.user_avater + '\'' + ", grade_id=" + this.grade_id + ", role_id=" + this.role_id + ", learn_mode=" + this.learn_mode + ", coin=" + this.coin + ", phone='" + this.phone + '\'' + '}';
        }
    }
}
