/*
 * Holds only a String student id, for a request keyed by student.
 */
package com.talralio.common.bean.ai;

public class VolumeCategory {

    String student_id;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
