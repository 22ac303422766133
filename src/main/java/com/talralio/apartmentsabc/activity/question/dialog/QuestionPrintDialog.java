/*
 * Lets the user pick which parts of a question go into a printout, then reports the choices to an
 * OnQuestionPrintListener. Two sets of flags work together: the show flags, fixed at construction,
 * decide which option rows appear, and the checked flags hold the user's picks. refreshViews
 * applies the show flags and loads the checked flags from PreferenceStore. Each toggle in onClick
 * writes its flag straight back, and print sends every hidden option as false. initView must run
 * before refreshViews, since refreshViews uses the views initView finds.
 */
package com.talralio.apartmentsabc.activity.question.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.common.sp.SPKey;

import unnamed.BaseDialog;
import unnamed.PreferenceStore;

/**
 * 题目打印
 *
 */
public class QuestionPrintDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Show flags: a false value hides both the row and its toggle in refreshViews, and forces the
     * matching print argument to false.
     */
    public boolean showTitle;
    public boolean showAnswer;
    public boolean showSolution;
    public boolean showAnalysis;
    public boolean showReviews;
    public boolean showTestPoint;

    /**
     * The checked flags start with these values, but refreshViews replaces them with stored
     * preferences whose defaults differ: there, answer and solution default to true, not false.
     */
    public boolean titleChecked = true;
    public boolean answerChecked = false;
    public boolean solutionChecked = false;
    public boolean testPointChecked = false;
    public boolean analysisChecked = false;
    public boolean reviewsChecked = false;

    public View headerView;
    public View titleRow;
    public View answerRow;
    public View solutionRow;
    public View analysisRow;
    public View reviewsRow;
    public View testPointRow;

    public TextView titleCheckBox;
    public TextView answerCheckBox;
    public TextView solutionCheckBox;
    public TextView testPointCheckBox;
    public TextView analysisCheckBox;
    public TextView reviewsCheckBox;
    public OnQuestionPrintListener listener;

    /**
     * Must be set before print is tapped, since onClick calls the listener directly.
     */
    public void setOnQuestionPrintListener(OnQuestionPrintListener listener) {
        this.listener = listener;
    }

    /**
     * The argument order here is title, answer, solution, analysis, reviews, test point. This is
     * not the order OnQuestionPrintListener uses.
     */
    public QuestionPrintDialog(@NonNull Context context, boolean showTitle,boolean showAnswer,
                                   boolean showSolution,boolean showAnalysis,
                                   boolean showReviews, boolean showTestPoint
                                   ) {
        super(context);
        this.showTitle = showTitle;
        this.showAnswer = showAnswer;
        this.showSolution = showSolution;
        this.showAnalysis = showAnalysis;
        this.showReviews = showReviews;
        this.showTestPoint = showTestPoint;
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_dialog_print;
    }

    @Override
    public void initView() {
        headerView =  findViewById(R.id.header);
        titleRow = findViewById(R.id.row_title);
        answerRow = findViewById(R.id.row_answer);
        solutionRow = findViewById(R.id.row_solution);
        analysisRow = findViewById(R.id.row_analysis);
        reviewsRow = findViewById(R.id.row_reviews);
        testPointRow = findViewById(R.id.row_test_point);

        titleCheckBox = findViewById(R.id.bt_title);
        answerCheckBox = findViewById(R.id.bt_answer);
        solutionCheckBox = findViewById(R.id.bt_solution);
        analysisCheckBox = findViewById(R.id.bt_analysis);
        reviewsCheckBox = findViewById(R.id.bt_reviews);
        testPointCheckBox = findViewById(R.id.bt_test_point);

        titleCheckBox.setOnClickListener(this);
        answerCheckBox.setOnClickListener(this);
        solutionCheckBox.setOnClickListener(this);
        analysisCheckBox.setOnClickListener(this);
        reviewsCheckBox.setOnClickListener(this);
        testPointCheckBox.setOnClickListener(this);

        // Cancel and print share this onClick with the six toggles, and each is routed by its view
        // id.
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_print).setOnClickListener(this);


    }

    @Override
    public boolean cancelOnTouchOutside() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //取消
            case R.id.bt_cancel:
                // Cancel only dismisses. Toggles made before it stay saved, because each one was
                // written to PreferenceStore when it was tapped.
                dismiss();
                break;

            //打印
            case R.id.bt_print:
                // A hidden option is always sent as false, whatever its stored choice. For
                // example, showAnswer false with answerChecked true sends false for the answer.
                listener.onQuestionPrint(
                        showTitle ? titleChecked : false,
                        showAnswer ? answerChecked : false,
                        showSolution ? solutionChecked : false,
                        showTestPoint ? testPointChecked : false,
                        showAnalysis ? analysisChecked : false,
                        showReviews ? reviewsChecked : false);
                dismiss();
                break;
            //显示标题
            case R.id.bt_title:
                // Each toggle flips its flag, mirrors it in the view's selected state and saves it
                // at once, so the choice carries over to the next dialog even if this one is
                // cancelled. The other five cases follow the same pattern, each with its own
                // SPKey.
                titleChecked = !titleChecked;
                titleCheckBox.setSelected(titleChecked);
                PreferenceStore.putBoolean(
                        getContext(),
                        SPKey.QUESTION_PRINT_TITLE.getKey(),
                        titleChecked
                );
                break;
            //显示答案
            case R.id.bt_answer:
                answerChecked = !answerChecked;
                answerCheckBox.setSelected(answerChecked);
                PreferenceStore.putBoolean(
                        getContext(),
                        SPKey.QUESTION_PRINT_ANSWER.getKey(),
                        answerChecked
                );
                break;
            //显示解析
            case R.id.bt_solution:
                solutionChecked = !solutionChecked;
                solutionCheckBox.setSelected(solutionChecked);
                PreferenceStore.putBoolean(
                        getContext(),
                        SPKey.QUESTION_PRINT_SOLUTION.getKey(),
                        solutionChecked
                );
                break;
            //显示分析
            case R.id.bt_analysis:
                analysisChecked = !analysisChecked;
                analysisCheckBox.setSelected(analysisChecked);
                PreferenceStore.putBoolean(
                        getContext(),
                        SPKey.QUESTION_PRINT_ANALYSIS.getKey(),
                        analysisChecked
                );
                break;
            //显示点评
            case R.id.bt_reviews:
                reviewsChecked = !reviewsChecked;
                reviewsCheckBox.setSelected(reviewsChecked);
                PreferenceStore.putBoolean(
                        getContext(),
                        SPKey.QUESTION_PRINT_REVIEWS.getKey(),
                        reviewsChecked
                );
                break;
            //显示考点
            case R.id.bt_test_point:
                testPointChecked = !testPointChecked;
                testPointCheckBox.setSelected(testPointChecked);
                PreferenceStore.putBoolean(
                        getContext(),
                        SPKey.QUESTION_PRINT_TEST_POINT.getKey(),
                        testPointChecked
                );
                break;
        }
    }

    /**
     * Call after initView. Until it runs, the checked flags keep their field initial values and
     * the toggles do not show saved choices.
     */
    public void refreshViews(){
        titleRow.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        answerRow.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
        solutionRow.setVisibility(showSolution ? View.VISIBLE : View.GONE);
        analysisRow.setVisibility(showAnalysis ? View.VISIBLE : View.GONE);
        reviewsRow.setVisibility(showReviews ? View.VISIBLE : View.GONE);
        testPointRow.setVisibility(showTestPoint ? View.VISIBLE : View.GONE);

        titleCheckBox.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        answerCheckBox.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
        solutionCheckBox.setVisibility(showSolution ? View.VISIBLE : View.GONE);
        analysisCheckBox.setVisibility(showAnalysis ? View.VISIBLE : View.GONE);
        reviewsCheckBox.setVisibility(showReviews ? View.VISIBLE : View.GONE);
        testPointCheckBox.setVisibility(showTestPoint ? View.VISIBLE : View.GONE);


        // These defaults apply when nothing is saved yet: title, answer and solution start
        // checked, while analysis, reviews and test point start unchecked. A flag is loaded even
        // for a hidden option, but print ignores it.
        titleChecked = PreferenceStore.getBoolean(
                getContext(),
                SPKey.QUESTION_PRINT_TITLE.getKey(),
                true
        );
        answerChecked = PreferenceStore.getBoolean(
                getContext(),
                SPKey.QUESTION_PRINT_ANSWER.getKey(),
                true
        );
        solutionChecked = PreferenceStore.getBoolean(
                getContext(),
                SPKey.QUESTION_PRINT_SOLUTION.getKey(),
                true
        );
        analysisChecked = PreferenceStore.getBoolean(
                getContext(),
                SPKey.QUESTION_PRINT_ANALYSIS.getKey(),
                false
        );
        reviewsChecked = PreferenceStore.getBoolean(
                getContext(),
                SPKey.QUESTION_PRINT_REVIEWS.getKey(),
                false
        );
        testPointChecked = PreferenceStore.getBoolean(
                getContext(),
                SPKey.QUESTION_PRINT_TEST_POINT.getKey(),
                false
        );

        // The toggles' selected state is synced to the loaded flags here, and onClick keeps the
        // two in step afterwards.
        titleCheckBox.setSelected(titleChecked);
        answerCheckBox.setSelected(answerChecked);
        solutionCheckBox.setSelected(solutionChecked);
        analysisCheckBox.setSelected(analysisChecked);
        reviewsCheckBox.setSelected(reviewsChecked);
        testPointCheckBox.setSelected(testPointChecked);
    }

    public interface OnQuestionPrintListener {
        /**
         * Test point comes fourth here, before analysis and reviews. Implementations must match by
         * position, not by the constructor's order.
         */
        void onQuestionPrint(
                boolean showTitle,boolean showAnswer,
                boolean showSolution,
                boolean showTestPoint,boolean showAnalysis,
                boolean showReviews);
    }

}
