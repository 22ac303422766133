/*
 * Write-only query holder with setters for student, search time, status, page, page size and
 * class, and no getters. page, per_page and class_id are ints, so when never set they hold 0
 * rather than being absent.
 */
package com.talralio.common.bean.ai;

public class HistoryCropIndexEntity {

    private String student_id;
    private String search_time;
    private String status;
    private int page;
    private int per_page;
    private int class_id;

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }
}
