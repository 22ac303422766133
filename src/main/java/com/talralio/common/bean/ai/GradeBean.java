/*
 * Keeps one grade stage's number and name together with a selection flag that callers toggle.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

/**
 * 年级
 */
public class GradeBean implements Serializable {
    private int stage;//阶段
    private String stageName;//阶段名称
    private boolean isSelected;//是否选中

    public int getStage() {
        return stage;
    }

    public String getStageName() {
        return stageName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Named setSelected, not setIsSelected; the flag starts false.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
