/*
 * Holds one bound child entry as a Serializable bean, plus a selection flag. None of its String
 * getters returns null: each maps null or empty to "", except getSemester_name, which falls back
 * to a label chosen from semester. class_id and class_version start at 7 and 1, so an instance
 * whose setters are never called reports those values instead of 0.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BindChildListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * cdevice and pdevice are typed Object, so their contents have no compile-time shape, and
     * callers must check the type before casting.
     */
    private Object cdevice;
    /**
     * child_id is a long while id is an int, so the two cannot be swapped without a cast.
     */
    private long   child_id;
    /**
     * Starts at 7 rather than 0; only setClass_id replaces it.
     */
    private int    class_id = 7;
    private String class_name;
    private int    class_version = 1;
    /**
     * Stored as an int, so it holds at most 2147483647.
     */
    private int    create_time;
    private int    gender;
    private int    grade_id;
    private String grade_name;

    private int     id;
    private String  note_num;
    private Object  pdevice;
    private String  record_date;
    private String  school;        //所属学校
    private String  screen_name;   //用户名
    private int     semester;      //1上学期   2下学期
    private String  semester_name;
    private int     subject_id;
    private String  subject_name;
    private String  user_avatar;
    private String  user_id;
    /**
     * Starts false; setSelected is the only writer and isSelected the only reader.
     */
    private boolean isSelected;

    public Object getCdevice() {
        return cdevice;
    }

    public long getChild_id() {
        return child_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        // Null and "" both come back as "", so callers can compare or concatenate without a null
        // check.
        return TextUtils.isEmpty(class_name) ? "" : class_name;
    }

    public int getClass_version() {
        return class_version;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return TextUtils.isEmpty(grade_name) ? "" : grade_name;
    }

    public int getId() {
        return id;
    }

    public String getNote_num() {
        return TextUtils.isEmpty(note_num) ? "" : note_num;
    }

    public Object getPdevice() {
        return pdevice;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school) ? "" : school;
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(screen_name) ? "" : screen_name;
    }

    public int getSemester() {
        return semester;
    }

    public String getSemester_name() {
        // Used only when no name is stored. semester 2 gives 下学期, and any other value, including
        // the default 0, gives 上学期. A stored non-empty name is returned as is, even when it
        // disagrees with semester.
        if (TextUtils.isEmpty(semester_name)) {
            return semester == 2 ? "下学期" : "上学期";
        }
        return semester_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return TextUtils.isEmpty(subject_name) ? "" : subject_name;
    }

    public String getUser_avatar() {
        return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCdevice(Object cdevice) {
        this.cdevice = cdevice;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_version(int class_version) {
        this.class_version = class_version;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setPdevice(Object pdevice) {
        this.pdevice = pdevice;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    /**
     * Writes the field isSelected; the setter drops the "is" prefix that the getter keeps.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    public void setSemester_name(String semester_name) {
        this.semester_name = semester_name;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
