/*
 * Describes one textbook with its grade, class, course, term and version ids and names, an int
 * mistake count, and an isSelect flag for selection state. Getters return fields as stored, so
 * string getters can return null and int getters return 0 when unset.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

public class MisBooksBean implements Serializable {
    private int class_id;
    private int course_id;
    private int grade_id;
    /**
     * A plain int count that reads 0 when unset; no bound is checked.
     */
    private int mistake;
    /**
     * A text term kept alongside the numeric term_id; neither is derived from the other.
     */
    private String term;
    private int term_id;
    private int textbook_id;
    private String textbook_name;
    private int version_id;
    private String version_name;
    /**
     * Selection state: false until setSelect(true) is called, and read back through isSelect().
     */
    private boolean isSelect;

    public int getClass_id() {
        return class_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getMistake() {
        return mistake;
    }

    public String getTerm() {
        return term;
    }

    public int getTerm_id() {
        return term_id;
    }

    public int getTextbook_id() {
        return textbook_id;
    }

    public String getTextbook_name() {
        return textbook_name;
    }

    public int getVersion_id() {
        return version_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setMistake(int mistake) {
        this.mistake = mistake;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public void setTextbook_id(int textbook_id) {
        this.textbook_id = textbook_id;
    }

    public void setTextbook_name(String textbook_name) {
        this.textbook_name = textbook_name;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
