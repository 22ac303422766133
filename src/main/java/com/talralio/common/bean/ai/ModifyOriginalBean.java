/*
 * Holds the values of one edited whole-page answer: the raw record id, remark, score, total score,
 * status and title. Each has an unchecked getter and setter.
 */
package com.talralio.common.bean.ai;

/**
 * 修改后大
 */
public class ModifyOriginalBean {
    /**
     *  整页作答的raw table的ID
     */
    int raw_id;
    /**
     * 备注
     */
    String remark;
    /**
     * 分数
     */
    int score;
    /**
     * 整页状态 3 点击修改后
     */
    int status;
    /**
     * 题号
     */
    String title;
    /**
     * 标准分
     */
    int total_score;

    public int getRaw_id() {
        return raw_id;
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

    public String getTitle() {
        return title;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Any int is accepted, and nothing keeps score within total_score, so 12 out of 10 can be
     * stored.
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Stores the status code as given. The value 3 described above is not enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
