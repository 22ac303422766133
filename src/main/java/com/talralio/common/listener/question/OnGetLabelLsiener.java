/*
 * Callback delivering a list of QuestionLabel beans plus a des string.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.QuestionLabel;

import java.util.List;

public interface OnGetLabelLsiener {
    void onGetLabeList(List<QuestionLabel> beans, String des);
}
