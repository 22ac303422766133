/*
 * Serializable bundle of four related selections, a textbook, a grade, a course and a textbook
 * version, each with a getter and a setter. Java serialization also writes every non-null field
 * object, so each of those four types must itself be Serializable, or writing this object throws
 * NotSerializableException.
 */
package com.talralio.common.bean.ai;

import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;

public class SelectBookInfoCacheBean implements java.io.Serializable {

    private OnGetTextBookEntity onGetTextBookEntity;
    /**
     * Any of the four fields may be null, and a null field is written without its type being
     * checked.
     */
    private GradeBean gradeBean;
    private OnGetCourseEntity onGetCourseEntity;
    private OnGetTextBookVersionEntity onGetTextBookVersionEntity;

    public OnGetTextBookEntity getOnGetTextBookEntity() {
        return onGetTextBookEntity;
    }

    public void setOnGetTextBookEntity(OnGetTextBookEntity onGetTextBookEntity) {
        this.onGetTextBookEntity = onGetTextBookEntity;
    }

    public GradeBean getGradeBean() {
        return gradeBean;
    }

    public void setGradeBean(GradeBean gradeBean) {
        this.gradeBean = gradeBean;
    }

    public OnGetCourseEntity getOnGetCourseEntity() {
        return onGetCourseEntity;
    }

    public void setOnGetCourseEntity(OnGetCourseEntity onGetCourseEntity) {
        this.onGetCourseEntity = onGetCourseEntity;
    }

    public OnGetTextBookVersionEntity getOnGetTextBookVersionEntity() {
        return onGetTextBookVersionEntity;
    }

    public void setOnGetTextBookVersionEntity(OnGetTextBookVersionEntity onGetTextBookVersionEntity) {
        this.onGetTextBookVersionEntity = onGetTextBookVersionEntity;
    }
}
