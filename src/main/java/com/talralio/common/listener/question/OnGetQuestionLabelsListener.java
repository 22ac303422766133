/*
 * Callback extending IListener that hands back a list of LabelModel items and a des string.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.LabelModel;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetQuestionLabelsListener extends IListener {
    void onGetQuestionLabels(List<LabelModel> list, String des);
}
