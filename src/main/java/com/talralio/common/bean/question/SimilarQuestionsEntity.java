/*
 * Holds a question id, its originalQuesId, a knowledgeId string and five int fields from aDiff
 * through eDiff, each with a plain getter and setter, plus a toString that lists all eight fields.
 */
package com.talralio.common.bean.question;

public class SimilarQuestionsEntity {
    private String originalQuesId;
    private String questionId;
    private String knowledgeId;
    /**
     * The five ints default to 0 when never set, so a 0 from a getter cannot be told apart from an
     * unset field.
     */
    private int aDiff;
    private int bDiff;
    private int cDiff;
    private int dDiff;
    private int eDiff;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getOriginalQuesId() {
        return originalQuesId;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * The accessors keep the field's lowercase first letter; under JavaBeans naming, getaDiff
     * gives the property aDiff, while renaming it to getADiff would give ADiff, so
     * reflection-based mappers would see a different name.
     */
    public int getaDiff() {
        return aDiff;
    }

    public int getbDiff() {
        return bDiff;
    }

    public int getcDiff() {
        return cDiff;
    }

    public int getdDiff() {
        return dDiff;
    }

    public int geteDiff() {
        return eDiff;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setOriginalQuesId(String originalQuesId) {
        this.originalQuesId = originalQuesId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setaDiff(int aDiff) {
        this.aDiff = aDiff;
    }

    public void setbDiff(int bDiff) {
        this.bDiff = bDiff;
    }

    public void setcDiff(int cDiff) {
        this.cDiff = cDiff;
    }

    public void setdDiff(int dDiff) {
        this.dDiff = dDiff;
    }

    public void seteDiff(int eDiff) {
        this.eDiff = eDiff;
    }

    @Override
    public String toString() {
        return "SimilarQuestionsEntity{" +
                "originalQuesId='" + originalQuesId + '\'' +
                ", questionId='" + questionId + '\'' +
                ", knowledgeId='" + knowledgeId + '\'' +
                ", aDiff=" + aDiff +
                ", bDiff=" + bDiff +
                ", cDiff=" + cDiff +
                ", dDiff=" + dDiff +
                ", eDiff=" + eDiff +
                '}';
    }
}
