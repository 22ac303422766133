/*
 * Callback extending IListener that reports an int total, a string q and an
 * UnStructuredQuestionsBean.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.UnStructuredQuestionsBean;
import com.talralio.common.listener.IListener;

public interface OnUnSearchQuestionListener extends IListener {
    void onUnSearchResult(int total, String  q, UnStructuredQuestionsBean bean);
}
