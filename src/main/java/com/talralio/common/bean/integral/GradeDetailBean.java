/*
 * Holds a grade/class selection entry with a selected flag that setSelect toggles; it has no
 * parsing method and is built through one of three constructors.
 */
package com.talralio.common.bean.integral;

public class GradeDetailBean {
    int grade_id;
    int class_id;
    int id;
    String fatherName;
    String name;
    int fatherId;

    /**
     * upgrade has no accessor in this class; only code in the same package can read it, through
     * package-private access.
     */
    int upgrade;
    boolean isSelect;

    /**
     * Only this constructor sets upgrade, to 3; the other two leave it 0. In this form id,
     * fatherId and both names stay at 0 or null.
     */
    public GradeDetailBean(int grade_id, int class_id) {
        this.grade_id = grade_id;
        this.class_id = class_id;
        upgrade = 3;
    }

    public GradeDetailBean() {
    }

    /**
     * Leaves grade_id and class_id at 0 and isSelect false.
     */
    public GradeDetailBean(String fatherName, int fatherId, int id, String name) {
        this.fatherName = fatherName;
        this.id = id;
        this.name = name;
        this.fatherId = fatherId;
    }


    public int getClass_id() {
        return class_id;
    }

    public int getFatherId() {
        return fatherId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
