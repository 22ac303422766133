/*
 * List item carrying a grade id. getItemType returns 4, which a multi-item adapter uses to tell
 * this row from CommonBean's 1 and CultivationItemBean's 3.
 */
package com.talralio.common.bean.hp;

/**
 * description: 通用展示
 */
public class Common2Bean extends HpAiCommonBean {
    private int grade_id;

    public Common2Bean() {
    }

    public int getGrade_id() {
        return this.grade_id;
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return 4;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }
}
