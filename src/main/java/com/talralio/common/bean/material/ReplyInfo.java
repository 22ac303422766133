/*
 * Serializable record of one reply: its note text, author id, name and avatar, the target id and
 * target user's id and name, an id, wc_id and two time fields. Each field has a direct getter and
 * setter with no checks or defaults, so unset strings stay null and unset numbers stay 0.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;

public class ReplyInfo implements Serializable {
    private long create_time;
    /**
     * delete_time is an int while create_time is a long, so a value above Integer.MAX_VALUE cannot
     * be stored here; 0 is also what an unset field holds.
     */
    private int delete_time;
    private int id;
    private String note;
    /**
     * All target fields are Strings, so ids here compare as text, not as numbers.
     */
    private String target_id;
    private String target_user_id;
    private String target_user_name;
    private String user_avatar;
    private String user_id;
    private String user_name;
    private int wc_id;

    public long getCreate_time() {
        return create_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTarget_user_id() {
        return target_user_id;
    }

    public String getTarget_user_name() {
        return target_user_name;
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

    public int getWc_id() {
        return wc_id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }

    public void setTarget_user_name(String target_user_name) {
        this.target_user_name = target_user_name;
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

    public void setWc_id(int wc_id) {
        this.wc_id = wc_id;
    }
}
