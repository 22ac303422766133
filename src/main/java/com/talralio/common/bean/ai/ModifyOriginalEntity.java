package com.talralio.common.bean.ai;

/**
 * 修改后大
 */
public class ModifyOriginalEntity {
    /**
     * category has no getter or setter, so only field-based mapping reads or writes it.
     */
    int category;
    /**
     * @params raw_id int 整页作答的raw table的ID
     * @params title string 题号
     * @params score int 分数
     * @params total_score   int 标准分
     * @params status int 整页状态 3 点击修改后
     * @params remark   string 备注
     */

    int raw_id;
    /**
     * Keep these in step with ModifyOriginalBean, which carries the same six fields and meanings.
     */
    String remark;
    int score;
    int status;
    String title;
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

    public void setScore(int score) {
        this.score = score;
    }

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
