/*
 * Plain serializable holder for one textbook record: course id, name, textbook id, version id and
 * volume.
 */
package com.talralio.common.bean.zxxk;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Describe:  教材信息
 */
public class OnGetTextBookEntity implements Serializable {

    private int courseId;
    private String name;
    private int textBookId;
    private int versionId;
    /**
     * volume is a String, so it is null when absent, unlike the int ids, which default to 0.
     */
    private String volume;

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        // getName turns null or empty into "". getVolume and the int getters return the stored
        // values unchanged.
        return TextUtils.isEmpty(name) ? "" : name;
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
