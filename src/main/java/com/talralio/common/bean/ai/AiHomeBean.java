/*
 * Models the AI home payload: a student count, an admin flag, an action_status role code, the
 * parent's profile in ParentBean, and the student's profile and activation state in StudentBean.
 * The top-level getters return parent and student as stored, so either can be null, and callers
 * must check before reading their fields. In the nested classes most String getters turn null or
 * empty into "", but code and active_status_name return the raw value. Only StudentBean implements
 * Serializable; the outer class and ParentBean do not.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Not Serializable, so it cannot be written with Java serialization as a whole. Its StudentBean
 * can be passed on its own.
 */
public class AiHomeBean {

    private int student_num;
    private int is_admin;
    private int action_status;//权限判断 - 1学生 2家长 3教师
    private ParentBean parent; //家长信息
    private StudentBean student; //学生数据

    public int getAction_status() {
        return action_status;
    }

    public int getIs_admin() {
        return is_admin;
    }

    /**
     * Unlike the getters of the nested classes, this one has no fallback. It returns null when
     * parent was never set.
     */
    public ParentBean getParent() {
        return parent;
    }

    /**
     * Works like getParent: it may return null, so guard before calling its getters.
     */
    public StudentBean getStudent() {
        return student;
    }

    public int getStudent_num() {
        return student_num;
    }

    public void setAction_status(int action_status) {
        this.action_status = action_status;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    /**
     * Static nested holder for the guardian. Each String getter maps null or "" to "" so display
     * code can use the value directly, and parent_id reads 0 when unset.
     */
    public static class ParentBean {

        private String curator_relate;//与孩子关系
        private String curator_name;
        private String curator_head_img;

        private int parent_id;

        /**
         * For example, a missing avatar path yields "" rather than null. A null check is
         * unnecessary, but an emptiness check is still needed before the value is used as an image
         * path.
         */
        public String getCurator_head_img() {
            return TextUtils.isEmpty(curator_head_img) ? "" : curator_head_img;
        }

        public String getCurator_name() {
            return TextUtils.isEmpty(curator_name) ? "" : curator_name;
        }

        public String getCurator_relate() {
            return TextUtils.isEmpty(curator_relate) ? "" : curator_relate;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setCurator_head_img(String curator_head_img) {
            this.curator_head_img = curator_head_img;
        }

        public void setCurator_name(String curator_name) {
            this.curator_name = curator_name;
        }

        public void setCurator_relate(String curator_relate) {
            this.curator_relate = curator_relate;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }
    }

    /**
     * Serializable, so a student profile can be handed on separately from the home payload. The
     * code ints sex, source, join_agency and active_status default to 0 when unset, and 0 matches
     * none of the codes listed beside them.
     */
    public static class StudentBean implements Serializable {

        private int sex;//    学生性别（1:男,2：女）
        private String class_name;//   班级名称
        private String school_name;//   学校名称
        private String grade_name;//  年级名称
        private String campus_name;//   校区名称
        private int source;//   学生来源（1:机构,2:县教学点）
        private String phone;//   手机号
        private String name;//   学生姓名
        private int join_agency;//   是否进入机构（1:是,2:否）
        private String code;//   激活码
        private int student_id;//    学生id
        private int class_id;//    班级id
        private String agency_name;//   所属机构名称
        private int agency_id;//   所属机构id
        private String head_img;//   头像
        private int campus_id;//   校区id
        private int active_status;//    激活状态（1:待激活;2:已激活）
        private String active_status_name;//   据"激活状态"返回对应值( 待激活,已激活)


        public int getActive_status() {
            return active_status;
        }

        /**
         * Unlike most String getters here, this one returns the raw value, so it may be null.
         * active_status holds the numeric form of the same state.
         */
        public String getActive_status_name() {
            return active_status_name;
        }

        public int getAgency_id() {
            return agency_id;
        }

        /**
         * A null or empty value yields "". The name, phone, image, school, grade, class and campus
         * getters use the same fallback.
         */
        public String getAgency_name() {
            return TextUtils.isEmpty(agency_name) ? "" : agency_name;
        }

        public int getCampus_id() {
            return campus_id;
        }

        public String getCampus_name() {
            return TextUtils.isEmpty(campus_name) ? "" : campus_name;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return TextUtils.isEmpty(class_name) ? "" : class_name;
        }

        /**
         * The activation code is also returned raw and may be null.
         */
        public String getCode() {
            return code;
        }

        public String getGrade_name() {
            return TextUtils.isEmpty(grade_name) ? "" : grade_name;
        }

        public String getHead_img() {
            return TextUtils.isEmpty(head_img) ? "" : head_img;
        }

        public int getJoin_agency() {
            return join_agency;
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

        public int getSource() {
            return source;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setActive_status(int active_status) {
            this.active_status = active_status;
        }

        public void setActive_status_name(String active_status_name) {
            this.active_status_name = active_status_name;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public void setAgency_name(String agency_name) {
            this.agency_name = agency_name;
        }

        public void setCampus_id(int campus_id) {
            this.campus_id = campus_id;
        }

        public void setCampus_name(String campus_name) {
            this.campus_name = campus_name;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setJoin_agency(int join_agency) {
            this.join_agency = join_agency;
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

        public void setSource(int source) {
            this.source = source;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }
    }
}
