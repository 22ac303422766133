/*
 * Describes one school-paper list item with a title and three int values for icon, background and
 * arrow, and reports item type 5 through MultiItemEntity.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 学校试卷
 */
public class SchoolsPapersBean implements MultiItemEntity {
    private String title;
    private int icon;
    private int bgDrawable;
    private int iconArrow;

    public int getBgDrawable() {
        return bgDrawable;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconArrow() {
        return iconArrow;
    }

    @Override
    public int getItemType() {
        // Fixed at 5, the same value SchoolsPapersItemBean returns, so an adapter keyed on item
        // type treats both alike.
        return 5;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setBgDrawable(int bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconArrow(int iconArrow) {
        this.iconArrow = iconArrow;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
