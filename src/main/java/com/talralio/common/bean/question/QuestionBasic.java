/*
 * Serializable bundle of settings, made up mostly of int fields plus two strings, deep_search and
 * tip. The commented fields use 0 for off and 1 for on. Every field has a plain getter and setter
 * with no range check, so a value such as 2 is stored exactly as given. toString turns the fields
 * into one readable line.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;

/**
 * 基础数据
 *
 */

public class QuestionBasic implements Serializable {
    private int search_enable;//搜题功能是否开启(0 关闭，1 开启)
    private int electron_enable;
    private String deep_search;
    private String tip;
    private int one_restore_enable;//恢复一开是否开启(0 关闭，1 开启)
    private int mourning_mode;

    public int getVerify_idcard() {
        return verify_idcard;
    }

    public void setVerify_idcard(int verify_idcard) {
        this.verify_idcard = verify_idcard;
    }

    /**
     * verify_idcard is declared apart from the other fields, but it is an ordinary int like them
     * and defaults to 0.
     */
    private int verify_idcard;

    /**
     * paper_type is an int code with no stated range, and nothing here checks the value passed to
     * setPaper_type.
     */
    private int paper_type;
    private int a4_print;//a4打印是否开启(0 关闭，1 开启)

    private int ar_photo_show;
    private int show_web_print;
    private int activity_center_show;
    private int activity_more_show;
    private int index_kefu_show;
    private int is_upload_client;

    @Override
    public String toString() {
        // Builds a string such as QuestionBasic{search_enable=1, electron_enable=0,
        // deep_search='x', tip='null', ...}. String fields are wrapped in single quotes and int
        // fields are printed bare, so a null tip shows as tip='null'.
        return "QuestionBasic{" +
                "search_enable=" + search_enable +
                ", electron_enable=" + electron_enable +
                ", deep_search='" + deep_search + '\'' +
                ", tip='" + tip + '\'' +
                ", one_restore_enable=" + one_restore_enable +
                ", mourning_mode=" + mourning_mode +
                ", verify_idcard=" + verify_idcard +
                ", paper_type=" + paper_type +
                ", a4_print=" + a4_print +
                ", ar_photo_show=" + ar_photo_show +
                ", show_web_print=" + show_web_print +
                ", activity_center_show=" + activity_center_show +
                ", activity_more_show=" + activity_more_show +
                '}';
    }

    public int getActivity_more_show() {
        return activity_more_show;
    }

    public void setActivity_more_show(int activity_more_show) {
        this.activity_more_show = activity_more_show;
    }

    public int getActivity_center_show() {
        return activity_center_show;
    }

    public void setActivity_center_show(int activity_center_show) {
        this.activity_center_show = activity_center_show;
    }

    public int getShow_web_print() {
        return show_web_print;
    }

    public void setShow_web_print(int show_web_print) {
        this.show_web_print = show_web_print;
    }

    public int getAr_photo_show() {
        return ar_photo_show;
    }

    public void setAr_photo_show(int ar_photo_show) {
        this.ar_photo_show = ar_photo_show;
    }

    public int getIndex_kefu_show() {
        return index_kefu_show;
    }

    public void setIndex_kefu_show(int index_kefu_show) {
        this.index_kefu_show = index_kefu_show;
    }

    public int getIs_upload_client() {
        return is_upload_client;
    }

    public void setIs_upload_client(int is_upload_client) {
        this.is_upload_client = is_upload_client;
    }

    public int getA4_print() {
        return a4_print;
    }

    public void setA4_print(int a4_print) {
        this.a4_print = a4_print;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public int getMourning_mode() {
        return mourning_mode;
    }

    public void setMourning_mode(int mourning_mode) {
        this.mourning_mode = mourning_mode;
    }

    public int getOne_restore_enable() {
        return one_restore_enable;
    }

    public void setOne_restore_enable(int one_restore_enable) {
        this.one_restore_enable = one_restore_enable;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getDeep_search() {
        return deep_search;
    }

    public void setDeep_search(String deep_search) {
        this.deep_search = deep_search;
    }

    public int getElectron_enable() {
        return electron_enable;
    }

    public void setElectron_enable(int electron_enable) {
        this.electron_enable = electron_enable;
    }

    /**
     * Returns the raw int rather than a boolean. A caller that wants on or off must compare the
     * value with 1 itself.
     */
    public int getSearch_enable() {return search_enable;}

    public void setSearch_enable(int search_enable) {
        this.search_enable = search_enable;
    }
}
