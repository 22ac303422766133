/*
 * Describes one subject version: version id, course id, name, a list of CourseBean books and a
 * selected flag. Every scalar field has a getter and a setter, while books has only a getter.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class SubjectOutlineBean {

    private int versionId;
    /**
     * Has no setter, so it stays null until filled from outside this class's methods.
     */
    private List<CourseBean> books;
    private String name;
    private int courseId;
    /**
     * Selection state for display, changed independently of the other fields.
     */
    private boolean selected;

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public List<CourseBean> getBooks() {
        return books;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
