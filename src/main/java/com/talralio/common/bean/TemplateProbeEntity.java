/*
 * Describes one template entry: ids, category, sort position, counters, image and thumbnail URIs,
 * a title, a label and dates. The String getters turn null or empty values into "", so display
 * code can use them directly. The numeric getters return the stored primitive, which is 0 for
 * anything never set. Because it is Serializable, an instance can be stored or passed as a whole.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TemplateProbeEntity implements Serializable {

    private int category;
    /**
     * create_time is a long here, unlike the int create_time in SkinBean, so values beyond the int
     * range are kept.
     */
    private long create_time;
    private int display_sort;
    private int id;
    private String image_uri;
    /**
     * is_recommend is stored as an int, so callers compare it to a number rather than testing it
     * as a boolean.
     */
    private int is_recommend;
    private int printe_num;
    /**
     * record_date is kept as a raw string, with no parsing or format check here.
     */
    private String record_date;
    private int status;
    private String thumb_uri;
    private String title;
    private int use_num;
    private String user_label;

    public int getCategory() {
        return category;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        // Returns "" when image_uri is null or empty, so the result is never null. The setter
        // still stores null if it is given null.
        return TextUtils.isEmpty(image_uri) ? "" : image_uri;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getPrinte_num() {
        return printe_num;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    public int getStatus() {
        return status;
    }

    public String getThumb_uri() {
        return TextUtils.isEmpty(thumb_uri) ? "" : thumb_uri;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public int getUse_num() {
        return use_num;
    }

    public String getUser_label() {
        return TextUtils.isEmpty(user_label) ? "" : user_label;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setPrinte_num(int printe_num) {
        this.printe_num = printe_num;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUse_num(int use_num) {
        this.use_num = use_num;
    }

    public void setUser_label(String user_label) {
        this.user_label = user_label;
    }
}
