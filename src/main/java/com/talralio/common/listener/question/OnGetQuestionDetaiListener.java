/*
 * Callback delivering a single QuestionInfo detail and a des string.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.QuestionInfo;

public interface OnGetQuestionDetaiListener {
    void onGetQuestionDetail(QuestionInfo questionInfo, String des);
}
