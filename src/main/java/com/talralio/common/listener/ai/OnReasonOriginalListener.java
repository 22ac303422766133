/*
 * Callback delivering a list of LabelChild entries, the type nested inside QuestionLabel, through
 * one success method.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnReasonOriginalListener extends IListener {
    void OnReasonOriginalSuccess(List<QuestionLabel.LabelChild> labelChildList);
}
