/*
 * Keeps one shared record of the current grade, class, semester and child, reached through
 * getInstance. Callers fill it with setClassInfo or the single setters, read it through the
 * getters and reset it with clear. getClassIdByName is a lookup from a grade label to a number and
 * touches no field.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class ClassConfig implements Serializable {
    private int gradeId;//当前年级id
    private int classId;//当前班级
    private String className;
    private String gradeName; // 年级  一年级 二年级 三年级
    private int semester;//学期 1 2
    private int childId; // 当前小孩id

    private static ClassConfig instance;

    /**
     * Creates the object on the first call and returns that same object afterwards; until clear or
     * a setter runs, its ints read 0 and its strings null.
     */
    public static ClassConfig getInstance() {
        if (instance == null) {
            instance = new ClassConfig();
        }
        return instance;
    }

    /**
     * After this, unset ids read -1 rather than 0, the same value getClassIdByName returns for an
     * unknown label.
     */
    public void clear() {
        gradeName = "";
        gradeId = -1;
        classId = -1;
        semester = -1;
        className = "";
        childId = -1;
    }

    public int getChildId() {
        return childId;
    }

    public int getClassId() {
        return classId;
    }

    /**
     * Checks the argument against twelve fixed labels in turn, returning 1 to 9 for the first nine
     * and 10 to 12 for the last three; any other text gives -1, and null throws
     * NullPointerException because equals is called on it.
     */
    public int getClassIdByName(String className) {
        if (className.equals("一年级"))
            return 1;
        if (className.equals("二年级"))
            return 2;
        if (className.equals("三年级"))
            return 3;
        if (className.equals("四年级"))
            return 4;
        if (className.equals("五年级"))
            return 5;
        if (className.equals("六年级"))
            return 6;
        if (className.equals("七年级"))
            return 7;
        if (className.equals("八年级"))
            return 8;
        if (className.equals("九年级"))
            return 9;

        if (className.equals("高一"))
            return 10;
        if (className.equals("高二"))
            return 11;
        if (className.equals("高三"))
            return 12;
        return -1;
    }

    public String getClassName() {
        return className;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getSemester() {
        return semester;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * The argument order differs from the field order, and gradeId and classId are adjacent ints,
     * so swapping them still compiles.
     */
    public void setClassInfo(int gradeId, int classId, int semester, String className, String gradeName, int childId) {
        this.gradeId = gradeId;
        this.classId = classId;
        this.semester = semester;
        this.className = className;
        this.gradeName = gradeName;
        this.childId = childId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }
}
