/*
 * Persisted model, through LitePal's LitePalSupport base, that stores a grade number and a subject
 * number with a list of QuestionSubjectDetailBean records; the accessors add no logic.
 */
package com.talralio.common.bean.question;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class QuestionSubjectBean extends LitePalSupport {
    private int grade;
    private int id;
    private int subject;
    /**
     * Starts as an empty list, so the getter returns a list before any setter runs; passing null
     * to the setter removes that guarantee.
     */
    private List<QuestionSubjectDetailBean> questionSubjectDetailBean = new ArrayList<>();

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public List<QuestionSubjectDetailBean> getQuestionSubjectDetailBean() {
        return questionSubjectDetailBean;
    }

    public int getSubject() {
        return subject;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionSubjectDetailBean(List<QuestionSubjectDetailBean> questionSubjectDetailBean) {
        this.questionSubjectDetailBean = questionSubjectDetailBean;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }
}
