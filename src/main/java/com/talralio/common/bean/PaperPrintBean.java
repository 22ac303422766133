/*
 * Holds the data for printing one test paper as a mutable, serializable record. It stores the
 * subject, grade, question type, source, two candidate ids, a title, content and answer locations,
 * an AI-generated record kept as a JSON string, and file path and name fields. Nothing is
 * validated or converted: every getter returns the stored field unchanged, so unset strings come
 * back null and unset numbers come back 0.
 */
package com.talralio.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes previously serialized instances unreadable.
 */
public class PaperPrintBean implements Serializable {
    /**
     * The fields have package access, so other classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    int course_id;//试题科目ID
    int grade_id;//年级ID
    int type_id;//试题类型ID
    int source;//试题来源
    int child_id;//考生ID
    String title;//试题标题
    /**
     * Stored separately from child_id and in a wider type (long); setting one never updates the
     * other.
     */
    long new_child_id;//考生新编号
    String code;
    String contentPath;//题目地址
    String answerPath;//答案地址
    /**
     * Kept as raw text; nothing in this class parses or checks the JSON.
     */
    String aiPaperRecord;//ai智能生成试卷记录数据json字符串
    String obj_id;
    String filePath;
    String fileName;

    public String getAiPaperRecord() {
        return aiPaperRecord;
    }

    public void setAiPaperRecord(String aiPaperRecord) {
        this.aiPaperRecord = aiPaperRecord;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getNew_child_id() {
        return new_child_id;
    }

    public void setNew_child_id(long new_child_id) {
        this.new_child_id = new_child_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getAnswerPath() {
        return answerPath;
    }

    public void setAnswerPath(String answerPath) {
        this.answerPath = answerPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
