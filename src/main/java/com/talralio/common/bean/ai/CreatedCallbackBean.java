/*
 * Serializable question record holding difficulty, knowledge, option, answer, body, parse and type
 * text, along with question, paper, subject and node ids and a list of child questions. Six text
 * getters return "" for null or empty values, while the others return the stored value as is.
 * toString prints the raw fields.
 */
package com.talralio.common.bean.ai;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-null field to be serializable, including the objects inside
 * questionChilds, or writing throws NotSerializableException.
 */
public class CreatedCallbackBean implements Serializable {

    private int diff;
    private String diffName;
    private String knowledge;
    private String option;
    /**
     * originalQuesId and paperId are longs, while quesId and parentQuesId are ints and so are
     * limited to the int range.
     */
    private long originalQuesId;
    private long paperId;
    private String paperName;
    private int paperYear;
    private int parentQuesId;
    private String quesAnswer;
    private String quesBody;
    private int quesId;
    private int quesNumber;
    private String quesParse;
    private int quesTypeId;
    private String quesTypeName;
    private String typeName;
    private int subjectId;
    private int node_id;
    /**
     * The element type is left open as List<?>, and nothing here reads or checks the items.
     */
    private List<?> questionChilds;

    public int getDiff() {
        return diff;
    }

    /**
     * diffName, knowledge and quesParse are returned as stored and may be null, unlike option,
     * paperName, quesAnswer, quesBody, quesTypeName and typeName, which fall back to "".
     */
    public String getDiffName() {
        return diffName;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public int getNode_id() {
        return node_id;
    }

    public String getOption() {
        // Returns "" for null or zero-length text; a string of spaces is returned unchanged.
        return TextUtils.isEmpty(option)?"":option;
    }

    public long getOriginalQuesId() {
        return originalQuesId;
    }

    public long getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return TextUtils.isEmpty(paperName)?"":paperName;
    }

    public int getPaperYear() {
        return paperYear;
    }

    public int getParentQuesId() {
        return parentQuesId;
    }

    public String getQuesAnswer() {
        return TextUtils.isEmpty(quesAnswer)?"":quesAnswer;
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

    public int getQuesTypeId() {
        return quesTypeId;
    }

    public String getQuesTypeName() {
        return TextUtils.isEmpty(quesTypeName)?"":quesTypeName;
    }

    public List<?> getQuestionChilds() {
        return questionChilds;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTypeName() {
        return  TextUtils.isEmpty(typeName)?"":typeName;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public void setDiffName(String diffName) {
        this.diffName = diffName;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOriginalQuesId(long originalQuesId) {
        this.originalQuesId = originalQuesId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperYear(int paperYear) {
        this.paperYear = paperYear;
    }

    public void setParentQuesId(int parentQuesId) {
        this.parentQuesId = parentQuesId;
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

    public void setQuesTypeId(int quesTypeId) {
        this.quesTypeId = quesTypeId;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public void setQuestionChilds(List<?> questionChilds) {
        this.questionChilds = questionChilds;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Reads the fields directly instead of through the getters, so a null option prints as
        // option='null' even though getOption returns "".
        return "CreatedCallbackBean{" +
                "diff=" + diff +
                ", diffName='" + diffName + '\'' +
                ", knowledge='" + knowledge + '\'' +
                ", option='" + option + '\'' +
                ", originalQuesId=" + originalQuesId +
                ", paperId=" + paperId +
                ", paperName='" + paperName + '\'' +
                ", paperYear=" + paperYear +
                ", parentQuesId=" + parentQuesId +
                ", quesAnswer='" + quesAnswer + '\'' +
                ", quesBody='" + quesBody + '\'' +
                ", quesId=" + quesId +
                ", quesNumber=" + quesNumber +
                ", quesParse='" + quesParse + '\'' +
                ", quesTypeId=" + quesTypeId +
                ", quesTypeName='" + quesTypeName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", subjectId=" + subjectId +
                ", node_id=" + node_id +
                ", questionChilds=" + questionChilds +
                '}';
    }
}
