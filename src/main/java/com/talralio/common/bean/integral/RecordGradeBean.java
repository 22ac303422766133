/*
 * Holds a grade_id and class_id pair that can be built directly or parsed from JSON through
 * objectFromData. It is Serializable, and both of its fields are ints.
 */
package com.talralio.common.bean.integral;

import com.google.gson.Gson;

import java.io.Serializable;

public class RecordGradeBean implements Serializable {
    private int grade_id;
    private int class_id;

    public RecordGradeBean() {
    }

    public RecordGradeBean(int grade_id, int class_id) {
        this.grade_id = grade_id;
        this.class_id = class_id;
    }

    /**
     * Returns null for null or empty input; missing keys leave 0.
     */
    public static RecordGradeBean objectFromData(String str) {

        return new Gson().fromJson(str, RecordGradeBean.class);
    }


    public int getClass_id() {
        return class_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }
}
