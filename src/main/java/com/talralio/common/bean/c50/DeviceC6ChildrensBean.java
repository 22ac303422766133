/*
 * Pairs one User record with a list of Children records, each nested type a flat holder of mostly
 * the same profile fields. String getters in both nested types turn null or empty into "", and
 * numeric getters return the stored value, which is 0 until set. getChildren shields callers from
 * a null list. When a list has been stored, though, it hands back that list itself, so changes to
 * the result change this object. Children also carries a boolean selection flag that no other
 * member reads.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceC6ChildrensBean {


    /**
     * There is no null guard here, so getUser returns null until setUser is given a value.
     */
    private User user;
    private List<Children> children;

    public List<Children> getChildren() {
        // The fresh ArrayList is not stored. Items added to it are lost, and each call made while
        // the field is null returns a new empty list. Call setChildren first to get a list that
        // persists.
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * A static nested class, so it can be created without an enclosing DeviceC6ChildrensBean
     * instance.
     */
    public static class Children {

        /**
         * A long, while the other id-like fields here are int.
         */
        private long id;
        private String screen_name;
        private int pdevice_count;
        private int wdevice_count;
        private int edevice_count;
        private int gender;
        private String user_avatar;
        private String cdevice;
        private String phone;
        private String note_num;
        private int role_id;
        private int class_id;
        private String school;
        private int group_id;
        private int grade_id;

        /**
         * Starts false on every new instance and changes only through setSelected.
         */
        private boolean isSelected;

        /**
         * Named isSelected with the setter setSelected, so tools that follow the JavaBeans is/set
         * naming see a boolean property called selected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getScreen_name() {
            // Returns "" for null or empty. The same rule holds for every String getter in
            // Children.
            return TextUtils.isEmpty(screen_name) ? "" : screen_name;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        public int getPdevice_count() {
            return pdevice_count;
        }

        public void setPdevice_count(int pdevice_count) {
            this.pdevice_count = pdevice_count;
        }

        public int getWdevice_count() {
            return wdevice_count;
        }

        public void setWdevice_count(int wdevice_count) {
            this.wdevice_count = wdevice_count;
        }

        public int getEdevice_count() {
            return edevice_count;
        }

        public void setEdevice_count(int edevice_count) {
            this.edevice_count = edevice_count;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getUser_avatar() {
            return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getCdevice() {
            return TextUtils.isEmpty(cdevice) ? "" : cdevice;
        }

        public void setCdevice(String cdevice) {
            this.cdevice = cdevice;
        }

        public String getPhone() {
            return TextUtils.isEmpty(phone) ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNote_num() {
            return TextUtils.isEmpty(note_num) ? "" : note_num;
        }

        public void setNote_num(String note_num) {
            this.note_num = note_num;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getSchool() {
            return TextUtils.isEmpty(school) ? "" : school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }
    }

    /**
     * Shares the profile fields of Children except phone, cdevice, the three device counts and the
     * selection flag. Its String getters follow the same empty-string rule.
     */
    public static class User {

        private String screen_name;
        private String user_avatar;
        /**
         * A long, matching the type of Children.id.
         */
        private long id;
        private String note_num;
        private int gender;
        private int role_id;
        private int group_id;
        private int class_id;
        private String school;
        private int grade_id;

        public String getScreen_name() {
            // Null or empty gives "", as in Children.
            return TextUtils.isEmpty(screen_name) ? "" : screen_name;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        public String getUser_avatar() {
            return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNote_num() {
            return TextUtils.isEmpty(note_num) ? "" : note_num;
        }

        public void setNote_num(String note_num) {
            this.note_num = note_num;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getSchool() {
            return TextUtils.isEmpty(school) ? "" : school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }
    }
}
