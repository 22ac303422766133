/*
 * Holds a subject id and name together with a list of strings for that subject. The list is kept
 * by reference and is null until set. No serialVersionUID is declared, so the JVM derives one and
 * any field change alters it.
 */
package com.talralio.common.bean.formula;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：公式详情数据
 */
public class FormulaDetailInfo implements Serializable {
    private int subject_id;
    private String subject_name;
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
