/*
 * Holds a student_id string with courseId and textBookId ints; the two ints are public, so they
 * can be read or written directly as well as through the accessors, with the same effect.
 */
package com.talralio.common.bean.ai;

public class CatalogNodesEntity {
    private String student_id;
    public int courseId;
    public int textBookId;

    public int getCourseId() {
        return courseId;
    }

    public String getStudent_id() {
        return student_id;
    }

    public int getTextBookId() {
        return textBookId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setTextBookId(int textBookId) {
        this.textBookId = textBookId;
    }
}
