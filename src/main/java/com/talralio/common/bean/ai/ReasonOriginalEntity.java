/*
 * Holds a single grade_id int, which reads as 0 until it is set.
 */
package com.talralio.common.bean.ai;

public class ReasonOriginalEntity {
    private int grade_id;

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }
}
