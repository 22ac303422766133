/*
 * Describes one subject entry, the element type of CommonFormulaDate's list. Grade and subject id
 * are ints that default to 0, while image and subject name are strings that stay null until set.
 * Getters return stored values unchanged, and the serialization version is JVM-derived.
 */
package com.talralio.common.bean.formula;

import java.io.Serializable;

/**
 * 功能描述：公式中各项对应的科目数据
 */
public class FormulaSubject implements Serializable {
    private int grade;
    private String image;
    private int subject_id;
    private String subject_name;

    public int getGrade() {
        return grade;
    }

    public String getImage() {
        return image;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
