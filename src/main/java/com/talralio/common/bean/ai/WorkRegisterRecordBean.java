/*
 * Holds a three-level record that Gson parses from JSON. The record has a class id and a record
 * date and carries a list of classes; each class carries a list of subject entries holding int
 * counters. Each level has its own static objectFromData, which builds a fresh Gson and fills
 * fields whose names exactly match the JSON keys, such as class_id or coursesName. Keys missing
 * from the JSON leave ints at 0 and Strings and Lists at null, and the getters return these
 * unchanged.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

import java.util.List;

public class WorkRegisterRecordBean {

    private int class_id;
    private String record_date;
    private List<ClassesBean> classes;

    /**
     * Parses a whole record, nested lists included. Gson throws JsonSyntaxException on malformed
     * JSON and returns null for null input, so callers must check the result before calling
     * getters.
     */
    public static WorkRegisterRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, WorkRegisterRecordBean.class);
    }

    public int getClass_id() {
        return class_id;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; it is
     * null when the JSON had no classes key.
     */
    public List<ClassesBean> getClasses() {
        return classes;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    /**
     * Static so that Gson can create it without an outer instance. Its class_id is filled from
     * each class entry's own JSON, separately from the record-level class_id.
     */
    public static class ClassesBean {

        private int class_id;
        private String class_name;
        private int student_count;
        private String times;
        private List<SubjectBean> subject;

        public static ClassesBean objectFromData(String str) {

            return new Gson().fromJson(str, ClassesBean.class);
        }

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getStudent_count() {
            return student_count;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public String getTimes() {
            return times;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setStudent_count(int student_count) {
            this.student_count = student_count;
        }

        public void setSubject(List<SubjectBean> subject) {
            this.subject = subject;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        /**
         * Every field is a plain int or String taken from the JSON as it is; no getter computes
         * anything from correct and total.
         */
        public static class SubjectBean {

            private int coursesId;
            private String coursesName;
            private int stage;
            private int id;
            private int correct;
            private int total;

            public static SubjectBean objectFromData(String str) {

                return new Gson().fromJson(str, SubjectBean.class);
            }

            public int getCorrect() {
                return correct;
            }

            public int getCoursesId() {
                return coursesId;
            }

            public String getCoursesName() {
                return coursesName;
            }

            public int getId() {
                return id;
            }

            public int getStage() {
                return stage;
            }

            public int getTotal() {
                return total;
            }

            public void setCorrect(int correct) {
                this.correct = correct;
            }

            public void setCoursesId(int coursesId) {
                this.coursesId = coursesId;
            }

            public void setCoursesName(String coursesName) {
                this.coursesName = coursesName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStage(int stage) {
                this.stage = stage;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
