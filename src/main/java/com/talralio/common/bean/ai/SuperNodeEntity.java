/*
 * Holds request fields that select nodes: a String student id plus int course and textbook ids.
 * Unset ids default to 0.
 */
package com.talralio.common.bean.ai;

public class SuperNodeEntity {

    private String student_id;
    private int course_id;
    private int text_book_id;

    public int getCourse_id() {
        return course_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public int getText_book_id() {
        return text_book_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setText_book_id(int text_book_id) {
        this.text_book_id = text_book_id;
    }
}
