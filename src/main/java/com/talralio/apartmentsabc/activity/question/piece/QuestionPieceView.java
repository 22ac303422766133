package com.talralio.apartmentsabc.activity.question.piece;

import com.talralio.apartmentsabc.mvp.base.BaseView;

/** The view of QuestionPiecePresenter (NewQuestionPieceActivity). */
public interface QuestionPieceView extends BaseView {
}
