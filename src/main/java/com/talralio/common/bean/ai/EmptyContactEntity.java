/*
 * Holds only a student id and a tag, the same pair that EditContactEntity carries before its
 * curator fields; toString prints both and shows null for either one that is not set.
 */
package com.talralio.common.bean.ai;

public class EmptyContactEntity {

    private String student_id;
    private String tag;

    public String getStudent_id() {
        return student_id;
    }

    public String getTag() {
        return tag;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "EmptyContactEntity{" +
                "student_id='" + student_id + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
