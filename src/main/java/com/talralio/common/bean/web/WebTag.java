/*
 * Groups a list of Web entries under a tag with a name, mid, numeric id, creation time and an
 * is_default int. The one-argument constructor sets only tag_name, leaving the other fields at
 * null, 0 or 0L. Getters turn null or empty mid and tag_name into "" and a null web list into a
 * new empty list.
 */
package com.talralio.common.bean.web;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 网址归类
 */

public class WebTag {

    private String mid;
    private String tag_name;
    private int id;
    /**
     * create_time is a long; this class does not fix its unit.
     */
    private long create_time;
    private int is_default;
    private List<Web> web;

    public WebTag(String tag_name) {
        this.tag_name = tag_name;
    }

    public WebTag() {
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getMid() {
        return TextUtils.isEmpty(mid) ? "" : mid;
    }

    public String getTag_name() {
        return TextUtils.isEmpty(tag_name) ? "" : tag_name;
    }

    /**
     * The fallback list is a fresh object that is not stored in the field, so entries must be
     * attached through setWeb.
     */
    public List<Web> getWeb() {
        return web==null ? new ArrayList<>() : web;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setWeb(List<Web> web) {
        this.web = web;
    }
}
