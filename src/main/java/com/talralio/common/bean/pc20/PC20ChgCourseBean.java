/*
 * Serializable holder for three int ids (version, course and textbook), each defaulting to 0 and
 * set and read through plain accessors with no checks.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

public class PC20ChgCourseBean implements Serializable {
    private int version_id;
    private int course_id;
    private int textbook_id;

    public int getCourse_id() {
        return course_id;
    }

    public int getTextbook_id() {
        return textbook_id;
    }

    public int getVersion_id() {
        return version_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setTextbook_id(int textbook_id) {
        this.textbook_id = textbook_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }
}
