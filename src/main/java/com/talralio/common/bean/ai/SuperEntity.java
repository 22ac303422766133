/*
 * Carries filter and paging values for a list request: student, subject, class, node, device,
 * electron and a group string. Paging is held in page and per_page, which start at 20 and 0, so a
 * caller that leaves either unset sends those values.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

public class SuperEntity implements Serializable{
    private String student_id;
    private int subject_id;
    private int electron;
    private int device_id;
    /**
     * group is the only String filter besides student_id, and it stays null until set.
     */
    private String group;

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    private int class_id;

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    private int node_id;

    public int getElectron() {
        return electron;
    }

    public void setElectron(int electron) {
        this.electron = electron;
    }
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Defaults to 20, while per_page defaults to 0. Set both explicitly when requesting a
     * particular slice.
     */
    private int page=20;

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    private int per_page;


    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
