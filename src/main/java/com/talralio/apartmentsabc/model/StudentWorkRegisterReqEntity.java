/*
 * Holds the ids and fields for one student work record request: category, class, option, student,
 * subject and a record date string. The int fields default to 0 and the date to null until their
 * setters are called. Because it is Serializable, the request can be passed whole in an Intent or
 * Bundle.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class StudentWorkRegisterReqEntity implements Serializable {
    private int category;
    private int class_id;
    private int option_id;
    /**
     * Package-private rather than private, so code in this package can set it directly as well as
     * through setRecord_date.
     */
    String record_date;
    private int student_id;
    private int subject_id;

    public int getCategory() {
        return this.category;
    }

    public int getClass_id() {
        return this.class_id;
    }

    public int getOption_id() {
        return this.option_id;
    }

    public String getRecord_date() {
        return this.record_date;
    }

    public int getStudent_id() {
        return this.student_id;
    }

    public int getSubject_id() {
        return this.subject_id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
}
