/*
 * Serializable holder for a daily sentence record: caption, dateline, three picture fields,
 * content with translation and note, tts fields, counters, neighbouring titles, an error number
 * and message, and two untyped values. Every accessor is a plain get or set with no defaults or
 * null handling, so unset strings read as null and unset ints as 0. Java serialization writes the
 * whole object graph, so writing an instance fails with NotSerializableException if week_info or
 * tags holds an object that is not serializable.
 */
package com.talralio.common.bean.web;

import java.io.Serializable;

/**
 * @Description : 每日一句-
 */

public class DailySentence implements Serializable {

    private String caption;
    private String dateline;
    private String picture;
    private String picture2;
    private String content;
    private String translation;
    private String picture3;
    /**
     * love, sp_pv, s_pv, comment_count, keep and loveFlag are primitive ints, so a value that was
     * never set cannot be told apart from a real 0.
     */
    private int love;
    private int sp_pv;
    private int sid;
    private String tts;
    private int comment_count;
    private String title;
    private int s_pv;
    private String note;
    private String s_content;
    private String last_title;
    private String next_title;
    private int keep;
    private int loveFlag;
    /**
     * Nothing in this class reads errno or errmsg; a record carrying a nonzero errno is stored and
     * returned exactly like any other, and any error check happens in the code that reads it.
     */
    private int errno;
    private int period;
    private String s_link;
    private String errmsg;
    /**
     * Declared as Object, so the concrete type of week_info and tags depends on what the
     * deserializer or caller puts in; reading them needs a cast or an instanceof check first.
     */
    private Object week_info;
    private Object tags;
    /**
     * tts_size is held as a String rather than a number, so any size arithmetic needs parsing
     * first, and that parsing can fail on non-numeric text.
     */
    private String tts_size;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getPicture3() {
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getSp_pv() {
        return sp_pv;
    }

    public void setSp_pv(int sp_pv) {
        this.sp_pv = sp_pv;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getS_pv() {
        return s_pv;
    }

    public void setS_pv(int s_pv) {
        this.s_pv = s_pv;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getS_content() {
        return s_content;
    }

    public void setS_content(String s_content) {
        this.s_content = s_content;
    }

    /**
     * last_title and next_title are plain strings stored independently; nothing here links them to
     * another DailySentence instance.
     */
    public String getLast_title() {
        return last_title;
    }

    public void setLast_title(String last_title) {
        this.last_title = last_title;
    }

    public String getNext_title() {
        return next_title;
    }

    public void setNext_title(String next_title) {
        this.next_title = next_title;
    }

    public int getKeep() {
        return keep;
    }

    public void setKeep(int keep) {
        this.keep = keep;
    }

    public int getLoveFlag() {
        return loveFlag;
    }

    public void setLoveFlag(int loveFlag) {
        this.loveFlag = loveFlag;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getS_link() {
        return s_link;
    }

    public void setS_link(String s_link) {
        this.s_link = s_link;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Returns the stored reference itself, with no copy or default, so it is null when never set.
     */
    public Object getWeek_info() {
        return week_info;
    }

    public void setWeek_info(Object week_info) {
        this.week_info = week_info;
    }

    public Object getTags() {
        return tags;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public String getTts_size() {
        return tts_size;
    }

    public void setTts_size(String tts_size) {
        this.tts_size = tts_size;
    }
}
