/*
 * Pairs an int count with a list of SuperSubjectBean items, and separately defines SubjectsBean, a
 * flat record of a subject's id, title, icon_uri, grade, paper_num and today_unread_count. Unlike
 * NewAiBooksBean, the getters here return fields as stored, so strings and the subjects list can
 * be null and callers must check.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;
import java.util.List;

public class NewAiCourseBean implements Serializable {

    private int ai_ocr_status_count;
    private List<SuperSubjectBean> subjects;

    public int getAi_ocr_status_count() {
        return ai_ocr_status_count;
    }

    /**
     * Returns the stored reference or null; the elements are SuperSubjectBean, not the nested
     * SubjectsBean.
     */
    public List<SuperSubjectBean> getSubjects() {
        return subjects;
    }

    public void setAi_ocr_status_count(int ai_ocr_status_count) {
        this.ai_ocr_status_count = ai_ocr_status_count;
    }

    public void setSubjects(List<SuperSubjectBean> subjects) {
        this.subjects = subjects;
    }

    /**
     * Implements Serializable on its own, and its fields are all ints and Strings, so Java
     * serialization of an instance needs no other type.
     */
    public static class SubjectsBean implements Serializable{

        private int grade;
        private String icon_uri;
        private int id;
        private int paper_num;
        private String title;
        private int today_unread_count;

        public int getGrade() {
            return grade;
        }

        public String getIcon_uri() {
            return icon_uri;
        }

        public int getId() {
            return id;
        }

        public int getPaper_num() {
            return paper_num;
        }

        public String getTitle() {
            return title;
        }

        public int getToday_unread_count() {
            return today_unread_count;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setIcon_uri(String icon_uri) {
            this.icon_uri = icon_uri;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPaper_num(int paper_num) {
            this.paper_num = paper_num;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToday_unread_count(int today_unread_count) {
            this.today_unread_count = today_unread_count;
        }
    }
}
