/*
 * Wraps a grade id and its list of StageTrainingBean entries as an item of type 0 on top of
 * HpAiCommonBean.
 */
package com.talralio.common.bean.hp;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶段训练 父类
 */
public class StageTrainingItemBean extends HpAiCommonBean {
    private int grade_id; //年级ID
    private List<StageTrainingBean> jie_duan_xun_lian;

    public int getGrade_id() {
        return grade_id;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public List<StageTrainingBean> getJie_duan_xun_lian() {
        // Null becomes a new empty list on each call that is never stored, so add items through
        // setJie_duan_xun_lian instead.
        return jie_duan_xun_lian == null ? new ArrayList<>() : jie_duan_xun_lian;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setJie_duan_xun_lian(List<StageTrainingBean> jie_duan_xun_lian) {
        this.jie_duan_xun_lian = jie_duan_xun_lian;
    }

    @Override
    public String toString() {
        return "StageTrainingItemBean{" +
                "jie_duan_xun_lian=" + jie_duan_xun_lian +
                '}';
    }
}
