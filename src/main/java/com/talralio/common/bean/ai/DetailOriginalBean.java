/*
 * Groups a list of OriginalBean entries with one RawInfoBean that describes the record they belong
 * to. Both shown types implement Serializable, so the whole graph can be written by Java
 * serialization as long as every OriginalBean in the list is serializable too. If any element is
 * not, writing throws NotSerializableException.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;
import java.util.List;

public class DetailOriginalBean implements Serializable{


    /**
     * Stays null until setOriginal is called; the getter hands back this same list, not a copy.
     */
    private List<OriginalBean> original;
    private RawInfoBean raw_info;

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
     * A static nested class, so it needs no outer instance and can be created and serialized on
     * its own. It holds the record's ids for agency, campus, class, student and subject, along
     * with its category, status, scores, three time ints and descriptive texts.
     */
    public static class RawInfoBean implements Serializable{

        private int agency_id;
        private int campus_id;
        private int category;
        private int class_id;
        /**
         * create_time, delete_time and update_time are ints that read 0 when absent, so a 0 here
         * cannot be told apart from a value that was never set.
         */
        private int create_time;
        private int delete_time;
        private int id;
        /**
         * score and total_score are ints, so fractional scores cannot be held;
         * CreatedOriginalEntity keeps the same pair as Strings.
         */
        private int score;
        private int status;
        /**
         * student_id is an int here but a String in the request entities, so values passed between
         * them need Integer.parseInt or String.valueOf; parseInt throws NumberFormatException on
         * non-numeric text.
         */
        private int student_id;
        private int subject_id;
        private int total_score;
        private int update_time;
        private String image_uri;
        private String knowledges;
        private String reason;
        private String record_date;
        private String remark;
        /**
         * title, remark and record_date are free text, and the setters apply no length or format
         * check.
         */
        private String title;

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

        public String getImage_uri() {
            return image_uri;
        }

        public String getKnowledges() {
            return knowledges;
        }

        public String getReason() {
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

        public String getTitle() {
            return title;
        }

        public int getTotal_score() {
            return total_score;
        }

        public int getUpdate_time() {
            return update_time;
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

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setKnowledges(String knowledges) {
            this.knowledges = knowledges;
        }

        public void setReason(String reason) {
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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }
}
