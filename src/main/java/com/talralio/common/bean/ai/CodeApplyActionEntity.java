/*
 * Carries a student id plus a curator name and relation, all as Strings set through setters; each
 * field stays null until it is set.
 */
package com.talralio.common.bean.ai;

public class CodeApplyActionEntity {

    private String student_id;
    private String curator_name;
    private String curator_relate;

    public String getCurator_name() {
        return curator_name;
    }

    public String getCurator_relate() {
        return curator_relate;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setCurator_name(String curator_name) {
        this.curator_name = curator_name;
    }

    public void setCurator_relate(String curator_relate) {
        this.curator_relate = curator_relate;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String toString() {
        // Lists all three fields in braces with quotes, and a null field prints as the text null.
        return "CodeApplyActionEntity{" +
                "student_id='" + student_id + '\'' +
                ", curator_name='" + curator_name + '\'' +
                ", curator_relate='" + curator_relate + '\'' +
                '}';
    }
}
