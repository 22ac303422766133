/*
 * Answer to a single question: its uuid, text content, score and recorded seconds, plus a local
 * isSubmit flag. Only getContent has a fallback; the other getters may return null.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.io.Serializable;

public class AnswerQuesRequestEntity implements Serializable {
    private String ques_uuid;//当前题目返回的UUID
    private String content; //文本内容
    private String score;//通评分数
    private String record_second;
    private boolean isSubmit;

    public String getContent() {
        // TextUtils.isEmpty covers both null and "", so an unanswered question yields "" rather
        // than null.
        return !TextUtils.isEmpty(content) ? content : "";
    }

    public String getQues_uuid() {
        return ques_uuid;
    }

    public String getRecord_second() {
        return record_second;
    }

    public String getScore() {
        return score;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQues_uuid(String ques_uuid) {
        this.ques_uuid = ques_uuid;
    }

    public void setRecord_second(String record_second) {
        this.record_second = record_second;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    /**
     * Prints uuid, content and score straight from the fields. record_second and isSubmit are left
     * out, and content prints as null when unset even though getContent would give "".
     */
    @Override
    public String toString() {
        return "AnswerQuesRequestEntity{" +
                "ques_uuid='" + ques_uuid + '\'' +
                ", content='" + content + '\'' +
                ", score='" + score + '\'' +
                '}';
    }
}
