/*
 * Declares one callback that receives a String message, and extends IListener.
 */
package com.talralio.common.listener.words;

import com.talralio.common.listener.IListener;

/**
 * 修改计划
 */

public interface OnGetModifyStudyPlanListener extends IListener {
    void onGetModifyStudyPlan(String msg);

}
