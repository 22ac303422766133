/*
 * Model of one record with ids, counts, flags, a score and date strings, plus a list of ClassName
 * entries that each hold a title. objectFromData builds it from JSON text with Gson, which binds
 * keys to the underscore field names, so renaming a field stops that key from loading. Two getters
 * normalise: getTitle returns "" for null or empty text, and getClass_name returns an empty list
 * for null. Every other getter passes its value through.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecordsBean {

    private int class_id;
    private int paper_type;
    private String title;
    private int type;
    private int status;
    private int category;
    private int paper_num;
    private int is_online;
    private int subject_id;
    private int id;
    private int label_id;
    private String code;
    private int correct;
    private int wrong;
    private int collect_num;
    private int user_correct;
    private int quota_num;
    private int record_second;
    /**
     * Held as a String and never parsed here, so callers must convert it themselves before doing
     * any arithmetic.
     */
    private String score;
    private String record_date;
    /**
     * A String field, so Gson keeps a JSON string unchanged and turns a JSON number into its text.
     */
    private String create_time;
    private String subject_sign;
    private String class_title;
    private List<ClassName> class_name;

    /**
     * Uses a new Gson for each call. Keys that are missing leave their fields at 0 or null,
     * unknown keys are ignored, null or empty input returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static RecordsBean objectFromData(String str) {

        return new Gson().fromJson(str, RecordsBean.class);
    }

    public int getCategory() {
        return category;
    }

    public int getClass_id() {
        return class_id;
    }

    public List<ClassName> getClass_name() {
        // When class_name is null, a new empty list is returned and is not stored, so
        // getClass_name().add(x) on such a bean is lost; use setClass_name to attach a list.
        return class_name == null ? new ArrayList<ClassName>() : class_name;
    }

    public String getClass_title() {
        return class_title;
    }

    public String getCode() {
        return code;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public int getCorrect() {
        return correct;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getLabel_id() {
        return label_id;
    }

    public int getPaper_num() {
        return paper_num;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public int getQuota_num() {
        return quota_num;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getRecord_second() {
        return record_second;
    }

    public String getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_sign() {
        return subject_sign;
    }

    public String getTitle() {
        // For example, null gives "", "" gives "", and "Math" gives "Math".
        return !TextUtils.isEmpty(title) ? title : "";
    }

    public int getType() {
        return type;
    }

    public int getUser_correct() {
        return user_correct;
    }

    public int getWrong() {
        return wrong;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(List<ClassName> class_name) {
        this.class_name = class_name;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public void setPaper_num(int paper_num) {
        this.paper_num = paper_num;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public void setQuota_num(int quota_num) {
        this.quota_num = quota_num;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setRecord_second(int record_second) {
        this.record_second = record_second;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_sign(String subject_sign) {
        this.subject_sign = subject_sign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_correct(int user_correct) {
        this.user_correct = user_correct;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    /**
     * Each entry is filled from one element of the class_name array; its getTitle can return null,
     * unlike the outer getTitle.
     */
    public static class ClassName {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
