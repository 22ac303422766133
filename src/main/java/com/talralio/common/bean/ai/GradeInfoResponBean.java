/*
 * Maps one JSON object onto its fields with Gson through objectFromData, and otherwise only stores
 * and returns values. Keys must match the snake_case field names exactly. Keys with no matching
 * field are ignored, and missing ones leave ints at 0 and Strings at null.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

public class GradeInfoResponBean {

    private int agency_id;
    private String alias;
    private int campus_id;
    /**
     * create_time and update_time are Strings while delete_time is an int. A JSON number under a
     * String field is kept as its text, so 12 becomes "12", but a non-numeric string under
     * delete_time makes the parse throw.
     */
    private String create_time;
    private int delete_time;
    private int grade_id;
    private String icon;
    private int id;
    private String title;
    private String update_time;

    /**
     * Creates a new Gson on each call; a null argument returns null and malformed JSON throws the
     * unchecked JsonSyntaxException.
     */
    public static GradeInfoResponBean objectFromData(String str) {

        return new Gson().fromJson(str, GradeInfoResponBean.class);
    }

    public int getAgency_id() {
        return agency_id;
    }

    public String getAlias() {
        return alias;
    }

    public int getCampus_id() {
        return campus_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCampus_id(int campus_id) {
        this.campus_id = campus_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
