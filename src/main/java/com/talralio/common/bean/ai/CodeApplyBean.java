/*
 * Holds a student's name, school, grade and class text plus sex and student_id ints. The four text
 * getters return "" for null or empty values, while the int fields are returned as stored and are
 * 0 until set.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

public  class CodeApplyBean {

    private String name;
    private String school;
    private String grade_name;
    private String class_name;
    private int sex;
    private int student_id;

    public String getClass_name() {
        // TextUtils.isEmpty treats both null and zero-length strings as empty, so a null
        // class_name comes back as ""; a string of spaces is returned unchanged.
        return TextUtils.isEmpty(class_name)?"":class_name;
    }

    public String getGrade_name() {
        return TextUtils.isEmpty(grade_name)?"":grade_name;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school)?"":school;
    }

    public int getSex() {
        return sex;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }
}
