/*
 * Describes one crop record as read back: category, class, subject and status codes, score and
 * total score, a count, a creation time, the image location, texts such as reason, remark, title
 * and knowledges, the student's name, and a list of OriginalBean entries. Getters and setters pass
 * values straight through, so unset ints read 0 and unset references read null.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class DetailCropBean {
    private int category;
    private int class_id;
    private int count;
    /**
     * create_time is an int, so a time value above Integer.MAX_VALUE cannot be stored here.
     */
    private int create_time;
    private int id;
    private int score;
    private int status;
    private int subject_id;
    private int total_score;
    private String image_uri;
    /**
     * reason and knowledges are plain Strings here, while CreatedCropEntity holds them as lists.
     */
    private String reason;
    /**
     * record_date is text while create_time is a number, so the two cannot be swapped without a
     * conversion.
     */
    private String record_date;
    private String remark;
    private String student_name;
    private String title;
    private String knowledges;
    /**
     * hasCrop uses the same OriginalBean element type as DetailOriginalBean.original; the getter
     * returns the stored list itself, so changes made through it show up in this bean.
     */
    private List<OriginalBean> hasCrop;

    public int getCategory() {
        return category;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getCount() {
        return count;
    }

    public int getCreate_time() {
        return create_time;
    }

    public List<OriginalBean> getHasCrop() {
        return hasCrop;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getKnowledges() {
        return knowledges;
    }

    public String getReason() {
        return reason;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public String getStudent_name() {
        return student_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setHasCrop(List<OriginalBean> hasCrop) {
        this.hasCrop = hasCrop;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setKnowledges(String knowledges) {
        this.knowledges = knowledges;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
