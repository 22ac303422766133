/*
 * Read-only subject entry: an icon name and two int ids, each 0 when unset.
 */
package com.talralio.common.bean.ai;

public class SubjectInitBean {

    private String icon_name;
    private int id;
    private int courseId;

    public String getIcon_name() {
        return icon_name;
    }

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }
}
