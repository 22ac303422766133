/*
 * Holds one textbook version entry (course id, name and version id) with plain accessors and a
 * toString that prints all three.
 */
package com.talralio.common.bean.zxxk;

import java.io.Serializable;

/**
 * Describe:教材版本获取实体
 */
public class OnGetTextBookVersionEntity implements Serializable {


    /**
     * courseId : 106
     * name : 特殊版本
     * versionId : -10500
     */

    private int courseId;
    private String name;
    /**
     * Negative ids such as -10500 in the sample are stored as given; nothing here checks the
     * range.
     */
    private int versionId;

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        // Returns name as stored, so it can be null, unlike the other beans here that default to
        // "".
        return name;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    @Override
    public String toString() {
        return "OnGetTextBookVersionEntity{" +
                "courseId=" + courseId +
                ", name='" + name + '\'' +
                ", versionId=" + versionId +
                '}';
    }
}
