/*
 * Serializable data holder for one child question: its number, IDs, body, answer, parse text and
 * an untyped option value. The three string getters turn null or empty into "", so callers can use
 * the text without null checks. The int getters return 0 for any field never set.
 */
package com.talralio.common.bean.zxxk;

import android.text.TextUtils;

import java.io.Serializable;

public class QuestionChilds implements Serializable {
    private int num;
    /**
     * Typed as Object, so it holds whatever value was set; callers must check or cast its type
     * themselves.
     */
    private Object option;
    private String quesAnswer;
    private String quesBody;
    private int quesId;
    private int quesNumber;
    private String quesParse;

    public int getNum() {
        return num;
    }

    public Object getOption() {
        return option;
    }

    public String getQuesAnswer() {
        return TextUtils.isEmpty(quesAnswer) ? "" : quesAnswer;
    }

    public String getQuesBody() {
        return TextUtils.isEmpty(quesBody) ? "" : quesBody;
    }

    public int getQuesId() {
        return quesId;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public String getQuesParse() {
        return TextUtils.isEmpty(quesParse) ? "" : quesParse;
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
