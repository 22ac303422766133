/*
 * Holds seven fields, three ints and four strings, behind getter and setter pairs. The setters
 * store values as given, with no validation and no defaults beyond Java's 0 and null.
 */
package com.talralio.common.bean.relationship;

import java.io.Serializable;

/**
 * Every field is an int or a String, so Java serialization writes the whole object, for example
 * into an Android Bundle. Unset strings come back as null and unset ints as 0.
 */
public class ParentsAndChildsBean implements Serializable {

    /**
     * create_time is an int and record_date is text, and nothing keeps the two consistent with
     * each other.
     */
    private int create_time;
    private String record_date;
    private int relation_id;
    private int role_id;
    private String student_name;

    private String user_avatar;
    private String user_name;


    public int getCreate_time() {
        return create_time;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
