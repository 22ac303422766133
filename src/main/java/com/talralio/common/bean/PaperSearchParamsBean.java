/*
 * Groups the option lists used to filter papers by area, course, grade, level, paper type, term
 * and year; each list holds a small nested type that pairs an id with a display name. Every nested
 * name getter, and the string id getters of Term and Area, turn null or empty into "" via
 * TextUtils.isEmpty, while int ids fall back to 0 when never set. The outer list getters are not
 * normalized and return null until their setter is called. Only Course also carries a selection
 * flag.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Unlike several sibling beans, this class does not implement Serializable, so neither it nor its
 * nested types can go through Java serialization.
 */
public class PaperSearchParamsBean {
    private List<Area> area;
    private List<Course> course;
    private List<Grade> grade;
    private List<Level> level;
    private List<Paper_type> paper_type;
    private List<Term> term;
    private List<Year> year;
    public static class Year{
        private int year_id;
        private String year_name;
        public int getYear_id() {
            return year_id;
        }
        public String getYear_name() {
            // Example: a Year built without a name returns "" here, so display code can
            // concatenate the result without a null check.
            return TextUtils.isEmpty(year_name)?"":year_name;
        }
        public void setYear_id(int year_id) {
            this.year_id = year_id;
        }
        public void setYear_name(String year_name) {
            this.year_name = year_name;
        }
    }
    public static class Term{
        /**
         * Term keeps its id as a String, not an int as Year, Course, Grade and Level do, so
         * callers compare it with equals rather than ==, and an unset id reads as "".
         */
        private String term_id;
        private String term_name;
        public String getTerm_id() {
            return TextUtils.isEmpty(term_id)?"":term_id;
        }
        public String getTerm_name() {
            return TextUtils.isEmpty(term_name)?"":term_name;
        }
        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }
        public void setTerm_name(String term_name) {
            this.term_name = term_name;
        }

    }
    public static class Course{
        private int course_id;
        private String course_name;

        /**
         * Selection state that only Course carries; it starts false and changes only through
         * setSelected, so toggling an element in a shared list is seen by every holder of that
         * list.
         */
        private boolean isSelected;

        public int getCourse_id() {
            return course_id;
        }
        public String getCourse_name() {
            return TextUtils.isEmpty(course_name)?"":course_name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }
        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public static class Grade{
        private int grade_id;
        private String grade_name;
        public int getGrade_id() {
            return grade_id;
        }
        public String getGrade_name() {
            return TextUtils.isEmpty(grade_name)?"":grade_name;
        }
        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }
        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }
    }

    public static class Area{
        /**
         * As in Term, the id is a String; getArea_id returns "" for a null or empty id.
         */
        private String area_id;
        private String area_name;
        public String getArea_id() {
            return TextUtils.isEmpty(area_id)?"":area_id;
        }
        public String getArea_name() {
            return TextUtils.isEmpty(area_name)?"":area_name;
        }
        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }
        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }

    public static class Level{
        private int level_id;
        private String level_name;
        public int getLevel_id() {
            return level_id;
        }
        public String getLevel_name() {
            return TextUtils.isEmpty(level_name)?"":level_name;
        }
        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }
        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }

    public static class Paper_type{
        private int type_id;
        private String type_name;
        public int getType_id() {
            return type_id;
        }
        public String getType_name() {
            return TextUtils.isEmpty(type_name)?"":type_name;
        }
        public void setType_id(int type_id) {
            this.type_id = type_id;
        }
        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * Returns the stored list itself, or null if setArea was never called; callers must check for
     * null before iterating.
     */
    public List<Area> getArea() {
        return area;
    }
    public List<Course> getCourse() {
        return course;
    }
    public List<Grade> getGrade() {
        return grade;
    }
    public List<Level> getLevel() {
        return level;
    }
    public List<Paper_type> getPaper_type() {
        return paper_type;
    }
    public List<Term> getTerm() {
        return term;
    }
    /**
     * Works like the other list getters, with no empty-list fallback, so a missing year list reads
     * as null.
     */
    public List<Year> getYear() {
        return year;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }

    public void setCourse(List<Course> course) {
        this.course = course;
    }

    public void setGrade(List<Grade> grade) {
        this.grade = grade;
    }

    public void setLevel(List<Level> level) {
        this.level = level;
    }

    public void setPaper_type(List<Paper_type> paper_type) {
        this.paper_type = paper_type;
    }

    public void setTerm(List<Term> term) {
        this.term = term;
    }

    public void setYear(List<Year> year) {
        this.year = year;
    }
}
