/*
 * Request body holding the profile fields needed to add a student: name, sex, calendar type and
 * birthday, the authorizing guardian and relation, school, grade, class and address. Every
 * accessor passes its field straight through, so nothing is defaulted or checked here, and callers
 * must fill in what the receiving side needs. toString lists all ten fields in declaration order.
 */
package com.talralio.common.bean.ai;

public class AddStatusEntity {
    private String name;  //学生姓名
    /**
     * sex and is_lunar are ints, so an unset value reads as 0. Under the codes listed beside them,
     * 0 is itself a valid choice. For example, an entity where setSex is never called reports sex
     * 0.
     */
    private int sex;     //1 女  0 男
    private int is_lunar;//1 农历  0 公历
    private String birthday;//生日 yy-mm-dd
    private String curator_name;//授权方
    /**
     * The allowed values are numeric codes, but the field is a String, so a code is set as text
     * such as "1", not as the int 1.
     */
    private String curator_relate;//授权方关系 1.爸爸 2.妈妈 0：其他
    private String school_name;//学校名称
    private String grade_name;//年级名称
    private String class_name;//班级名称
    private String address;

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

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "AddStatusEntity{" +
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
