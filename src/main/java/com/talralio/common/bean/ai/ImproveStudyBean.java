/*
 * Holds one student's profile as ten mutable fields covering the student, their guardian, school
 * placement and address. Each field has a plain getter and setter with no checks, and toString
 * renders every field for logging or debugging.
 */
package com.talralio.common.bean.ai;

public class ImproveStudyBean {
    private String name;//学生姓名
    private int sex;//性别 0女 1男
    /**
     * setIs_lunar stores any int unchanged, so values other than 0 and 1 can reach code that reads
     * this field.
     */
    private int is_lunar;//生日类型：0阳历 1阴历
    /**
     * Kept as text. Nothing here parses or checks the date, so whether it is solar or lunar is
     * known only from is_lunar.
     */
    private String birthday;//生日时间 yyyy-mm-dd
    private String curator_name;//监护人姓名
    private String curator_relate;//监护人关系：父亲、母亲、其他
    private String school_name;//学校名称
    private String grade_name;//年级
    private String class_name;//班级
    private String address;//学生住址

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

    public void setIs_lunar(int is_lunar) {
        this.is_lunar = is_lunar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    /**
     * Stores the int as given with no range check, so 0 and 1 are a convention that callers keep.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // Builds the text field by field in declaration order. String fields are wrapped in single
        // quotes, and a null one prints as name='null'.
        return "ImproveStudyBean{" +
                "name='" + name + '\'' +
                ", sex=" + sex +
                ", is_lunar=" + is_lunar +
                ", birthday='" + birthday + '\'' +
                ", curator_name='" + curator_name + '\'' +
                ", curator_relate='" + curator_relate + '\'' +
                ", school_name='" + school_name + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", class_name='" + class_name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
