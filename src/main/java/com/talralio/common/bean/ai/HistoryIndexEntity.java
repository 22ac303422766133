/*
 * Write-only query holder with setters for student, search time, page, subject, page size, class
 * and title, and no getters. Unlike HistoryCropIndexEntity it has subject_id and title but no
 * status. Int fields hold 0 and string fields stay null until set.
 */
package com.talralio.common.bean.ai;

public class HistoryIndexEntity {

    private String student_id;
    private String search_time;
    private int page;
    private String subject_id;
    private int per_page;
    private int class_id;
    private String title;

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
