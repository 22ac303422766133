/*
 * Carries one grade id as an int, set through its only method.
 */
package com.talralio.common.bean.ai;

public class SubjectInitEntity {

    private int grade_id;

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }
}
