/*
 * Grade entry with an int grade, an id and a list of QuestionSubjectBean. It extends
 * LitePalSupport, LitePal's base class for persisted models, so instances inherit its save and
 * delete methods.
 */
package com.talralio.common.bean.question;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 错题年级
 *
 */

public class QuestionGradeBean extends LitePalSupport {
    private int grade;
    private int id;
    /**
     * The list starts as an empty ArrayList, so the getter returns a list unless
     * setQuestionSubjectList is passed null.
     */
    private List<QuestionSubjectBean> questionSubjectList = new ArrayList<>();

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public List<QuestionSubjectBean> getQuestionSubjectList() {
        return questionSubjectList;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionSubjectList(List<QuestionSubjectBean> questionSubjectList) {
        this.questionSubjectList = questionSubjectList;
    }
}
