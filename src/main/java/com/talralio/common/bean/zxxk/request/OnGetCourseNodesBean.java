/*
 * Request parameter holder pairing a course ID with a textbook ID for a course-node query; both
 * stay 0 until set, and toString prints both.
 */
package com.talralio.common.bean.zxxk.request;

public class OnGetCourseNodesBean {
    // 课程ID
    private int courseId;
    // 教材ID
    private int textBookId;

    public int getCourseId() {
        return courseId;
    }

    public int getTextBookId() {
        return textBookId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setTextBookId(int textBookId) {
        this.textBookId = textBookId;
    }

    @Override
    public String toString() {
        return "OnGetCourseNodesBean{" +
                "courseId=" + courseId +
                ", textBookId=" + textBookId +
                '}';
    }
}
