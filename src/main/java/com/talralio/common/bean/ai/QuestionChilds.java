/*
 * Serializable model of one child question with id, body, number, explanation, options, answer and
 * a num field. Only getQuesBody normalises, turning a null or empty body into "", while quesParse
 * and quesAnswer can still come back null.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.io.Serializable;

public class QuestionChilds implements Serializable {

    /**
     * A fixed serialVersionUID lets older serialized child questions still load after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    private int quesId;
    private String quesBody;
    private int quesNumber;
    private String quesParse;
    /**
     * Typed Object and returned as stored, so its shape depends on whatever set it.
     */
    private Object option;
    private String quesAnswer;
    private int num;

    public int getNum() {
        return num;
    }

    public Object getOption() {
        return option;
    }

    public String getQuesAnswer() {
        return quesAnswer;
    }

    public String getQuesBody() {
        return TextUtils.isEmpty(quesBody)?"":quesBody;
    }

    public int getQuesId() {
        return quesId;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public String getQuesParse() {
        return quesParse;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOption(Object option) {
        this.option = option;
    }

    public void setQuesAnswer(String quesAnswer) {
        this.quesAnswer = quesAnswer;
    }

    public void setQuesBody(String quesBody) {
        this.quesBody = quesBody;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }

    public void setQuesParse(String quesParse) {
        this.quesParse = quesParse;
    }
}
