/*
 * Serializable course record parsed from JSON with Gson. It holds the same course id, name,
 * volume, textbook id and version id as CourseBean, but has no tree children, selection or
 * ranking.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

import java.io.Serializable;

public class CourseCallbackBean implements Serializable {

    private int courseId;
    private String name;
    private String volume;
    private int textBookId;
    private int versionId;

    /**
     * A null or empty str yields null, and JSON of the wrong shape throws JsonSyntaxException;
     * JSON keys must match field names such as textBookId exactly.
     */
    public static CourseCallbackBean objectFromData(String str) {

        return new Gson().fromJson(str, CourseCallbackBean.class);
    }

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public int getTextBookId() {
        return textBookId;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getVolume() {
        return volume;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextBookId(int textBookId) {
        this.textBookId = textBookId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
