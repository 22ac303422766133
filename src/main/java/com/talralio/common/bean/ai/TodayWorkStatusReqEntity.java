/*
 * Holds request fields for a work status query. All three fields, including the class id and the
 * record date, are Strings passed through unchanged.
 */
package com.talralio.common.bean.ai;

public class TodayWorkStatusReqEntity {

    /**
     * Package-private, so same-package code can set these fields directly. The class id is text
     * here, not an int.
     */
    String class_id;
    String record_date;
    String student_id;

    public String getClass_id() {
        return class_id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
