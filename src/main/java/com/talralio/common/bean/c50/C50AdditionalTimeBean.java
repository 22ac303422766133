/*
 * Holds one record as plain mutable fields, each read and written through a matching getter and
 * setter with no checks or conversion. String getters return the stored value unchanged, so a
 * field that was never set reads back as null, while int and long fields read back as 0. The class
 * implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape; adding, removing or retyping a field stops previously serialized copies from being
 * read back.
 */
package com.talralio.common.bean.c50;

import java.io.Serializable;

public class C50AdditionalTimeBean implements Serializable {
    private int category;           //额外时间的所属分类
    private long create_time;       //额外时间的创建时间
    private int event_type;         //事件类型
    private int id;
    /**
     * An int rather than a boolean, so any value can be stored; the bean gives no meaning to
     * particular numbers, and an unset field reads as 0.
     */
    private int is_push;            //是否已推送
    private String phone_clientid;  //手机ID
    private String record_date;     //时间日期
    private String title;           //标题
    private String use_time;        //设置时间
    private String user_id;         //操作者的用户ID
    private String user_name;       //操作者姓名

    public int getCategory() {
        return category;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getEvent_type() {
        return event_type;
    }

    public int getId() {
        return id;
    }

    public int getIs_push() {
        return is_push;
    }

    public String getPhone_clientid() {
        return phone_clientid;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getTitle() {
        return title;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_push(int is_push) {
        this.is_push = is_push;
    }

    public void setPhone_clientid(String phone_clientid) {
        this.phone_clientid = phone_clientid;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
