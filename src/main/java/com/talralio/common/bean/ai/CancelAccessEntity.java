/*
 * Holds student_id as a string plus the int values id and is_agency. Ints read 0 until set, and
 * toString prints all three fields with student_id quoted, so a null student_id shows as 'null'.
 */
package com.talralio.common.bean.ai;

public class CancelAccessEntity {

    private String student_id;
    private int id;
    private int is_agency;

    public int getId() {
        return id;
    }

    public int getIs_agency() {
        return is_agency;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_agency(int is_agency) {
        this.is_agency = is_agency;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String toString() {
        return "CancelAccessEntity{" +
                "student_id='" + student_id + '\'' +
                ", id=" + id +
                ", is_agency=" + is_agency +
                '}';
    }
}
