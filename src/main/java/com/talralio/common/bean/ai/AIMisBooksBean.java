/*
 * Carries one textbook entry for a student's mistake-question listing: the version, term,
 * textbook, course, grade and class identifiers with their display names, plus a mistake count and
 * a selection flag. Every accessor reads or writes its field directly with no defaults, so unset
 * strings stay null and unset ints stay 0.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

/**
 * Implements Serializable, so whole instances can be written with Java object serialization.
 */
public class AIMisBooksBean implements Serializable {
    private int version_id;//教科书版本id
    private String version_name;//教科书版本名称
    private int term_id;//学期ID
    private String term;//学期名称
    private int textbook_id;//教科书id
    private String textbook_name;//教科书名称
    private int course_id;//科目id
    private int grade_id;//年级ID
    private int class_id;//班级ID
    private int mistake;//错题个数
    /**
     * Selection state kept alongside the server fields. It is read through isSelect() and written
     * through setSelect(), so the bean property name is select, not isSelect.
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
