/*
 * Parses a JSON payload holding a list of original records plus one raw-info record, using Gson
 * field reflection. objectFromData on the outer class builds the whole tree in one call. Gson
 * fills original with OriginalBean instances and raw_info with a RawInfoBean, matching JSON keys
 * to the snake_case field names exactly. Each nested class also has its own objectFromData, so a
 * lone record can be parsed without the wrapper. Nothing is checked after parsing, so absent keys
 * leave ints at 0 and references at null.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

import java.util.List;

/**
 * 添加错题
 */
public class EntryRecordBean {
    /**
     * Filled from the JSON array under the key original; Gson takes the element type from the
     * field's generic signature. If the key is absent or null the list stays null, while an empty
     * array gives an empty list, so callers must null-check before iterating.
     */
    private List<OriginalBean> original;
    /**
     * Filled from the JSON object under raw_info, and null if that key is missing or null. Its
     * user_id is a String while OriginalBean.user_id is an int, so comparing them needs a
     * conversion.
     */
    private RawInfoBean raw_info;

    /**
     * Creates a fresh Gson on each call and maps the whole string onto a new EntryRecordBean. Gson
     * sets fields by reflection, not through the setters, and ignores keys that match no field. It
     * throws the unchecked JsonSyntaxException on malformed text or a value that doesn't fit its
     * field, such as 3.5 or 3000000000 for an int. A null argument returns null.
     */
    public static EntryRecordBean  objectFromData(String str) {

        return new Gson().fromJson(str, EntryRecordBean.class);
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<OriginalBean> getOriginal() {
        return original;
    }

    public RawInfoBean getRaw_info() {
        return raw_info;
    }

    public void setOriginal(List<OriginalBean> original) {
        this.original = original;
    }

    public void setRaw_info(RawInfoBean raw_info) {
        this.raw_info = raw_info;
    }




    /**
     * One record under raw_info. Being static, it holds no reference to an enclosing
     * EntryRecordBean and can be built on its own. It shares the id, score and time fields of
     * OriginalBean but lacks count, image_uri, knowledges, reason and raw_id.
     */
    public static class RawInfoBean {
        private int agency_id;
        private int campus_id;
        private int category;
        private int class_id;
        private int create_time;
        private int delete_time;
        private int id;
        private int option_id;
        private String record_date;
        /**
         * Typed as Object, so Gson stores whatever JSON shape arrives: a String for text, a Double
         * for any number, a map for an object, a list for an array, or null. Callers must check
         * the runtime type before casting.
         */
        private Object remark;
        private int score;
        private int status;
        private int student_id;
        private int subject_id;
        private int total_score;
        private int update_time;
        /**
         * A String here; if the JSON sends a number, Gson keeps its text, so 42 becomes "42".
         */
        private String user_id;

        /**
         * Parses a standalone raw-info object, not the wrapper. Given wrapper JSON whose only keys
         * are original and raw_info, it would match nothing and return a bean with every field at
         * its default.
         */
        public static RawInfoBean  objectFromData(String str) {

            return new Gson().fromJson(str, RawInfoBean.class);
        }

        public int getAgency_id() {
            return agency_id;
        }

        public int getCampus_id() {
            return campus_id;
        }

        public int getCategory() {
            return category;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getCreate_time() {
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

        public int getTotal_score() {
            return total_score;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public void setCampus_id(int campus_id) {
            this.campus_id = campus_id;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setCreate_time(int create_time) {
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

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * One element of the original list. raw_id is a separate int from id, and nothing here checks
     * it against RawInfoBean.id; both are copied from the JSON as they arrive.
     */
    public static class OriginalBean {
        private int agency_id;
        private int campus_id;
        private int category;
        private int class_id;
        private int count;
        private int create_time;
        private int delete_time;
        private int id;
        private String image_uri;
        /**
         * knowledges and reason are Object, so, as with RawInfoBean.remark, the value keeps the
         * type Gson picks: a JSON number arrives as a Double (3 becomes 3.0), text as a String, an
         * object as a map.
         */
        private Object knowledges;
        private int option_id;
        private int raw_id;
        private Object reason;
        private String record_date;
        /**
         * Unlike RawInfoBean.remark this is a String, so a JSON object or array under remark makes
         * the whole parse throw.
         */
        private String remark;
        private int score;
        private int status;
        private int student_id;
        private int subject_id;
        private int total_score;
        private int update_time;
        /**
         * An int here; a quoted numeric string such as "42" still parses to 42, but non-numeric
         * text throws.
         */
        private int user_id;

        public static OriginalBean objectFromData(String str) {

            return new Gson().fromJson(str, OriginalBean.class);
        }

        public int getAgency_id() {
            return agency_id;
        }

        public int getCampus_id() {
            return campus_id;
        }

        public int getCategory() {
            return category;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getCount() {
            return count;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getDelete_time() {
            return delete_time;
        }

        public int getId() {
            return id;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public Object getKnowledges() {
            return knowledges;
        }

        public int getOption_id() {
            return option_id;
        }

        public int getRaw_id() {
            return raw_id;
        }

        public Object getReason() {
            return reason;
        }

        public String getRecord_date() {
            return record_date;
        }

        public String getRemark() {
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

        public int getTotal_score() {
            return total_score;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public void setCampus_id(int campus_id) {
            this.campus_id = campus_id;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDelete_time(int delete_time) {
            this.delete_time = delete_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setKnowledges(Object knowledges) {
            this.knowledges = knowledges;
        }

        public void setOption_id(int option_id) {
            this.option_id = option_id;
        }

        public void setRaw_id(int raw_id) {
            this.raw_id = raw_id;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setRemark(String remark) {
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

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
