/*
 * Holds a grade id and a class id with getters and setters.
 */
package com.talralio.common.bean.c50;

public class C50UserClassesBean {
    /**
     * The initial values 2 and 1 apply until a setter runs, so a new instance reads grade 2 and
     * class 1 rather than 0.
     */
    private int grade_id = 2;
    private int class_id= 1;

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

    @Override
    public String toString() {
        return "C50UserClassesBean{" +
                "grade_id=" + grade_id +
                ", class_id=" + class_id +
                '}';
    }
}
