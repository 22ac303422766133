/*
 * Holds request fields for building a volume: student, class and device ids, a title, three size
 * settings kept as Strings, an int electron value, and a list of knowledge points. The setters
 * store what they get without checks, so a number sent as text goes out exactly as the caller
 * wrote it.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class VolumRequestEntity {

    String student_id;
    /**
     * The class and device ids are ints, while the student id beside them is a String.
     */
    int class_id;
    int device_id;
    String title;
    /**
     * ques_num, degree and page_num are Strings even though the names suggest counts, so no
     * numeric range is checked here.
     */
    String ques_num;
    String degree;
    String page_num;
    /**
     * An int that defaults to 0 when unset. This class does not define what the value means.
     */
    int electron;
    /**
     * Stored by reference. Null stays null, and an empty list stays empty.
     */
    List<RequestKnowledgeBean> points;

    public int getClass_id() {
        return class_id;
    }

    public String getDegree() {
        return degree;
    }

    public int getDevice_id() {
        return device_id;
    }

    public int getElectron() {
        return electron;
    }

    public String getPage_num() {
        return page_num;
    }

    public List<RequestKnowledgeBean> getPoints() {
        return points;
    }

    public String getQues_num() {
        return ques_num;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getTitle() {
        return title;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public void setElectron(int electron) {
        this.electron = electron;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public void setPoints(List<RequestKnowledgeBean> points) {
        this.points = points;
    }

    public void setQues_num(String ques_num) {
        this.ques_num = ques_num;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
