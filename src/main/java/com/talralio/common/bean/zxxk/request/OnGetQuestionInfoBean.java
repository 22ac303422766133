/*
 * Request parameter holder naming one question within a course by two int IDs, both 0 until set;
 * toString prints both for logging.
 */
package com.talralio.common.bean.zxxk.request;

public class OnGetQuestionInfoBean {
    private int courseId;
    private int questionId;

    public int getCourseId() {
        return courseId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    @Override
    public String toString() {
        return "OnGetQuestionInfoBean{" +
                "courseId=" + courseId +
                ", questionId=" + questionId +
                '}';
    }
}
