/*
 * Holds one learning-report record as eighteen flat fields, built from a JSON string by
 * objectFromData and read through plain getters and setters. Gson fills fields by reflection, so
 * each field name must equal its JSON key exactly, and keys with no matching field are ignored.
 * When a key is absent, numeric fields stay 0 and text fields stay null.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

public class LearnReportInfo {
    private String agency_name;
    /**
     * Gson reads this as an int. A fractional JSON value such as 12.5 throws instead of being
     * rounded, while 12.0 is accepted as 12.
     */
    private int audio_second;
    private String campus_name;
    private int category;
    private String category_name;
    private int class_id;
    private String class_name;
    private String code;
    private String comment;
    private String file_uri;
    /**
     * A missing key leaves this at 0, the same as an explicit 0.
     */
    private int id;
    /**
     * Kept as the raw JSON text. No date parsing happens here.
     */
    private String record_date;
    private int source;
    private String source_name;
    private String tag;
    private String teacher_name;
    private String title;
    private int type;

    /**
     * Creates a new Gson on each call and maps str onto this class. Malformed JSON throws
     * JsonSyntaxException, and a null or empty str gives null rather than an object, so the result
     * needs a null check.
     */
    public static LearnReportInfo objectFromData(String str) {
        return new Gson().fromJson(str, LearnReportInfo.class);
    }

    public String getAgency_name() {
        return agency_name;
    }

    public int getAudio_second() {
        return audio_second;
    }

    public String getCampus_name() {
        return campus_name;
    }

    public int getCategory() {
        return category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getCode() {
        return code;
    }

    public String getComment() {
        return comment;
    }

    public String getFile_uri() {
        return file_uri;
    }

    public int getId() {
        return id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getSource() {
        return source;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getTag() {
        return tag;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public void setAudio_second(int audio_second) {
        this.audio_second = audio_second;
    }

    public void setCampus_name(String campus_name) {
        this.campus_name = campus_name;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
