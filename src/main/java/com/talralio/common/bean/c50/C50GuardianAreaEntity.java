/*
 * Holds a summary record with a title, image, type and int flags. String getters return "" for
 * null or empty values. getTitle additionally shortens long titles when read, so the stored title
 * is kept intact.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.io.Serializable;

public class C50GuardianAreaEntity implements Serializable {

    private int id;
    private String title;
    private String image_uri;
    private int type;
    private int second;
    private int risk;
    private int status;
    private int tip;
    private String record_date;
    /**
     * Declared int here, with an int getter and setter, while the other records in this package
     * hold create_time as long; copying from them needs a cast.
     */
    private int create_time;

    private static final long serialVersionUID = 1L;

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return TextUtils.isEmpty(image_uri) ? "" : image_uri;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    public int getRisk() {
        return risk;
    }

    public int getSecond() {
        return second;
    }

    public int getStatus() {
        return status;
    }

    public int getTip() {
        return tip;
    }

    /** 名称超过6个字时截断并加省略号 **/
    public String getTitle() {
        if (TextUtils.isEmpty(title)){
            return "";
        }
        //首先判断title的长度
        if (title.length()>6){
            // Example: "ABCDEFGHI" (9 chars) becomes "ABCDEF..." (9 chars), and a title of exactly
            // 6 chars is returned unchanged. length() counts UTF-16 units, so a character outside
            // the Basic Multilingual Plane counts as two.
            return title.substring(0,6)+"...";
        } else{
            return title;
        }
    }

    public int getType() {
        return type;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    /**
     * Stores the full title; the shortening happens only in getTitle, so the untruncated text
     * stays in the field.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
