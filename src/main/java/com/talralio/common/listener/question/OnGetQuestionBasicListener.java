/*
 * Callback delivering one QuestionBasic result together with a des string.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.QuestionBasic;

public interface OnGetQuestionBasicListener {
    void onGetQuestionBasic(QuestionBasic questionBasic, String des);
}
