/*
 * Stores the fields of a single record: category, image location, knowledges, position and reason
 * text, the id of its original record, and a CourseCallbackBean. It only holds and returns values,
 * with no parsing or checks.
 */
package com.talralio.common.bean.ai;

/**
 * 裁剪成功的问题
 */
public class EntryRecordCorpEntity {
    /**
     * These fields are package-private, so other classes in com.talralio.common.bean.ai can change
     * them without the setters. knowledges, position and reason are Strings here but Object in
     * HasCropBean.
     */
    int category;
    /**
     * The getter and setter pass the reference through unchanged, so changes made to a shared
     * CourseCallbackBean elsewhere show up here too.
     */
    CourseCallbackBean courses;
    String image_uri;
    String knowledges;
    /**
     * Stays 0 until set; nothing here ties it to an id in the other beans.
     */
    int original_id;
    String position;
    String reason;

    public int getCategory() {
        return category;
    }

    public CourseCallbackBean getCourses() {
        return courses;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getKnowledges() {
        return knowledges;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public String getPosition() {
        return position;
    }

    public String getReason() {
        return reason;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCourses(CourseCallbackBean courses) {
        this.courses = courses;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setKnowledges(String knowledges) {
        this.knowledges = knowledges;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
