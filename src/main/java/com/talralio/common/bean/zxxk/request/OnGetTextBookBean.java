/*
 * Request parameter holder for a textbook query, keyed by course ID and version ID; both ints
 * start at 0 and toString prints both.
 */
package com.talralio.common.bean.zxxk.request;

public class OnGetTextBookBean {
    private int courseId;
    private int versionId;

    public int getCourseId() {
        return courseId;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    @Override
    public String toString() {
        return "OnGetTextBookBean{" +
                "courseId=" + courseId +
                ", versionId=" + versionId +
                '}';
    }
}
