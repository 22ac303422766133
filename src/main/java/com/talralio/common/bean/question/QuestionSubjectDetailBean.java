/*
 * Persisted model, through LitePal's LitePalSupport base, with five int fields (grade, id,
 * subject, textbook and version), each read and written by a plain accessor pair.
 */
package com.talralio.common.bean.question;

import org.litepal.crud.LitePalSupport;

public class QuestionSubjectDetailBean extends LitePalSupport  {
    private int grade;
    private int id;
    private int subject;
    /**
     * Like the other ints, textbook and version read as 0 until set, since this class gives them
     * no other start value.
     */
    private int textbook;
    private int version;

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public int getSubject() {
        return subject;
    }

    public int getTextbook() {
        return textbook;
    }

    public int getVersion() {
        return version;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setTextbook(int textbook) {
        this.textbook = textbook;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
