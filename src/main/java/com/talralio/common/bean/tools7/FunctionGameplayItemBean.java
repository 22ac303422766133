/*
 * Pairs one grade's normal home items with a list of gameplay strings to highlight. Both lists are
 * read through null-safe getters, and the bean reports item type 1 to a multi-item list.
 */
package com.talralio.common.bean.tools7;

import com.talralio.common.bean.ToolsHomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能玩法的数据：正常的item集合及需要高亮的玩法集合
 */
public class FunctionGameplayItemBean extends ToolsCommonBean{

    private int grade_id;                               // 配置对应的grade_id，决定每个年级显示的功能玩法
    private List<String> highlightGameplayList;         // 需要高亮功能玩法的集合
    private List<ToolsHomeItemEntity> homeItemList;     // 正常的item数据


    public int getGrade_id() {
        return grade_id;
    }

    /**
     * Each list getter returns a new empty ArrayList when its field is null, and that list is not
     * stored, so fill the lists through the setters.
     */
    public List<String> getHighlightGameplayList() {
        return highlightGameplayList == null ? new ArrayList<>() : highlightGameplayList;
    }

    public List<ToolsHomeItemEntity> getHomeItemList() {
        return homeItemList == null ? new ArrayList<>() : homeItemList;
    }


    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setHighlightGameplayList(List<String> highlightGameplayList) {
        this.highlightGameplayList = highlightGameplayList;
    }

    public void setHomeItemList(List<ToolsHomeItemEntity> homeItemList) {
        this.homeItemList = homeItemList;
    }

    /**
     * DeviceItemBean and MaterialtemBean report this same view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
