/*
 * Delivers the knowledge points for a textbook version as a list of SubjectOutlineBean.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * @Des 根据教材版本获取知识点回调
 */
public interface OnCourseBookVersionListener extends IListener {
    void OnCourseBookVersionSuccess(List<SubjectOutlineBean> data);
}
