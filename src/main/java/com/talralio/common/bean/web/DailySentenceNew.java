/*
 * Serializable daily sentence record that extends ToolsCommonBean and reports item type 4 through
 * getItemType, an override of a method declared in a supertype. String getters fold null and empty
 * to "", and getFenxiang_list turns null into a new empty list, so callers can read any field
 * without null checks; the int fields love and sid default to 0.
 */
package com.talralio.common.bean.web;

import android.text.TextUtils;

import com.talralio.common.bean.tools7.ToolsCommonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 每日一句-
 */

public class DailySentenceNew extends ToolsCommonBean implements Serializable {

    private String caption;
    private String content;
    private String dateline;
    private String fenxiang_img;
    private int love;
    private String note;
    private String picture;
    private String picture2;
    private int sid;
    private String tts;
    private List<String> fenxiang_list;

    public String getCaption() {
        return TextUtils.isEmpty(caption) ? "" : caption;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getDateline() {
        return TextUtils.isEmpty(dateline) ? "" : dateline;
    }

    public String getFenxiang_img() {
        return TextUtils.isEmpty(fenxiang_img) ? "" : fenxiang_img;
    }

    /**
     * The fallback list is created on every call and not stored, so adding items to it while the
     * field is null changes nothing in the bean; once the field is set, the stored list itself is
     * returned and changes to it do show up.
     */
    public List<String> getFenxiang_list() {
        return fenxiang_list==null ? new ArrayList<>() : fenxiang_list;
    }

    /**
     * Returns the fixed value 4 for every instance regardless of field contents; what 4 selects is
     * decided by the code that reads getItemType.
     */
    @Override
    public int getItemType() {
        return 4;
    }

    public int getLove() {
        return love;
    }

    public String getNote() {
        return TextUtils.isEmpty(note) ? "" : note;
    }

    public String getPicture() {
        return TextUtils.isEmpty(picture) ? "" : picture;
    }

    public String getPicture2() {
        return TextUtils.isEmpty(picture2) ? "" : picture2;
    }

    public int getSid() {
        return sid;
    }

    public String getTts() {
        return TextUtils.isEmpty(tts) ? "" : tts;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setFenxiang_img(String fenxiang_img) {
        this.fenxiang_img = fenxiang_img;
    }

    public void setFenxiang_list(List<String> fenxiang_list) {
        this.fenxiang_list = fenxiang_list;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }
}
