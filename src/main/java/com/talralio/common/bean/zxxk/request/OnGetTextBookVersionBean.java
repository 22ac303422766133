/*
 * Carries one courseId for a request, set through its only setter.
 */
package com.talralio.common.bean.zxxk.request;

public class OnGetTextBookVersionBean {

    private int courseId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
