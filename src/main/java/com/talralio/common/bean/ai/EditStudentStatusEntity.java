/*
 * Holds the editable profile of one student: id, head image, name, sex, an is_lunar flag,
 * birthday, school, grade and class names, address, and a curator's name and relation. Every field
 * is private and is reached only through plain accessors that store and return values without
 * checks.
 */
package com.talralio.common.bean.ai;

public class EditStudentStatusEntity {

    private String student_id;
    private String head_img;
    private String name;
    /**
     * sex and is_lunar are int codes that read 0 until set; the setters accept any int, so
     * limiting the values is left to the callers.
     */
    private int sex;
    private int is_lunar;

    /**
     * birthday is kept as text, so its format is whatever the caller passes, and no date parsing
     * happens here.
     */
    private String birthday;
    private String school_name;
    private String class_name;
    private String grade_name;
    private String address;
    /**
     * curator_name and curator_relate match the same-named fields of EditContactEntity, which also
     * holds a phone number.
     */
    private String curator_name;

    private String curator_relate;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getCurator_name() {
        return curator_name;
    }

    public String getCurator_relate() {
        return curator_relate;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getIs_lunar() {
        return is_lunar;
    }

    public String getName() {
        return name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public int getSex() {
        return sex;
    }

    public String getStudent_id() {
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

    public void setCurator_relate(String curator_relate) {
        this.curator_relate = curator_relate;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIs_lunar(int is_lunar) {
        this.is_lunar = is_lunar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    /**
     * Prints every field except curator_name and curator_relate, and lists grade_name before
     * class_name, which differs from the declaration order; unset string fields show as null.
     */
    @Override
    public String toString() {
        return "EditStudentStatusEntity{" +
                "student_id='" + student_id + '\'' +
                ", head_img='" + head_img + '\'' +
                ", name='" + name + '\'' +
                ", sex=" + sex +
                ", is_lunar=" + is_lunar +
                ", birthday='" + birthday + '\'' +
                ", school_name='" + school_name + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", class_name='" + class_name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
