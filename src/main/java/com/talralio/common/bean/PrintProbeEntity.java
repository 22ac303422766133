/*
 * Describes one printable file entry: a category cover image, a file name with links to the file
 * and its PDF, a page count, grade, stage and subject ids, recommend and status flags, plain and
 * virtual print counts, tags and a record date. String getters replace null or empty values with
 * "" through TextUtils.isEmpty, except the record date, which falls back to "0". Int getters
 * return 0 when unset. Instances are plain mutable holders with no logic that links one field to
 * another.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

/**
 * Not Serializable, so unlike the Serializable beans in this package it cannot go through Java
 * serialization.
 */
public class PrintProbeEntity {

    private String category_cover_image;
    private int cloud_id;
    private int display_sort;
    private String file_name;
    private int file_pdf_page;
    private String file_pdf_uri;
    private String file_uri;
    private int grade_id;
    private String grade_names;
    private int id;
    private int is_recommend;
    private int paper_num;
    /**
     * Stored separately from printe_vnum (the virtual count); no getter combines the two, so a
     * caller that needs both must add them itself.
     */
    private int printe_num;

    /**虚拟打印次数*/
    private int printe_vnum;

    private String record_date;
    private int stage_id;
    private int status;
    private int subject_id;
    private String tag;
    private String user_grade;
    private String user_label;
    private int xue_qi;

    public String getCategory_cover_image() {
        // Example: a cover image of null or "" comes back as "", so image loaders get an empty
        // path instead of null.
        return TextUtils.isEmpty(category_cover_image)?"":category_cover_image;
    }

    public void setCategory_cover_image(String category_cover_image) {
        this.category_cover_image = category_cover_image;
    }

    public int getCloud_id() {
        return cloud_id;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public String getFile_name() {
        return TextUtils.isEmpty(file_name)?"":file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * The page count reads 0 both when unset and when explicitly set to 0, so this class cannot
     * tell the two cases apart.
     */
    public int getFile_pdf_page() {
        return file_pdf_page;
    }

    public void setFile_pdf_page(int file_pdf_page) {
        this.file_pdf_page = file_pdf_page;
    }

    public String getFile_pdf_uri() {
        return TextUtils.isEmpty(file_pdf_uri)?"":file_pdf_uri;
    }

    public void setFile_pdf_uri(String file_pdf_uri) {
        this.file_pdf_uri = file_pdf_uri;
    }

    public String getFile_uri() {
        return TextUtils.isEmpty(file_uri)?"":file_uri;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_names() {
        return TextUtils.isEmpty(grade_names)?"":grade_names;
    }

    public void setGrade_names(String grade_names) {
        this.grade_names = grade_names;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getPaper_num() {
        return paper_num;
    }

    public void setPaper_num(int paper_num) {
        this.paper_num = paper_num;
    }

    public int getPrinte_num() {
        return printe_num;
    }

    public void setPrinte_num(int printe_num) {
        this.printe_num = printe_num;
    }

    public String getRecord_date() {
        // The only getter with a non-empty fallback: a null or empty date returns "0", so a caller
        // parsing it with Long.parseLong gets 0 instead of a NumberFormatException, while a caller
        // displaying it shows the digit 0.
        return TextUtils.isEmpty(record_date)?"0":record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getTag() {
        return TextUtils.isEmpty(tag)?"":tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUser_grade() {
        return TextUtils.isEmpty(user_grade)?"":user_grade;
    }

    public void setUser_grade(String user_grade) {
        this.user_grade = user_grade;
    }

    public String getUser_label() {
        return TextUtils.isEmpty(user_label)?"":user_label;
    }

    public void setUser_label(String user_label) {
        this.user_label = user_label;
    }

    public int getXue_qi() {
        return xue_qi;
    }

    public void setXue_qi(int xue_qi) {
        this.xue_qi = xue_qi;
    }

    /**
     * The virtual print count accessors come after all the others; they store and return the raw
     * int with no fallback.
     */
    public int getPrinte_vnum() {
        return printe_vnum;
    }

    public void setPrinte_vnum(int printe_vnum) {
        this.printe_vnum = printe_vnum;
    }
}
