/*
 * Holds a second question-list response shape: a code, a message and a list of DataBean records,
 * none of them Serializable. DataBean getters fill gaps from related fields: hint falls back to
 * explanation, question to stem and id to course_id, and course_id itself reads as "0" when empty.
 */
package com.talralio.common.bean.question;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UnStructuredQuestionsBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null list yields a new empty list on each call, so additions to it are not stored.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private double matchPercent;
        private String id;
        private String answer;
        private String hint;
        private String question;
        private String explanation;
        private String stem;
        private String course_id;
        private List<String> js;
        private List<String> css;

        public String getAnswer() {
            return TextUtils.isEmpty(answer) ? "" : answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        /**
         * An empty hint returns getExplanation(), which is itself "" when unset, so the result is
         * never null.
         */
        public String getHint() {
            return TextUtils.isEmpty(hint) ? getExplanation() : hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public double getMatchPercent() {
            return matchPercent;
        }

        public void setMatchPercent(double matchPercent) {
            this.matchPercent = matchPercent;
        }

        /**
         * An empty id falls back to getCourse_id(); with both empty the result is "0", not "".
         */
        public String getId() {
            return TextUtils.isEmpty(id) ? getCourse_id() : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * An empty question returns the stem, or "" if the stem is empty too.
         */
        public String getQuestion() {
            return TextUtils.isEmpty(question) ? getStem() : question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getExplanation() {
            return TextUtils.isEmpty(explanation) ? "" : explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public String getStem() {
            return TextUtils.isEmpty(stem) ? "" : stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public String getCourse_id() {
            return TextUtils.isEmpty(course_id) ? "0" : course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        /**
         * getJs and getCss return the stored lists unchanged and may return null.
         */
        public List<String> getJs() {
            return js;
        }

        public void setJs(List<String> js) {
            this.js = js;
        }

        public List<String> getCss() {
            return css;
        }

        public void setCss(List<String> css) {
            this.css = css;
        }
    }
}
