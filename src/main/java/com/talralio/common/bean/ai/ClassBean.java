/*
 * Holds one class record parsed from JSON by Gson, with plain getters and setters over its fields.
 * Gson fills the fields by matching JSON keys to the field names as written, so snake_case names
 * such as agency_id are also the JSON keys this class expects.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

public class ClassBean {

    /**
     * id is a String, while agency_id, grade_id and campus_id are ints, so the other ids must be
     * whole numbers in int range or Gson throws a JsonSyntaxException.
     */
    private String id;
    private String title;
    private String icon;
    private int agency_id;
    private String alias;
    private int grade_id;
    private int campus_id;
    /**
     * The three time fields are plain ints, and a key missing from the JSON leaves its field at 0.
     */
    private int create_time;
    private int update_time;
    private int delete_time;

    /**
     * Builds a new Gson on each call and maps str onto a fresh instance; a null or empty str
     * yields null, and malformed JSON throws JsonSyntaxException.
     */
    public static ClassBean objectFromData(String str) {

        return new Gson().fromJson(str, ClassBean.class);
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

    public int getCreate_time() {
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

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdate_time() {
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

    public void setCreate_time(int create_time) {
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

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }
}
