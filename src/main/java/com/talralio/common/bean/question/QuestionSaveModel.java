/*
 * Plain model that is filled through setters, since it has only the implicit no-argument
 * constructor. It carries image_uri and image_analyze strings; child, class, grade and subject
 * ids; a semester; a CourseBean; degree, diff, category, source, image_type and class_version
 * codes; a list of LabelItem reasons; a list of RequestKnowledgeBaseBean knowledges; and an
 * originalQuesId. Its fields are package-private, and it is not Serializable.
 */
package com.talralio.common.bean.question;

import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存错题数据模型
 */

public class QuestionSaveModel {
    String image_uri;
    long child_id;
    int class_id;
    CourseBean courses;
    int semester;
    int subject_id;
    /**
     * degree, diff and node_id_source start at 0 and class_version at 1, so a model whose setters
     * are never called still carries these values. Every other numeric field defaults to 0 and
     * every reference field to null.
     */
    int degree = 0;
    int diff = 0 ;
    int grade_id;
    int node_id_source=0;
    String image_analyze;
    int category;
    int source;
    /**
     * reason has no default list, so getReason returns null until setReason is called.
     */
    List<LabelItem> reason;
    int image_type;
    int class_version = 1;
    /**
     * originalQuesId and child_id are long while the other ids are int, so only these two can hold
     * values above 2147483647.
     */
    long originalQuesId;
    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    /**
     * Returns the concrete ArrayList type rather than List. It is null until setKnowledges is
     * called.
     */
    public ArrayList<RequestKnowledgeBaseBean> getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(ArrayList<RequestKnowledgeBaseBean> knowledges) {
        this.knowledges = knowledges;
    }

    /**
     * Declared after its accessors, which Java allows. It behaves like the other package-private
     * fields.
     */
    ArrayList<RequestKnowledgeBaseBean> knowledges;

    public int getClass_version() {
        return class_version;
    }

    public void setClass_version(int class_version) {
        this.class_version = class_version;
    }

    public int getImage_type() {
        return image_type;
    }

    public void setImage_type(int image_type) {
        this.image_type = image_type;
    }

    public List<LabelItem> getReason() {
        return reason;
    }

    public void setReason(List<LabelItem> reason) {
        this.reason = reason;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public long getChild_id() {
        return child_id;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public CourseBean getCourses() {
        return courses;
    }

    public void setCourses(CourseBean courses) {
        this.courses = courses;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getImage_analyze() {
        return image_analyze;
    }

    public void setImage_analyze(String image_analyze) {
        this.image_analyze = image_analyze;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public int getNode_id_source() {
        return node_id_source;
    }

    public void setNode_id_source(int node_id_source) {
        this.node_id_source = node_id_source;
    }

    public int getSemester() {
        return semester;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public long getOriginalQuesId() {
        return originalQuesId;
    }

    public void setOriginalQuesId(long originalQuesId) {
        this.originalQuesId = originalQuesId;
    }
}
