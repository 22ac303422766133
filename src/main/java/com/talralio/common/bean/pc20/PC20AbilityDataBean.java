/*
 * Serializable container for one record that ties a course id and name, a term id and a device
 * serial to four float lists, a string list, a count and a description. It only stores and returns
 * values; nothing here relates the lists to one another or checks their sizes.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;
import java.util.List;

public class PC20AbilityDataBean implements Serializable {
    private int course_id;
    private int mis_num;
    /**
     * The four float lists and the string list start as null and are kept by reference. The
     * setters store the caller's list and the getters hand back that same object, so a change made
     * to it from either side shows up in the bean.
     */
    private List<Float> my;
    private List<Float> age;
    private List<Float> my_base2;
    private List<Float> age_base2;
    private int term_id;
    private List<String> ab;
    private String device_sn;
    private String desc;
    private String course_name;

    public List<String> getAb() {
        return ab;
    }

    public List<Float> getAge() {
        return age;
    }

    public List<Float> getAge_base2() {
        return age_base2;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public int getMis_num() {
        return mis_num;
    }

    public List<Float> getMy() {
        return my;
    }

    public List<Float> getMy_base2() {
        return my_base2;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setAb(List<String> ab) {
        this.ab = ab;
    }

    public void setAge(List<Float> age) {
        this.age = age;
    }

    public void setAge_base2(List<Float> age_base2) {
        this.age_base2 = age_base2;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setMis_num(int mis_num) {
        this.mis_num = mis_num;
    }

    public void setMy(List<Float> my) {
        this.my = my;
    }

    public void setMy_base2(List<Float> my_base2) {
        this.my_base2 = my_base2;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }
}
