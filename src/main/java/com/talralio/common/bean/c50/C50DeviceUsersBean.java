/*
 * Holds one user entry with scalar fields only, and every String getter replaces a null or empty
 * value with a default so callers can show the result directly. The int flags and status are
 * stored as given and read 0 when unset. serialVersionUID is fixed at 1L, so older serialized
 * copies stay readable while the fields change compatibly.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * C50手表使用者信息
 */
public class C50DeviceUsersBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private int id;
    private String user_id;
    private String device_name;
    private String nickname;
    private int is_manage;
    private int is_default;
    private int status;
    private String record_date;
    /**
     * create_time is a long while record_date is a String with a placeholder getter, so the two
     * dates are stored independently and nothing keeps them consistent.
     */
    private long create_time;
    private int is_current_user;
    private String user_avatar;
    private String user_name;
    private String phone;

    public long getCreate_time() {
        return create_time;
    }

    public String getDevice_name() {
        return TextUtils.isEmpty(device_name) ? "" : device_name;
    }

    public int getId() {
        return id;
    }

    /**
     * is_current_user, is_default and is_manage are ints, not booleans; the bean attaches no
     * meaning to particular values, and each reads 0 if never set.
     */
    public int getIs_current_user() {
        return is_current_user;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    /**
     * Returns a fixed Chinese placeholder text, not "", when phone is null or empty, so a
     * non-empty result does not prove that a number was set.
     */
    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "手机号未设置" : phone;
    }

    /**
     * Returns "----" when unset, the same placeholder used by C50DeviceBindBean.getConfim_time.
     */
    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "----" : record_date;
    }

    public int getStatus() {
        return status;
    }

    public String getUser_avatar() {
        return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    public String getUser_name() {
        return TextUtils.isEmpty(user_name)? "":user_name;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_current_user(int is_current_user) {
        this.is_current_user = is_current_user;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }


    /**
     * Uses the raw fields, so an unset phone prints as null here while getPhone returns the
     * placeholder text.
     */
    @Override
    public String toString() {
        return "C50DeviceUsersBean{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", device_name='" + device_name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", is_manage=" + is_manage +
                ", is_default=" + is_default +
                ", status=" + status +
                ", record_date='" + record_date + '\'' +
                ", create_time=" + create_time +
                ", is_current_user=" + is_current_user +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_name='" + user_name + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
