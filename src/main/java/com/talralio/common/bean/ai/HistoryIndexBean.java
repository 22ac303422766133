/*
 * Holds one history entry's ids, subject id and name, title, remark, score, total score, status
 * and a selection flag, with plain getters and setters. It matches HistoryCropIndexBean field for
 * field, except that it adds subject_name and lacks image_uri, crop_count and the crop list. It is
 * Serializable without a serialVersionUID, so its serialized form depends on the exact field set.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

public class HistoryIndexBean implements Serializable {
    private int category;
    private int class_id;
    /**
     * create_time is an int and record_date a String; nothing here derives one from the other.
     */
    private int create_time;
    private int id;
    private String record_date;
    private String remark;
    /**
     * score and total_score are separate ints; nothing here checks that score stays within
     * total_score.
     */
    private int score;
    private int status;
    private int subject_id;
    private String subject_name;
    private String title;
    private int total_score;
    /**
     * Starts false and is read and written only through isSelect and setSelect; nothing here ties
     * it to status.
     */
    private boolean select;

    public int getCategory() {
        return category;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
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

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_score() {
        return total_score;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
