/*
 * Callback delivering a list of QuestionSort entries with a des string.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.QuestionSort;

import java.util.List;

public interface OnGetQuestionSortListener {
    void onGetQuestionSort(List<QuestionSort> list, String des);
}
