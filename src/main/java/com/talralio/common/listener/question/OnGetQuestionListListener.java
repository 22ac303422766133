/*
 * Callback extending IListener that hands back a list of Question items and a des string.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.Question;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetQuestionListListener extends IListener {
    void onGetQuestionList(List<Question> questions, String des);
}
