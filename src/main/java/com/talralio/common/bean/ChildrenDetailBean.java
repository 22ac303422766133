/*
 * Holds one child's profile fields plus a list of Books entries, each pairing course, textbook and
 * version IDs with their names. Every String getter in both the outer and the nested class turns
 * null or empty into "". getBooks returns the stored list as is, so it can be null and must be
 * checked before iterating. Unlike BindChildListBean, neither class here is Serializable.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.util.List;

public class ChildrenDetailBean {

    private String       address;
    /**
     * A long whose unit this class does not fix, so any conversion to a date must match however
     * the value was set.
     */
    private long         birthday;
    /**
     * Stored and returned by reference, so changes made through the list from getBooks alter this
     * bean's data.
     */
    private List<Books>  books;
    private int          city_id;
    private int          class_id;
    /**
     * coin and growth default to 0, so a value never set cannot be told apart from a real 0.
     */
    private int          coin;
    private String       device_sn;
    private int          gender;
    private int          grade_id;
    private int          group_id;
    private int          growth;
    private String       note_num;
    private String       phone;
    private int          province_id;
    private String       school;
    private String       screen_name;
    /**
     * A bare int with no matching name field, unlike BindChildListBean, which derives a semester
     * label.
     */
    private int          semester;
    private String       signature;
    private int          subject_id;
    private String       user_avatar;

    /**
     * Static, so each Books stands alone, holding no link back to the profile that lists it and
     * needing no outer instance to be created.
     */
    public static class Books {
        private int    course_id;
        private String course_name;
        private int    textbook_id;
        private String textbook_name;
        private int    version_id;
        private String version_name;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            // A course with an ID but no name yields "" here, never null, so text views can take
            // the value directly.
            return TextUtils.isEmpty(course_name) ? "" : course_name;
        }

        /**
         * Defaults to 0 when never set, just like course_id and version_id.
         */
        public int getTextbook_id() {
            return textbook_id;
        }

        public String getTextbook_name() {
            return TextUtils.isEmpty(textbook_name) ? "" : textbook_name;
        }

        public int getVersion_id() {
            return version_id;
        }

        /**
         * Same rule as the other names in this class: null or empty gives "".
         */
        public String getVersion_name() {
            return TextUtils.isEmpty(version_name) ? "" : version_name;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setTextbook_id(int textbook_id) {
            this.textbook_id = textbook_id;
        }

        public void setTextbook_name(String textbook_name) {
            this.textbook_name = textbook_name;
        }

        public void setVersion_id(int version_id) {
            this.version_id = version_id;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public long getBirthday() {
        return birthday;
    }

    /**
     * Returns null when setBooks was never called or was given null.
     */
    public List<Books> getBooks() {
        return books;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getCoin() {
        return coin;
    }

    public String getDevice_sn() {
        // getDevice_sn, like every String getter here, returns "" instead of null, so an absent
        // value and an empty one look the same to callers.
        return TextUtils.isEmpty(device_sn) ? "" : device_sn;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getGrowth() {
        return growth;
    }

    public String getNote_num() {
        return TextUtils.isEmpty(note_num) ? "" : note_num;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public int getProvince_id() {
        return province_id;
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

    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getUser_avatar() {
        return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits by the caller show through
     * getBooks.
     */
    public void setBooks(List<Books> books) {
        this.books = books;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    /**
     * No bounds are applied, so a negative growth value is stored unchanged.
     */
    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

}
