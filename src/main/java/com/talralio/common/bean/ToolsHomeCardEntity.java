/*
 * Holds one profile-like record: ids, a name, role, class and grade numbers, VIP flags, phone and
 * signature text, a school, a birthday, an image URL and several string lists. String getters turn
 * null or empty values into "", and list getters turn null into a new empty ArrayList, so callers
 * can read any field without a null check. A missing list is replaced by a fresh list on each
 * call, so anything added to that returned list is lost unless it is passed back through the
 * matching setter. The fixed serialVersionUID keeps earlier serialized forms readable as long as
 * field changes stay compatible.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolsHomeCardEntity implements Serializable {


    /**
     * Declaring the id fixes it, instead of Java computing one from the class shape, so adding a
     * method does not make previously stored instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * child_id is a long while most other ids here are int, so it can hold values beyond the int
     * range.
     */
    private long child_id;
    private int class_id;
    private int sex;
    private int is_vip;
    /**
     * Starts at 1, not 0, for an instance built with new. Under Java deserialization the value
     * comes from the stream instead, because field initializers of a Serializable class are not
     * rerun.
     */
    private int class_version = 1;
    private int parent_role_id;
    private String note_num;
    private String phone;
    private String signature;
    private String user_id;
    private String img_url;
    private List<String> ab;
    private int ab_score_0_num;
    private int grade_id;
    private int semester;
    /**
     * birthday is a long number, and this class fixes no unit or format for it.
     */
    private long birthday;
    private int role_id;
    private int is_super_vip;
    private String school;

    private List<String> my;
    private List<String> my_base2;
    private List<String> age_base2;

    public List<String> getAb() {
        // Returns the stored list itself when one is present, so changes to it show up in this
        // object. When ab is null it returns a new empty list on each call, and changes to that
        // list are not kept.
        return ab == null ? new ArrayList<>() : ab;
    }

    public int getAb_score_0_num() {
        return ab_score_0_num;
    }

    public List<String> getAge_base2() {
        // Follows the same null-to-new-list rule as getAb.
        return age_base2 == null ? new ArrayList<>() : age_base2;
    }

    public long getBirthday() {
        return birthday;
    }

    public long getChild_id() {
        return child_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public int getClass_version() {
        return class_version;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        // A null or empty img_url comes back as "", never null.
        return TextUtils.isEmpty(img_url) ? "" : img_url;
    }

    public int getIs_super_vip() {
        return is_super_vip;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public List<String> getMy() {
        return my == null ? new ArrayList<>() : my;
    }

    public List<String> getMy_base2() {
        return my_base2 == null ? new ArrayList<>() : my_base2;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * note_num is a String, not a number, so any arithmetic on it needs a parse by the caller.
     */
    public String getNote_num() {
        return TextUtils.isEmpty(note_num) ? "" : note_num;
    }

    public int getParent_role_id() {
        return parent_role_id;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school) ? "" : school;
    }

    public int getSemester() {
        return semester;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    /**
     * Stores the given list itself without copying, so later changes the caller makes to it are
     * seen here. Passing null brings back the empty-list fallback in the getter.
     */
    public void setAb(List<String> ab) {
        this.ab = ab;
    }

    public void setAb_score_0_num(int ab_score_0_num) {
        this.ab_score_0_num = ab_score_0_num;
    }

    public void setAge_base2(List<String> age_base2) {
        this.age_base2 = age_base2;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_version(int class_version) {
        this.class_version = class_version;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_super_vip(int is_super_vip) {
        this.is_super_vip = is_super_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setMy(List<String> my) {
        this.my = my;
    }

    public void setMy_base2(List<String> my_base2) {
        this.my_base2 = my_base2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setParent_role_id(int parent_role_id) {
        this.parent_role_id = parent_role_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
