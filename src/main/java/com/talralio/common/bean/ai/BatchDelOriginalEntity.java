/*
 * Pairs a list of integer raw_ids with one student_id string; the setters store whatever reference
 * they get, including null, without copying or checking.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class BatchDelOriginalEntity {
    private List<Integer> raw_ids;
    private String student_id;

    public List<Integer> getRaw_ids() {
        return raw_ids;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setRaw_ids(List<Integer> raw_ids) {
        this.raw_ids = raw_ids;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
