/*
 * Declares one callback that passes a StudyPlayBean to the implementer, and extends IListener.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.StudyPlayBean;
import com.talralio.common.listener.IListener;

/**
 * 学习计划
 */

public interface OnGetStudyPlanListener extends IListener {
    void onGetStudyPlan(StudyPlayBean bean);
}
