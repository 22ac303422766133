/*
 * Mutable list entry with a title, an id, a course id and a select flag, each with a getter and a
 * setter.
 */
package com.talralio.common.bean.ai;

public class RecordBean {

    private String title;
    private int id;
    private int courseId;
    /**
     * Starts false; only setSelect changes it, and nothing in this class resets it.
     */
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
