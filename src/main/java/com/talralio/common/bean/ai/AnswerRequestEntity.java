/*
 * Request body for submitting answers: the mode, course, node and paper ids, total recorded time,
 * total score, single-question content and uuid, the student id, and a list of per-question
 * AnswerQuesRequestEntity items. getQues and getRecord_second supply fallbacks when their fields
 * are unset; the other getters return fields as stored.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerRequestEntity implements Serializable {
    private int mode;//作答模式 1 整卷作答  2 错题作答
    private String record_second;//总作答时间
    private int course_id;
    private int node_id;
    private List<AnswerQuesRequestEntity> ques;
    private int paper_id;
    private int score;//总平均分数
    private String content;//提交内容
    private String ques_uuid;     //题目UUID
    private String student_id;

    public String getContent() {
        return content;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getMode() {
        return mode;
    }

    public int getNode_id() {
        return node_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public List<AnswerQuesRequestEntity> getQues() {
        // A null list yields a new empty ArrayList that is not stored, so items added to the
        // returned list are lost. When building the request, call setQues with a list first.
        return ques == null ? new ArrayList<>() : ques;
    }

    public String getQues_uuid() {
        return ques_uuid;
    }

    public String getRecord_second() {
        // Null or empty becomes "0". For example, a request built without setRecord_second reports
        // "0" seconds.
        return !TextUtils.isEmpty(record_second) ? record_second : "0";
    }

    public int getScore() {
        return score;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public void setQues(List<AnswerQuesRequestEntity> ques) {
        this.ques = ques;
    }

    public void setQues_uuid(String ques_uuid) {
        this.ques_uuid = ques_uuid;
    }

    public void setRecord_second(String record_second) {
        this.record_second = record_second;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    /**
     * Reads fields directly, so ques and record_second may print as null where the getters would
     * give an empty list or "0". student_id is not printed.
     */
    @Override
    public String toString() {
        return "AnswerRequestEntity{" +
                "mode=" + mode +
                ", record_second='" + record_second + '\'' +
                ", course_id=" + course_id +
                ", node_id='" + node_id +
                ", ques=" + ques +
                ", paper_id=" + paper_id +
                ", score=" + score +
                ", content='" + content + '\'' +
                ", ques_uuid='" + ques_uuid + '\'' +
                '}';
    }
}
