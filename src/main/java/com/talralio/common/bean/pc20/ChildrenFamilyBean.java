/*
 * Holds one family member linked to a child: user id, phone, pp_num, avatar, name and record date,
 * plus the integer flags is_manage, status and is_me. Every getter returns its field as stored, so
 * string fields can be null and int fields read 0 when unset.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

public class ChildrenFamilyBean implements Serializable {

    private int id;
    private int child_id;
    private String user_id;
    /**
     * Stored as an int, while ChildrenDeviceEntity keeps create_time as a long, so a value above
     * 2147483647 does not fit here.
     */
    private int create_time;
    private String pp_num;
    private String phone;
    private String user_avatar;
    private String user_name;
    /**
     * is_manage, status and is_me are plain ints; this class gives no meaning to their values and
     * does not check their range.
     */
    private int is_manage;
    private int status;
    private int is_me;
    private String record_date;

    public int getChild_id() {
        return child_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_manage() {
        return is_manage;
    }

    public int getIs_me() {
        return is_me;
    }

    public String getPhone() {
        return phone;
    }

    public String getPp_num() {
        return pp_num;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getStatus() {
        return status;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_manage(int is_manage) {
        this.is_manage = is_manage;
    }

    public void setIs_me(int is_me) {
        this.is_me = is_me;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPp_num(String pp_num) {
        this.pp_num = pp_num;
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
}
