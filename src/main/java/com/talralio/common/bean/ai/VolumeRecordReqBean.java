/*
 * Write-only page request holding category, mode, subject and student ids, plus page and per_page
 * for paging. page and per_page are primitive ints, so either one stays 0 if it is never set.
 */
package com.talralio.common.bean.ai;

public class VolumeRecordReqBean {

    private String category;
    private int mode;
    private int per_page;
    private String subject_id;
    private int page;
    private String student_id;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
