/*
 * Holds one content entry with a group id, mode, title, image name and sort value. Only getTitle
 * rewrites its value, giving "" for null or empty.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

/**
 * description: 素质培养内容
 */
public class CultivationBean {
    private int display_sort;
    private int group_id;
    private String img_name;
    private int mode;
    private String title;

    public int getDisplay_sort() {
        return this.display_sort;
    }

    public int getGroup_id() {
        return this.group_id;
    }

    public String getImg_name() {
        // Unlike getTitle, returns img_name as stored, so the result may be null.
        return this.img_name;
    }

    public int getMode() {
        return this.mode;
    }

    public String getTitle() {
        return TextUtils.isEmpty(this.title) ? "" : this.title;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overrides Object.toString without the annotation and prints raw fields, so an unset title
     * shows as 'null' here.
     */
    public String toString() {
        return "CultivationBean{group_id=" + this.group_id + ", mode=" + this.mode + ", title='" + this.title + '\'' + ", img_name='" + this.img_name + '\'' + ", display_sort=" + this.display_sort + '}';
    }
}
