/*
 * Carries the query values for a record request: a student id, a search time, a class id, and page
 * and per_page. Fields are package-private and have no defaults, so unset ints stay 0 and unset
 * Strings stay null.
 */
package com.talralio.common.bean.ai;

public class WorkRegisterRecordReqBean {

    String student_id;
    int per_page;
    int page;
    String search_time;
    String class_id;

    public String getClass_id() {
        return class_id;
    }

    public int getPage() {
        return page;
    }

    public int getPer_page() {
        return per_page;
    }

    public String getSearch_time() {
        return search_time;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
