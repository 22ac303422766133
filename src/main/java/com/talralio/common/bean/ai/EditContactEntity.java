/*
 * Holds a student id, a tag, a curator's name, relation and phone, and an int id, each behind a
 * plain getter and setter.
 */
package com.talralio.common.bean.ai;

public class EditContactEntity {

    private String student_id;
    private String tag;
    private String curator_name;
    private String curator_relate;
    private String curator_phone;

    public String getCurator_name() {
        return curator_name;
    }

    public String getCurator_phone() {
        return curator_phone;
    }

    public String getCurator_relate() {
        return curator_relate;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public void setCurator_name(String curator_name) {
        this.curator_name = curator_name;
    }

    public void setCurator_phone(String curator_phone) {
        this.curator_phone = curator_phone;
    }

    public void setCurator_relate(String curator_relate) {
        this.curator_relate = curator_relate;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Declared after the methods that use it; field order in a class body does not affect access,
     * and id reads 0 until setId is called.
     */
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prints the five String fields in declaration order and leaves id out, so two entries that
     * differ only by id print the same text.
     */
    @Override
    public String toString() {
        return "EditContactEntity{" +
                "student_id='" + student_id + '\'' +
                ", tag='" + tag + '\'' +
                ", curator_name='" + curator_name + '\'' +
                ", curator_relate='" + curator_relate + '\'' +
                ", curator_phone='" + curator_phone + '\'' +
                '}';
    }
}
