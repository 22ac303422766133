/*
 * A LitePal model for a question to print, holding the question body, its id, course, node, type,
 * title and create and update times. Every field is written through setters only.
 */
package com.talralio.common.bean.question;

import org.litepal.crud.LitePalSupport;

/**
 * A question kept for printing; stored in its own LitePal table.
 */
public class PrintQuestionBean extends LitePalSupport {

    private String question;
    /**
     * Boxed Long, so it can be left null when unset, unlike the primitive ints that follow.
     */
    private Long questionId;
    private int courseId;
    private int nodeId;
    private int type;
    /**
     * Longs, so millisecond timestamps fit; nothing here fills createTime or updateTime, so
     * callers must set both.
     */
    private long createTime;
    private long updateTime;
    private String title;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
