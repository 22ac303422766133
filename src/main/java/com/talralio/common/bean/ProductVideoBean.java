/*
 * Plain mutable holder for one video entry: an id, two text lines each with its own link, an extra
 * link, an image link, a series number, a sort position and two date strings. Getters return the
 * fields as stored, so unset strings are null and unset numbers 0, and callers must null-check
 * before display.
 */
package com.talralio.common.bean;

/**
 * 我的视频
 */

public class ProductVideoBean {
    private int id;
    private String text_one;
    private String text_two;
    private String one_uri;
    private String two_uri;
    private String adv_uri;
    private String image_uri;
    /**
     * series and display_sort are plain ints with no ordering logic here; any sorting by
     * display_sort happens in the caller.
     */
    private int series;
    private int display_sort;
    /**
     * Both record_date and create_time are unparsed Strings; the class neither checks their format
     * nor relates one to the other.
     */
    private String record_date;
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText_one() {
        return text_one;
    }

    public void setText_one(String text_one) {
        this.text_one = text_one;
    }

    public String getText_two() {
        return text_two;
    }

    public void setText_two(String text_two) {
        this.text_two = text_two;
    }

    public String getOne_uri() {
        return one_uri;
    }

    public void setOne_uri(String one_uri) {
        this.one_uri = one_uri;
    }

    public String getTwo_uri() {
        return two_uri;
    }

    public void setTwo_uri(String two_uri) {
        this.two_uri = two_uri;
    }

    public String getAdv_uri() {
        return adv_uri;
    }

    public void setAdv_uri(String adv_uri) {
        this.adv_uri = adv_uri;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
