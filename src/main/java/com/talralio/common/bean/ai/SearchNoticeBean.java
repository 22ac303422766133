/*
 * Write-only query with class, student, time range, page and count fields that are set only
 * through setters. student_id is a boxed Integer and can stay null, while class_id, page and
 * number hold 0 until set.
 */
package com.talralio.common.bean.ai;

public class SearchNoticeBean {

    private int class_id;
    private Integer student_id;
    private String end_time;
    private String start_time;
    private int page;
    private int number;

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
