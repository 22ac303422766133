/*
 * Describes one home-screen advertisement as a Serializable record: numeric id, category and
 * creation time, plus link, image, position and date strings. Only the two link getters,
 * getBuy_uri and getImage_uri, map null or empty to "". getPosition and getRecord_date return
 * whatever was stored, including null.
 */
package com.talralio.common.bean.epen;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 功能描述：首页广告
 */

public class EpenHomeAdvBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /*
     * id
     * */
    private int id;

    /*
     * 活动分类
     * */
    private int category;

    /*
     * 点击后跳转链接
     * */
    private String buy_uri;

    /*
     * 图片链接
     * */
    private String image_uri;

    /*
     * 位置
     * */
    private String position;

    /*
     * 展示日期
     * */
    private String record_date;

    /*
     * 创建时间
     * */
    private long create_time;

    public String getBuy_uri() {
        return TextUtils.isEmpty(buy_uri) ? "" : buy_uri;
    }

    public int getCategory() {
        return category;
    }

    /**
     * A long, so it can hold values beyond int's range; it reads 0 when never set.
     */
    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    /**
     * An unset image link yields "", so callers must test for an empty string rather than null.
     */
    public String getImage_uri() {
        return TextUtils.isEmpty(image_uri) ? "" : image_uri;
    }

    public String getPosition() {
        return position;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setBuy_uri(String buy_uri) {
        this.buy_uri = buy_uri;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset links show as null here while their getters return "".
        return "EpenHomeAdvBean{" +
                "id=" + id +
                ", category=" + category +
                ", buy_uri='" + buy_uri + '\'' +
                ", image_uri='" + image_uri + '\'' +
                ", position='" + position + '\'' +
                ", record_date='" + record_date + '\'' +
                ", create_time=" + create_time +
                '}';
    }
}
