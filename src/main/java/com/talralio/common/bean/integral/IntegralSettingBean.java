/*
 * Holds a set of point-related settings as thirteen ints and one string, with a getter and setter
 * for each and no parsing or checking of its own. The fields are package-private, so other classes
 * in this package can read or write them directly without going through the accessors. Every int
 * defaults to 0 and app_share_uri to null until set, so a freshly built instance cannot be told
 * apart from settings whose values really are 0.
 */
package com.talralio.common.bean.integral;

public class IntegralSettingBean {
    int ocr_coin;
    int restore_coin;
    /**
     * day_restore, day_restore_total and day_restore_num are three separate ints; setting one does
     * not change the others.
     */
    int day_restore;
    int user_coin;
    int day_restore_total;
    int gain_coin;
    int modify_group;
    int paper_similar_coin;
    /**
     * The two *_show fields, restore_free and ocr_free are independent values, and no code here
     * relates them to one another.
     */
    int high_ocr_free_num_show;
    int one_restore_free_num_show;
    /**
     * app_share_uri is returned as stored, with no check for null or empty text.
     */
    String app_share_uri;
    int restore_free;
    int ocr_free;
    int day_restore_num;

    public String getApp_share_uri() {
        return app_share_uri;
    }

    public int getDay_restore() {
        return day_restore;
    }

    public int getDay_restore_num() {
        return day_restore_num;
    }

    public int getDay_restore_total() {
        return day_restore_total;
    }

    public int getGain_coin() {
        return gain_coin;
    }

    public int getHigh_ocr_free_num_show() {
        return high_ocr_free_num_show;
    }

    public int getModify_group() {
        return modify_group;
    }

    public int getOcr_coin() {
        return ocr_coin;
    }

    public int getOcr_free() {
        return ocr_free;
    }

    public int getOne_restore_free_num_show() {
        return one_restore_free_num_show;
    }

    public int getPaper_similar_coin() {
        return paper_similar_coin;
    }

    public int getRestore_coin() {
        return restore_coin;
    }

    public int getRestore_free() {
        return restore_free;
    }

    public int getUser_coin() {
        return user_coin;
    }

    public void setApp_share_uri(String app_share_uri) {
        this.app_share_uri = app_share_uri;
    }

    public void setDay_restore(int day_restore) {
        this.day_restore = day_restore;
    }

    public void setDay_restore_num(int day_restore_num) {
        this.day_restore_num = day_restore_num;
    }

    public void setDay_restore_total(int day_restore_total) {
        this.day_restore_total = day_restore_total;
    }

    public void setGain_coin(int gain_coin) {
        this.gain_coin = gain_coin;
    }

    public void setHigh_ocr_free_num_show(int high_ocr_free_num_show) {
        this.high_ocr_free_num_show = high_ocr_free_num_show;
    }

    public void setModify_group(int modify_group) {
        this.modify_group = modify_group;
    }

    public void setOcr_coin(int ocr_coin) {
        this.ocr_coin = ocr_coin;
    }

    public void setOcr_free(int ocr_free) {
        this.ocr_free = ocr_free;
    }

    public void setOne_restore_free_num_show(int one_restore_free_num_show) {
        this.one_restore_free_num_show = one_restore_free_num_show;
    }

    public void setPaper_similar_coin(int paper_similar_coin) {
        this.paper_similar_coin = paper_similar_coin;
    }

    public void setRestore_coin(int restore_coin) {
        this.restore_coin = restore_coin;
    }

    public void setRestore_free(int restore_free) {
        this.restore_free = restore_free;
    }

    public void setUser_coin(int user_coin) {
        this.user_coin = user_coin;
    }
}
