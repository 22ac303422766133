/*
 * Holds one grade's daily-sentence list for a multi-type tool list, and reports item type 3 so a
 * multi-item adapter can choose this row's layout.
 */
package com.talralio.common.bean.tools7;

import com.talralio.common.bean.web.DailySentenceNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日一句
 */
public class DailySentenceltemBean extends ToolsCommonBean {

    private int grade_id;        // 配置对应的grade_id
    private List<DailySentenceNew> dailySentenceNewList;        // 每日一句数据集合


    /**
     * A null list gives a new empty ArrayList on each call, and that list is not stored, so
     * anything added to it never reaches the bean.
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

    @Override
    public int getItemType() {
        return 3;
    }
}
