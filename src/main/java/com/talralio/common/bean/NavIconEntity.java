/*
 * Holds a title, a start and end time, and two image links for the default and selected states.
 * Every getter maps null or empty to "", while toString prints the raw fields, so unset values
 * appear there as null.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

public class NavIconEntity {

    private String title;
    /**
     * The times are kept as Strings, and this class does no parsing or comparison, so any check
     * against them must happen outside it.
     */
    private String start_time;
    private String end_time;
    private String image_default;
    private String image_selected;

    public String getEnd_time() {
        return TextUtils.isEmpty(end_time) ? "" : end_time;
    }

    public String getImage_default() {
        return TextUtils.isEmpty(image_default) ? "" : image_default;
    }

    public String getImage_selected() {
        return TextUtils.isEmpty(image_selected) ? "" : image_selected;
    }

    public String getStart_time() {
        return TextUtils.isEmpty(start_time) ? "" : start_time;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setImage_default(String image_default) {
        this.image_default = image_default;
    }

    public void setImage_selected(String image_selected) {
        this.image_selected = image_selected;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "NavIconEntity{" +
                "title='" + title + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", image_default='" + image_default + '\'' +
                ", image_selected='" + image_selected + '\'' +
                '}';
    }
}
