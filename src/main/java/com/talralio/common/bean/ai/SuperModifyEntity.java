/*
 * Holds one editable record as a plain Serializable value: ids for a mistake, student, grade and
 * class, a main image URI with its analysis text, a second "adjunct" image with answer and remark,
 * a course object, a status code, and two lists. There is no logic beyond field access. Each
 * getter returns the stored reference as is and each setter overwrites it, so the caller and this
 * object share the same course object and lists. Java serialization writes the referenced course
 * object and list contents along with the scalar fields.
 */
package com.talralio.common.bean.ai;

import com.talralio.common.bean.question.QuestionLabel;

import java.io.Serializable;
import java.util.ArrayList;

public class SuperModifyEntity implements Serializable {

    /**
     * Primitive int, so an unset mistake id reads back as 0 rather than null.
     */
    private int mistake_id;
    /**
     * The student id is a String here, while grade_id and class_id are ints.
     */
    private String student_id;
    private String image_uri;
    private String image_analyze;
    private String adjunct_image_uri;
    private String adjunct_answer;
    private String adjunct_remark;
    private int grade_id;
    private int class_id;
    private CourseCallbackBean courses;
    /**
     * Defaults to 0 when never set; the meaning of each code is not defined in this class.
     */
    private int status;
    /**
     * Stays null until setKnowledges is called, and getKnowledges then returns null with no
     * empty-list fallback.
     */
    private ArrayList<RequestKnowledgeBaseBean> knowledges;
    /**
     * Same null rule as knowledges: nothing is created until setReason supplies a list.
     */
    private ArrayList<QuestionLabel.LabelChild> reason;

    public String getAdjunct_answer() {
        return adjunct_answer;
    }

    public String getAdjunct_image_uri() {
        return adjunct_image_uri;
    }

    public String getAdjunct_remark() {
        return adjunct_remark;
    }

    public int getClass_id() {
        return class_id;
    }

    public CourseCallbackBean getCourses() {
        return courses;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getImage_analyze() {
        return image_analyze;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public ArrayList<RequestKnowledgeBaseBean> getKnowledges() {
        return knowledges;
    }

    public int getMistake_id() {
        return mistake_id;
    }

    public ArrayList<QuestionLabel.LabelChild> getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setAdjunct_answer(String adjunct_answer) {
        this.adjunct_answer = adjunct_answer;
    }

    public void setAdjunct_image_uri(String adjunct_image_uri) {
        this.adjunct_image_uri = adjunct_image_uri;
    }

    public void setAdjunct_remark(String adjunct_remark) {
        this.adjunct_remark = adjunct_remark;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCourses(CourseCallbackBean courses) {
        this.courses = courses;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setImage_analyze(String image_analyze) {
        this.image_analyze = image_analyze;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setKnowledges(ArrayList<RequestKnowledgeBaseBean> knowledges) {
        this.knowledges = knowledges;
    }

    public void setMistake_id(int mistake_id) {
        this.mistake_id = mistake_id;
    }

    public void setReason(ArrayList<QuestionLabel.LabelChild> reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

}
