/*
 * Serializable record of one class-level entry with ids, title, grade, subject, status, a date
 * string, a creation time and an isSelect flag. Getters and setters pass their values through
 * unchanged.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or renaming members changes it, and data serialized before that change will no longer
 * deserialize.
 */
public class QuesClassBean implements Serializable {

    private int id;
    private int class_id;
    private String title;
    private int grade_id;
    private int subject_id;
    private int status;
    private String record_date;
    private int create_time;
    /**
     * Package-private and not transient, so it is serialized along with the data; its accessors
     * are isSelect and setSelect.
     */
    boolean isSelect;

    public int getId() {
        return id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getTitle() {
        return title;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public int getStatus() {
        return status;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getCreate_time() {
        return create_time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
