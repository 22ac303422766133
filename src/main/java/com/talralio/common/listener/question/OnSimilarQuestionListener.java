/*
 * Callback reporting an int total, a string q and a StructuredQuestionsBean result.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.StructuredQuestionsBean;

public interface OnSimilarQuestionListener {
    void onSimilarQuestionResult(int total, String  q, StructuredQuestionsBean bean);
}
