/*
 * Holds an option record (title, category, display_sort, ids and int flags) together with a list
 * of OriginalBean records, page and crop counts, score strings, and an isSelected flag set through
 * setSelected. OriginalBean holds one record with ids, counts, a score and time fields, and offers
 * objectFromData to build one from a JSON string with Gson. Both types implement Serializable, and
 * all getters return fields as stored, so Strings, the list and the Object fields may be null.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class OptionsBean implements Serializable {
    private int category;
    private int class_id;
    private int display_sort;
    private int id;
    /**
     * is_data and is_delete are ints, not booleans, so any value can be stored; unset they read 0.
     */
    private int is_data;
    private int is_delete;
    /**
     * The list reference is returned and stored without copying, so edits through getOriginal
     * change this bean.
     */
    private List<OriginalBean> original;
    private int original_correct_page;
    private int original_crop_count;
    private int original_page;
    /**
     * original_score and original_total_score are Strings while OriginalBean.score is an int, so
     * any arithmetic on them needs parsing first.
     */
    private String original_score;
    private String original_total_score;
    private int raw_id;
    private int status;
    /**
     * studentId is camel case while OriginalBean uses student_id; if this class is parsed with
     * Gson's default naming, as OriginalBean is, the two read different JSON keys.
     */
    private int studentId;
    private int subject_id;
    private String title;
    /**
     * Not transient, so it is written with the other fields when an instance goes through Java
     * serialization; it starts false on a new instance.
     */
    private boolean isSelected;

    public int getCategory() {
        return category;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public int getId() {
        return id;
    }

    public int getIs_data() {
        return is_data;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public List<OriginalBean> getOriginal() {
        return original;
    }

    public int getOriginal_correct_page() {
        return original_correct_page;
    }

    public int getOriginal_crop_count() {
        return original_crop_count;
    }

    public int getOriginal_page() {
        return original_page;
    }

    public String getOriginal_score() {
        return original_score;
    }

    public String getOriginal_total_score() {
        return original_total_score;
    }

    public int getRaw_id() {
        return raw_id;
    }

    public int getStatus() {
        return status;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_data(int is_data) {
        this.is_data = is_data;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setOriginal(List<OriginalBean> original) {
        this.original = original;
    }

    public void setOriginal_correct_page(int original_correct_page) {
        this.original_correct_page = original_correct_page;
    }

    public void setOriginal_crop_count(int original_crop_count) {
        this.original_crop_count = original_crop_count;
    }

    public void setOriginal_page(int original_page) {
        this.original_page = original_page;
    }

    public void setOriginal_score(String original_score) {
        this.original_score = original_score;
    }

    public void setOriginal_total_score(String original_total_score) {
        this.original_total_score = original_total_score;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }

    /**
     * The only writer of isSelected; no other method in the class resets it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One record of OptionsBean.original: ids (id, option_id, raw_id, class_id, subject_id,
     * student_id, user_id) plus counts, a score, a status and time fields. It is Serializable like
     * its container, so an OptionsBean holding these records can be serialized when the list
     * implementation is too.
     */
    public static class OriginalBean implements Serializable{

        private int category;
        private int class_id;
        private int correct_num;
        private String create_time;
        /**
         * delete_time is an int while create_time and record_date are Strings and update_time is
         * Object, so time values are read in three different forms.
         */
        private int delete_time;
        private int id;
        private int option_id;
        private int paper_num;
        private int raw_id;
        private String record_date;
        /**
         * remark and update_time are typed Object, so Gson picks the Java type from the JSON
         * value: a string becomes String, a number becomes Double, an object becomes a map and
         * null stays null; check the type before casting.
         */
        private Object remark;
        private int score;
        private int status;
        private int student_id;
        private int subject_id;
        private Object update_time;
        private int user_id;

        /**
         * Creates a new Gson on each call and fills fields by matching JSON keys to field names,
         * so renaming a field here stops its key being read. Missing keys leave ints at 0 and
         * references null, a null string returns null, and malformed JSON throws
         * JsonSyntaxException.
         */
        public static OriginalBean objectFromData(String str) {

            return new Gson().fromJson(str, OriginalBean.class);
        }

        public int getCategory() {
            return category;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDelete_time() {
            return delete_time;
        }

        public int getId() {
            return id;
        }

        public int getOption_id() {
            return option_id;
        }

        public int getPaper_num() {
            return paper_num;
        }

        public int getRaw_id() {
            return raw_id;
        }

        public String getRecord_date() {
            return record_date;
        }

        public Object getRemark() {
            return remark;
        }

        public int getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        public int getStudent_id() {
            return student_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public Object getUpdate_time() {
            return update_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDelete_time(int delete_time) {
            this.delete_time = delete_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOption_id(int option_id) {
            this.option_id = option_id;
        }

        public void setPaper_num(int paper_num) {
            this.paper_num = paper_num;
        }

        public void setRaw_id(int raw_id) {
            this.raw_id = raw_id;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

    }
}
