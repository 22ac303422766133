/*
 * User profile request with role and init as ints and every other field as a String. Most fields
 * have both a getter and a setter, but sex and init can only be set. It is Serializable, so a
 * whole instance can be passed between components.
 */
package com.talralio.common.bean.integral;

public class SetUserInfoReq implements java.io.Serializable {

    private int role;
    /**
     * grade_id and class_id are Strings here, so numeric ids must be converted to text before they
     * are set.
     */
    private String grade_id;
    private String class_id;
    private String age;
    private String purpose;
    private String sex;
    private int init;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setInit(int init) {
        this.init = init;
    }
}
