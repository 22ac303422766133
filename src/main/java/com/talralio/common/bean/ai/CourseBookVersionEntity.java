/*
 * Holds a student id, a course id and a class_version that is 1 on every new instance and changes
 * only through its setter.
 */
package com.talralio.common.bean.ai;

public class CourseBookVersionEntity {

    private int class_version = 1;
    private String student_id;
    private int courseId;

    public int getClass_version() {
        return class_version;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setClass_version(int class_version) {
        this.class_version = class_version;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
