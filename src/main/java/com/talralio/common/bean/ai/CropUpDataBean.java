/*
 * Carries the values for updating an existing crop identified by crop_id: a course object, an
 * image location, and knowledges, position and reason as Strings.
 */
package com.talralio.common.bean.ai;

public class CropUpDataBean {
    CourseCallbackBean courses;
    int crop_id;
    String image_uri;

    /**
     * CreatedCropEntity holds these three as lists, but here they are single Strings, so callers
     * must turn the lists into text before setting them.
     */
    String knowledges;
    String position;
    String reason;

    public CourseCallbackBean getCourses() {
        return courses;
    }

    public int getCrop_id() {
        return crop_id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getKnowledges() {
        return knowledges;
    }

    public String getPosition() {
        return position;
    }

    public String getReason() {
        return reason;
    }

    public void setCourses(CourseCallbackBean courses) {
        this.courses = courses;
    }

    public void setCrop_id(int crop_id) {
        this.crop_id = crop_id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setKnowledges(String knowledges) {
        this.knowledges = knowledges;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
