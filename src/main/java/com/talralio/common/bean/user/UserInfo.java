/*
 * Holds one user profile, each field with a getter and setter. Six getters substitute a default
 * for a null or empty value: getAddress, getId, getPhone, getProfile_image_url and getScreen_name
 * return "", and getNote_num returns "0". The other getters return the stored value as is. Several
 * fields are public, so reading them directly bypasses those defaults.
 */
package com.talralio.common.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private int has_device;
    private String id;
    /**
     * phone and screen_name are public, so a direct read can see null where getPhone and
     * getScreen_name would return "".
     */
    public String phone;
    public String screen_name;  //昵称
    public int class_id;  //班级id
    public int group_id;
    private int source;
    //所在省市
    private String address;
    private String profile_image_url;//头像地址
    private String app_version;
    private int gender;//性别
    private int role_id;
    private long birthday;//生日时间戳
    /**
     * An int here, while UserDetailInfo models user_extend as an object, so values need mapping to
     * move between the two.
     */
    public int user_extend;
    /**
     * getToken has no empty-string default, so it returns null when no token was set.
     */
    private String token;
    private String signature;  //个人签名
    private int province_id;  //省级id
    private int city_id;  //市级id
    /**
     * Public, so a direct read may give null or "", while getNote_num turns both into "0".
     */
    public String note_num;
    public int grade_id;
    private String grade_name;
    private String only_tag;
    private String version_update;
    public int learn_mode;


    private int oldId;

    public String getAddress() {
        // TextUtils.isEmpty is true for both null and "", so either becomes "" here. A value of
        // spaces only is not empty and is returned unchanged.
        return TextUtils.isEmpty(address)?"":address;
    }

    public String getApp_version() {
        return app_version;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getHas_device() {
        return has_device;
    }

    public String getId() {
        // Null and "" both come back as "", so callers cannot tell the two apart from this getter.
        return TextUtils.isEmpty(id)?"":id;
    }

    public int getLearn_mode() {
        return learn_mode;
    }

    public String getNote_num() {
        // Defaults to "0" rather than "", so a caller parsing the result as a number gets 0 when
        // nothing was set. For example, null gives "0" and "12" gives "12".
        return TextUtils.isEmpty(note_num)?"0":note_num;
    }

    public int getOldId() {
        return oldId;
    }

    public String getOnly_tag() {
        return only_tag;
    }

    public String getPhone() {
        return  TextUtils.isEmpty(phone)?"":phone;
    }

    public String getProfile_image_url() {
        return TextUtils.isEmpty(profile_image_url)?"":profile_image_url;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(screen_name)?"":screen_name;
    }

    public String getSignature() {
        // Unlike the defaulting getters above, this returns null when no signature was set.
        return signature;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public int getUser_extend() {
        return user_extend;
    }

    public String getVersion_update() {
        return version_update;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setHas_device(int has_device) {
        this.has_device = has_device;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLearn_mode(int learn_mode) {
        this.learn_mode = learn_mode;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public void setOnly_tag(String only_tag) {
        this.only_tag = only_tag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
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

    public void setSource(int source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_extend(int user_extend) {
        this.user_extend = user_extend;
    }

    public void setVersion_update(String version_update) {
        this.version_update = version_update;
    }
}
