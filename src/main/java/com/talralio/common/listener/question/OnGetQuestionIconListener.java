/*
 * Callback delivering a list of QuestionIcon items with a des string.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.QuestionIcon;

import java.util.List;

public interface OnGetQuestionIconListener {
    void onGetQuestionIcon(List<QuestionIcon> icon, String des);
}
