/*
 * Carries a flat record of sixteen fields with plain getters and setters, and can travel through
 * Java serialization. The string getters never return null. Each turns a null or empty field into
 * the empty string, except getPhone, which substitutes a fixed placeholder text, so callers can
 * show the results directly. Numeric getters return the stored value, which stays 0 until set.
 * toString dumps the raw fields, so an unset string prints there as null even though its getter
 * gives an empty string.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

public class C50UserDevicesBean implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable after compatible changes. A field added later
     * reads back as its default value. Changing a field's type breaks reading, and renaming a
     * field acts as removing one field and adding another.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String phone_clientid;
    private String phone_parent;
    private String device_name;
    private int is_default;
    private String nickname;
    private int status;
    private String phone;
    private String phone_user_name;
    private String phone_head_image_uri;
    private int is_manage;
    private int contract_id;
    private int dolist_num;
    private String record_date;
    /**
     * The only long field, while the others are int, so it can hold values beyond the int limit of
     * about 2.1 billion.
     */
    private long create_time;
    private int message_count;

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public String getPhone_head_image_uri() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either gives "". A
        // string of only spaces passes through unchanged.
        return TextUtils.isEmpty(phone_head_image_uri) ? "" : phone_head_image_uri;
    }

    public void setPhone_head_image_uri(String phone_head_image_uri) {
        this.phone_head_image_uri = phone_head_image_uri;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public int getContract_id() {
        return contract_id;
    }

    public void setContract_id(int contract_id) {
        this.contract_id = contract_id;
    }

    public String getPhone_user_name() {
        return TextUtils.isEmpty(phone_user_name) ? "" : phone_user_name;
    }

    public void setPhone_user_name(String phone_user_name) {
        this.phone_user_name = phone_user_name;
    }

    public String getPhone() {

        // Unlike the other string getters, a missing phone gives a fixed placeholder text rather
        // than "". A check such as isEmpty(getPhone()) is therefore always false, and a caller
        // cannot learn from this getter whether a phone is set.
        return TextUtils.isEmpty(phone) ? "手机号未设置" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDolist_num() {
        return dolist_num;
    }

    public void setDolist_num(int dolist_num) {
        this.dolist_num = dolist_num;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone_clientid() {
        return TextUtils.isEmpty(phone_clientid) ? "" : phone_clientid;
    }

    public void setPhone_clientid(String phone_clientid) {
        this.phone_clientid = phone_clientid;
    }

    public String getPhone_parent() {
        return TextUtils.isEmpty(phone_parent) ? "" : phone_parent;
    }

    public void setPhone_parent(String phone_parent) {
        this.phone_parent = phone_parent;
    }

    public String getDevice_name() {
        return TextUtils.isEmpty(device_name) ? "" : device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields rather than the getters. Null strings print as null, the
        // phone placeholder never appears, and the fields come out in a different order from their
        // declarations.
        return "C50UserDevicesBean{" +
                "id=" + id +
                ", phone_clientid='" + phone_clientid + '\'' +
                ", phone_parent='" + phone_parent + '\'' +
                ", device_name='" + device_name + '\'' +
                ", contract_id=" + contract_id +
                ", nickname='" + nickname + '\'' +
                ", is_manage=" + is_manage +
                ", is_default=" + is_default +
                ", status=" + status +
                ", dolist_num=" + dolist_num +
                ", record_date='" + record_date + '\'' +
                ", create_time=" + create_time +
                ", phone='" + phone + '\'' +
                ", phone_user_name='" + phone_user_name + '\'' +
                ", phone_head_image_uri='" + phone_head_image_uri + '\'' +
                ", message_count=" + message_count +
                '}';
    }
}
