/*
 * Holds one grade's template data, stored as DailySentenceNew items, for a multi-type tool list,
 * and reports item type 3.
 */
package com.talralio.common.bean.tools7;

import com.talralio.common.bean.web.DailySentenceNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板
 */
public class TemplateltemBean extends ToolsCommonBean {

    private int grade_id;        // 配置对应的grade_id，决定每个年级显示的模板
    private List<DailySentenceNew> dailySentenceNewList;        // 模板数据集合


    /**
     * A null list gives a fresh empty ArrayList that is not stored, so items added to the result
     * do not stay in the bean.
     */
    public List<DailySentenceNew> getDailySentenceNewList() {
        return dailySentenceNewList == null ? new ArrayList<>() : dailySentenceNewList;
    }

    public int getGrade_id() {
        return grade_id;
    }


    public void setDailySentenceNewList(List<DailySentenceNew> dailySentenceNewList) {
        this.dailySentenceNewList = dailySentenceNewList;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    /**
     * Shared with DailySentenceltemBean and PC207ItemEntity.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
