/*
 * Holds one file-group entry as mutable fields; getImg_uri and getTitle turn null or empty into
 * "", while the int getters return 0 for anything never set.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

public class HpPaperEduFileGroupBean {

    private int group_id;
    private int mode;
    private String title;
    private String img_uri;
    /**
     * Only stored; this class applies no ordering, so callers that sort by it must do so
     * themselves.
     */
    private int display_sort;

    public int getDisplay_sort() {
        return display_sort;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getImg_uri() {
        return TextUtils.isEmpty(img_uri) ? "" : img_uri;
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setImg_uri(String img_uri) {
        this.img_uri = img_uri;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so an unset title prints as null although getTitle returns "".
        return "HpPaperEduFileGroupBean{" +
                "group_id=" + group_id +
                ", mode=" + mode +
                ", title='" + title + '\'' +
                ", img_uri='" + img_uri + '\'' +
                ", display_sort=" + display_sort +
                '}';
    }
}
