/*
 * Callback extending IListener that reports an int total, a string q and a StructuredQuestionsBean
 * result.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.listener.IListener;

public interface OnSearchQuestionListener extends IListener {
    void onSearchResult(int total, String  q, StructuredQuestionsBean bean);
}
