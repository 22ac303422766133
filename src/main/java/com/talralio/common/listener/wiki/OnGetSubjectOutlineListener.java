/*
 * Delivers a SubjectOutlineEntity list, a single CourseBean and a rew string in one callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.CourseBean;
import com.talralio.common.bean.ai.SubjectOutlineEntity;

import java.util.List;

public interface OnGetSubjectOutlineListener {

    void onGetSubjectOutline(List<SubjectOutlineEntity> courseList, CourseBean courseBeanList, String rew);

}
