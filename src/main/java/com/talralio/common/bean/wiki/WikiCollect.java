/*
 * A Serializable record of fifteen fields (seven strings, seven ints and one double) with plain
 * getters and setters and no logic between them. Each getter returns the stored value unchanged,
 * so unset strings come back null and unset numbers come back as 0.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;

public class WikiCollect implements Serializable {

    private int id;
    private String user_id;
    private String seq_uuid;
    private String seq_title;
    private String seq_content;
    /**
     * dg is a double here, while the field of the same name in WikiIncutioQuesEntity is an int.
     * Converting between them with a cast drops the fraction, so 0.75 becomes 0.
     */
    private double dg;
    private String subject_sign;
    private int subject_id;
    private int source;
    /**
     * sc is an int here, whereas WikiIncutioQuesEntity stores a field named sc as a boolean.
     */
    private int sc;
    private int po;
    private String platform;
    private String seq_book_uuid;
    private int grade_id;
    /**
     * Stored as a 32-bit int, so it cannot hold values above 2147483647; a larger incoming number
     * does not fit this field.
     */
    private int create_time;

    public int getCreate_time() {
        return create_time;
    }

    public double getDg() {
        return dg;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPo() {
        return po;
    }

    public int getSc() {
        return sc;
    }

    public String getSeq_book_uuid() {
        return seq_book_uuid;
    }

    public String getSeq_content() {
        return seq_content;
    }

    public String getSeq_title() {
        return seq_title;
    }

    public String getSeq_uuid() {
        return seq_uuid;
    }

    public int getSource() {
        return source;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_sign() {
        return subject_sign;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDg(double dg) {
        this.dg = dg;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPo(int po) {
        this.po = po;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public void setSeq_book_uuid(String seq_book_uuid) {
        this.seq_book_uuid = seq_book_uuid;
    }

    public void setSeq_content(String seq_content) {
        this.seq_content = seq_content;
    }

    public void setSeq_title(String seq_title) {
        this.seq_title = seq_title;
    }

    public void setSeq_uuid(String seq_uuid) {
        this.seq_uuid = seq_uuid;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_sign(String subject_sign) {
        this.subject_sign = subject_sign;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
