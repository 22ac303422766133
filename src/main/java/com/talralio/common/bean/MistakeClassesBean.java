/*
 * Holds one class entry (id, grade_id and title) plus a local selection flag. getTitle gives ""
 * for a missing title.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

/**
 * @Description: 作业班级
 */
public class MistakeClassesBean {

    private int id;
    private int grade_id;
    private String title;
    /**
     * Starts false, and no other field depends on it, though toString includes it.
     */
    private boolean isSelected;

    public int getGrade_id() {
        return grade_id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Because the field carries the is prefix, the getter is isSelected() and this setter drops
     * the prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "MistakeClassesBean{" +
                "id=" + id +
                ", grade_id=" + grade_id +
                ", title='" + title + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
