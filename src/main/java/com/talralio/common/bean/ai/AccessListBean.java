/*
 * Describes one incoming authorization application: its id, message, applicant and applicant role,
 * an agency flag, and a nested StudentBean holding the student's profile. getMsg and every String
 * getter of StudentBean turn null or empty into "", and getStudent never returns null. getApply_er
 * and getApply_role skip that step, so callers may still see null from them. Both classes are
 * Serializable, and the nested one must stay so for the outer object to serialize.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.io.Serializable;

public class AccessListBean implements Serializable {
    private int id;
    private String msg;
    private String apply_role;
    private String apply_er;
    private int is_agency;
    private StudentBean student;

    public String getApply_er() {
        return apply_er;
    }

    public String getApply_role() {
        return apply_role;
    }

    public int getId() {
        return id;
    }

    public int getIs_agency() {
        return is_agency;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing message comes back as "" and
     * can be used in text without a null check.
     */
    public String getMsg() {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    /**
     * When no student was set, a new empty StudentBean is built on each call and is not stored.
     * Writes to that returned object are therefore lost, and two calls return different instances
     * whose getters give "" or 0.
     */
    public StudentBean getStudent() {
        return student == null ? new StudentBean() : student;
    }

    public void setApply_er(String apply_er) {
        this.apply_er = apply_er;
    }

    public void setApply_role(String apply_role) {
        this.apply_role = apply_role;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_agency(int is_agency) {
        this.is_agency = is_agency;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }


    /**
     * Static nested class, so it can be created without an AccessListBean instance. It implements
     * Serializable because the outer class holds it in a field.
     */
    public static class StudentBean implements Serializable {
        private int student_id;
        private String name;
        private int sex;
        private String curator_relate; //授权方
        private String phone;
        private String school_name;
        private String grade_name;
        private String class_name;
        private String address;
        private String birthday;
        private int is_lunar;
        private String curator_name;
        private String curator_phone;


        /**
         * Like every String getter in this class, maps null or "" to "", so an unset profile shows
         * blank fields rather than the text null.
         */
        public String getAddress() {
            return TextUtils.isEmpty(address) ? "" : address;
        }

        public String getBirthday() {
            return TextUtils.isEmpty(birthday) ? "" : birthday;
        }

        public String getClass_name() {
            return TextUtils.isEmpty(class_name) ? "" : class_name;
        }

        public String getCurator_name() {
            return TextUtils.isEmpty(curator_name) ? "" : curator_name;
        }

        public String getCurator_phone() {
            return TextUtils.isEmpty(curator_phone) ? "" : curator_phone;
        }

        public String getCurator_relate() {
            return TextUtils.isEmpty(curator_relate) ? "" : curator_relate;
        }

        public String getGrade_name() {
            return TextUtils.isEmpty(grade_name) ? "" : grade_name;
        }

        /**
         * The int getters have no fallback, so an unset value reads as Java's default 0.
         */
        public int getIs_lunar() {
            return is_lunar;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getPhone() {
            return TextUtils.isEmpty(phone) ? "" : phone;
        }

        public String getSchool_name() {
            return TextUtils.isEmpty(school_name) ? "" : school_name;
        }

        public int getSex() {
            return sex;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setCurator_name(String curator_name) {
            this.curator_name = curator_name;
        }

        public void setCurator_phone(String curator_phone) {
            this.curator_phone = curator_phone;
        }

        public void setCurator_relate(String curator_relate) {
            this.curator_relate = curator_relate;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setIs_lunar(int is_lunar) {
            this.is_lunar = is_lunar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }
    }
}
