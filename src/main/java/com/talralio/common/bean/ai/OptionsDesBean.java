/*
 * Holds the same title, category, display_sort, id, class_id, subject_id, is_data and is_delete
 * fields as OptionsBean, without its original list, scores, studentId or selection flag, and can
 * be built from JSON through objectFromData. Getters return fields as stored, so title may be
 * null.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

public class OptionsDesBean {

    private int category;
    private int class_id;
    private int display_sort;
    private int id;
    private int is_data;
    private int is_delete;
    private int subject_id;
    private String title;

    /**
     * A new Gson is made on each call, and keys must equal the field names. Missing keys leave the
     * ints at 0 and title null, and malformed text throws JsonSyntaxException.
     */
    public static OptionsDesBean objectFromData(String str) {

        return new Gson().fromJson(str, OptionsDesBean.class);
    }

    public int getCategory() {
        return category;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public int getId() {
        return id;
    }

    public int getIs_data() {
        return is_data;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_data(int is_data) {
        this.is_data = is_data;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
