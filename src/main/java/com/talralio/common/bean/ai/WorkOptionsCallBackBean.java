/*
 * Maps one option JSON object with Gson onto ids, a title, a category, a display order, class and
 * subject ids, and two int flags. objectFromData parses a string into this shape. Unknown keys are
 * ignored, and missing keys leave fields at 0 or null.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

public class WorkOptionsCallBackBean {

    private int id;
    private String title;
    private int category;
    private int display_sort;
    private int class_id;
    /**
     * is_delete and is_data are kept as ints, not booleans, so a JSON value such as 0 or 1 maps in
     * directly, while a JSON true or false would fail to parse.
     */
    private int is_delete;
    private int subject_id;
    private int is_data;

    /**
     * A new Gson is built per call. A null or empty input returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static WorkOptionsCallBackBean objectFromData(String str) {

        return new Gson().fromJson(str, WorkOptionsCallBackBean.class);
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
