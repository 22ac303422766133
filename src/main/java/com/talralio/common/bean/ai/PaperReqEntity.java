/*
 * Request holder carrying a mode code plus paper and student ids. The fields are public and also
 * have setters, and both routes write the same value.
 */
package com.talralio.common.bean.ai;

public class PaperReqEntity {
    public int mode;
    /**
     * Both ids are Strings, so numeric ids need converting before they are set.
     */
    public String paper_id;

    public String student_id;

    public int getMode() {
        return mode;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
