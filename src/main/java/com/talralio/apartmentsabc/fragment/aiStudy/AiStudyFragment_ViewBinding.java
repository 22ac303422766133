/*
 * Binds the views of an AiStudyFragment's layout into the fragment's fields and wires up its click
 * handling, then undoes both on unbind. The constructor looks up each view in the given source
 * view by resource id and assigns twenty of them to fields on the fragment. It also attaches a
 * debouncing click listener to eleven views, and every one of those listeners forwards to the
 * fragment's single onViewClick. Four of those clickable views also fill a fragment field; the
 * other seven are kept only in this binding's own fields. unbind may run only once after
 * construction, and it clears every fragment field and listener set here.
 */
package com.talralio.apartmentsabc.fragment.aiStudy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class AiStudyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment the views were bound into. unbind sets it to null, and that is how a second unbind
     * is detected.
     */
    private AiStudyFragment target;

    /**
     * Clickable views are held here only so unbind can remove their listeners. The anonymous
     * listeners capture the fragment, so leaving them attached would keep it reachable from the
     * view tree.
     */
    private View viewImgHeadPortrait;
    private View viewFlKnowledgePointEnhancement;
    private View viewFlWrongQuestionPaperCompilation;
    private View viewFlSimilarQuestionExercises;
    private View viewLlCollectWrongAnswer;
    private View viewLlCollectWrongAnswers;
    private View viewLlAiEvaluation;
    private View viewLlIntelligentLearning;
    private View viewLlCorrectingPapers;
    private View viewLlCorrectingPapers4MiddleSchool;
    private View viewFlBoyAndGirl;

    /**
     * Annotated to run on the UI thread, with the fragment and the root view of its inflated
     * layout. Each required lookup throws if the id is absent from source. Typed lookups also
     * throw if the found view is not of the requested class, so the layout and the fragment's
     * field types must stay in step. The description strings only feed those error messages.
     */
    @UiThread
    public AiStudyFragment_ViewBinding(final AiStudyFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is looked up, cast into a fragment field where
        // there is one, stored in a binding field, and then given its listener.
        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", LinearLayout.class);
        // Uses the untyped lookup because this view feeds both a field and a click listener;
        // castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.img_head_portrait, "field 'mImgHeadPortrait' and method 'onViewClick'");
        target.mImgHeadPortrait = Utils.castView(view, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
        viewImgHeadPortrait = view;
        // DebouncingOnClickListener lets only the first of several rapid taps reach doClick, so
        // onViewClick is not entered twice for one quick double tap. Every listener here calls the
        // same method, so the handler must tell the views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        target.mLlTop3 = Utils.findRequiredViewAsType(source, R.id.ll_top_3, "field 'mLlTop3'", LinearLayout.class);
        target.mLlOpenSvip = Utils.findRequiredViewAsType(source, R.id.ll_open_svip, "field 'mLlOpenSvip'", LinearLayout.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
        target.mFlWrongBooks = Utils.findRequiredViewAsType(source, R.id.fl_wrong_books, "field 'mFlWrongBooks'", FrameLayout.class);
        target.mLlCollectWrongAnswers4PrimarySchool = Utils.findRequiredViewAsType(source, R.id.ll_collect_wrong_answers4_primary_school, "field 'mLlCollectWrongAnswers4PrimarySchool'", LinearLayout.class);
        target.mLlCollectWrongAnswers4MiddleSchool = Utils.findRequiredViewAsType(source, R.id.ll_collect_wrong_answers4_middle_school, "field 'mLlCollectWrongAnswers4MiddleSchool'", LinearLayout.class);
        target.mLlKnowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'mLlKnowledge'", LinearLayout.class);
        target.mLlWrongQuestionPractice = Utils.findRequiredViewAsType(source, R.id.ll_wrong_question_practice, "field 'mLlWrongQuestionPractice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_knowledge_point_enhancement, "field 'mFlKnowledgePointEnhancement' and method 'onViewClick'");
        target.mFlKnowledgePointEnhancement = Utils.castView(view, R.id.fl_knowledge_point_enhancement, "field 'mFlKnowledgePointEnhancement'", FrameLayout.class);
        viewFlKnowledgePointEnhancement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_wrong_question_paper_compilation, "field 'mFlWrongQuestionPaperCompilation' and method 'onViewClick'");
        target.mFlWrongQuestionPaperCompilation = Utils.castView(view, R.id.fl_wrong_question_paper_compilation, "field 'mFlWrongQuestionPaperCompilation'", FrameLayout.class);
        viewFlWrongQuestionPaperCompilation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_similar_question_exercises, "field 'mFlSimilarQuestionExercises' and method 'onViewClick'");
        target.mFlSimilarQuestionExercises = Utils.castView(view, R.id.fl_similar_question_exercises, "field 'mFlSimilarQuestionExercises'", FrameLayout.class);
        viewFlSimilarQuestionExercises = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewGuideBackground = Utils.findRequiredViewAsType(source, R.id.view_guide_background, "field 'mViewGuideBackground'", FrameLayout.class);
        // From here on, views are bound for clicks only and set no fragment field, so the fragment
        // can reach them only through the View passed to onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_collect_wrong_answer, "method 'onViewClick'");
        viewLlCollectWrongAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The id is given as a numeric literal instead of an R.id constant. The lookup still
        // throws if source holds no view with that id.
        view = Utils.findRequiredView(source, 2131364137, "method 'onViewClick'");
        viewLlCollectWrongAnswers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ai_evaluation, "method 'onViewClick'");
        viewLlAiEvaluation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_intelligent_learning, "method 'onViewClick'");
        viewLlIntelligentLearning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_correcting_papers, "method 'onViewClick'");
        viewLlCorrectingPapers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_correctting_papers4_middle_school, "method 'onViewClick'");
        viewLlCorrectingPapers4MiddleSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_boy_and_girl, "method 'onViewClick'");
        viewFlBoyAndGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Marked CallSuper, so any subclass that overrides unbind has to call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        AiStudyFragment target = this.target;
        // A second call fails fast here instead of dereferencing the already-cleared view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a repeat call reports the bindings as cleared even if a
        // later step throws.
        this.target = null;

        // Dropping the fragment's view references lets the destroyed view hierarchy be collected
        // while the fragment object itself lives on.
        target.mRefreshLayout = null;
        target.mLlToolBar = null;
        target.mImgHeadPortrait = null;
        target.mTvUserName = null;
        target.mTvGrade = null;
        target.mLlTop3 = null;
        target.mLlOpenSvip = null;
        target.mViewFlipper = null;
        target.mBanner = null;
        target.mRvFunction = null;
        target.mFlWrongBooks = null;
        target.mLlCollectWrongAnswers4PrimarySchool = null;
        target.mLlCollectWrongAnswers4MiddleSchool = null;
        target.mLlKnowledge = null;
        target.mLlWrongQuestionPractice = null;
        target.mFlKnowledgePointEnhancement = null;
        target.mFlWrongQuestionPaperCompilation = null;
        target.mFlSimilarQuestionExercises = null;
        target.mRecyclerView = null;
        target.mViewGuideBackground = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // captures the fragment. This relies on every view field still holding what the
        // constructor stored.
        viewImgHeadPortrait.setOnClickListener(null);
        viewImgHeadPortrait = null;
        viewFlKnowledgePointEnhancement.setOnClickListener(null);
        viewFlKnowledgePointEnhancement = null;
        viewFlWrongQuestionPaperCompilation.setOnClickListener(null);
        viewFlWrongQuestionPaperCompilation = null;
        viewFlSimilarQuestionExercises.setOnClickListener(null);
        viewFlSimilarQuestionExercises = null;
        viewLlCollectWrongAnswer.setOnClickListener(null);
        viewLlCollectWrongAnswer = null;
        viewLlCollectWrongAnswers.setOnClickListener(null);
        viewLlCollectWrongAnswers = null;
        viewLlAiEvaluation.setOnClickListener(null);
        viewLlAiEvaluation = null;
        viewLlIntelligentLearning.setOnClickListener(null);
        viewLlIntelligentLearning = null;
        viewLlCorrectingPapers.setOnClickListener(null);
        viewLlCorrectingPapers = null;
        viewLlCorrectingPapers4MiddleSchool.setOnClickListener(null);
        viewLlCorrectingPapers4MiddleSchool = null;
        viewFlBoyAndGirl.setOnClickListener(null);
        viewFlBoyAndGirl = null;
    }
}
