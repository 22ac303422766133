/*
 * Callback delivering a list of SubjectInitBean items plus a boolean match flag that the caller
 * sets alongside the list.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SubjectInitBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnSubjectInitListener extends IListener {
    void OnSubjectInitSuccess(List<SubjectInitBean> subjectInitBeans, boolean match);
}
