/*
 * Holds an id, a title and a list of subject entries, each with a course id, a name, a stage and
 * an id. Both String getters use Android's TextUtils.isEmpty to turn a null value into an empty
 * string, so callers can show or concatenate them without null checks.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.util.List;

public class WrongInitEntity {
    private int id;
    private String title;
    private List<SubjectsBean> subjects;

    public int getId() {
        return id;
    }

    /**
     * Unlike the String getters, this returns null when no list was set, so callers that iterate
     * it must check first.
     */
    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class SubjectsBean {

        private int coursesId;
        private String coursesName;
        private int stage;
        private int id;

        public int getCoursesId() {
            return coursesId;
        }

        public String getCoursesName() {
            // Null and "" both come back as ""; any other value, whitespace included, is returned
            // as stored.
            return TextUtils.isEmpty(coursesName) ? "" : coursesName;
        }

        public int getId() {
            return id;
        }

        public int getStage() {
            return stage;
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
    }
}
