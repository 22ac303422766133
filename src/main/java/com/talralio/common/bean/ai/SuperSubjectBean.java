/*
 * Holds one subject entry as a Serializable value: id, icon URI, names, class and student ids,
 * stage, two counters and a selection flag. The selected flag sits beside the data fields, so
 * toggling it changes the same object any list holds by reference, and Java serialization writes
 * the flag along with the data.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

public class SuperSubjectBean implements Serializable {

    private int subject_id;
    private String icon_uri;
    private String subject_name;
    private String cate_name;
    private int class_id;
    /**
     * Student id is an int in this class, unlike the String student ids in the request classes of
     * this package.
     */
    private int student_id;
    private int stage;
    /**
     * Both counters are plain ints defaulting to 0. Nothing here relates ques_num to totals or
     * checks one against the other.
     */
    private int ques_num;
    private int totals;
    /**
     * Defaults to false. It is a mutable flag on the bean itself, not derived from any other
     * field.
     */
    private boolean selected;

    public String getCate_name() {
        return cate_name;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getIcon_uri() {
        return icon_uri;
    }

    public int getQues_num() {
        return ques_num;
    }

    public int getStage() {
        return stage;
    }

    public int getStudent_id() {
        return student_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getTotals() {
        return totals;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    public void setQues_num(int ques_num) {
        this.ques_num = ques_num;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }
}
