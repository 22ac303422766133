/*
 * Holds a course id, a text and two filter strings, type_ids and difficulty_levels, with
 * pass-through accessors and a toString that lists all four fields.
 */
package com.talralio.common.bean.question;

public class SimilarQuestions2Entity {
    private int course_id;
    private String text;
    /**
     * Both filter fields are single strings rather than lists, so the caller must join several
     * values into one string first; nothing here splits or checks them.
     */
    private String type_ids;
    private String difficulty_levels;

    public int getCourse_id() {
        return course_id;
    }

    public String getDifficulty_levels() {
        return difficulty_levels;
    }

    public String getText() {
        return text;
    }

    public String getType_ids() {
        return type_ids;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setDifficulty_levels(String difficulty_levels) {
        this.difficulty_levels = difficulty_levels;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType_ids(String type_ids) {
        this.type_ids = type_ids;
    }

    /**
     * A fresh instance prints course_id=0 and 'null' for each string field.
     */
    @Override
    public String toString() {
        return "SimilarQuestions2Entity{" +
                "course_id=" + course_id +
                ", text='" + text + '\'' +
                ", type_ids='" + type_ids + '\'' +
                ", difficulty_levels='" + difficulty_levels + '\'' +
                '}';
    }
}
