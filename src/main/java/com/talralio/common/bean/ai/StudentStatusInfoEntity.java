/*
 * Carries one student id as a String, settable but with no getter.
 */
package com.talralio.common.bean.ai;

public class StudentStatusInfoEntity {

    private String student_id;

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
