/*
 * Holds one practice course: an int id, a name and an icon URI string, with the string getters
 * returning "" in place of null or empty.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

/**
 * 同步练习
 */
public class SynTrainBean {
    /**
     * Stays 0 until setCourse_id is called.
     */
    private int course_id;
    private String course_name;
    private String icon_uri;

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return TextUtils.isEmpty(course_name) ? "" : course_name;
    }

    public String getIcon_uri() {
        // Only null or empty is replaced; a string of spaces is returned as is.
        return TextUtils.isEmpty(icon_uri) ? "" : icon_uri;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    @Override
    public String toString() {
        return "SynTrainBean{" +
                "course_id=" + course_id +
                ", course_name='" + course_name + '\'' +
                ", icon_uri='" + icon_uri + '\'' +
                '}';
    }
}
