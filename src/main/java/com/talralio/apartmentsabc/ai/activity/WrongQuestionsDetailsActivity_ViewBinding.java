/*
 * Looks up the activity's layout views by resource id, stores them in the activity's fields, and
 * routes taps on sixteen of them to the activity's single onClickListener method. One of the two
 * constructors does all the work, in the order the statements appear; a lookup that finds no view,
 * or a view of the wrong class, throws there and stops the binding. The binding keeps its own
 * references to each clickable view so that unbind can later detach their listeners. unbind then
 * clears every activity field it set and every listener it attached, and may run only once per
 * binding.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so a caller holding it only as an Unbinder can still release
 * the views. Each instance serves exactly one activity from construction until unbind.
 */
public class WrongQuestionsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private WrongQuestionsDetailsActivity target;

  /**
   * Holds the same view as target.mLLOriginalTitle, kept here so unbind can remove the click
   * listener even though it also nulls the activity field. The fields below follow the same
   * pattern for the other clickable views.
   */
  private View mLLOriginalTitleClick;
  private View mLlSearchQuestionsTitleClick;
  private View mIvPicturesClick;
  private View mTvAnswerShowClick;
  private View mIvAnswerPictureClick;
  private View tvSeeAnswerClick;
  private View mTvMasterClick;
  private View mTvBreachClick;
  private View mTvPaperChartClick;
  private View mTvGroupPaperRecordClick;
  private View mTvExerciseRecordClick;
  private View mTvModifyClick;
  private View mTvSearchQuestionsClick;
  /**
   * The three clickTarget fields hold views that only have a click handler and no matching
   * activity field: ivBack, tv_delete_of_order and mIvSearchQuestion.
   */
  private View clickTarget1;
  private View clickTarget2;
  private View clickTarget3;

  /**
   * Uses the window's decor view as the search root, so every id in the whole window is reachable.
   * It must be called after the activity has set its content view, or the required lookups below
   * throw.
   */
  @UiThread
  public WrongQuestionsDetailsActivity_ViewBinding(WrongQuestionsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view so the same bindings can be applied to any view tree that contains
   * these ids.
   */
  @UiThread
  public WrongQuestionsDetailsActivity_ViewBinding(final WrongQuestionsDetailsActivity target,
      View source) {
    this.target = target;

    // A single local reused for each view that needs both a field assignment and a listener.
    View view;
    // findRequiredView throws IllegalStateException, with the quoted description in the message,
    // when no view with this id exists under source.
    target.mTitleBar = Utils.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    // findRequiredViewAsType also fails if the found view is not a TextView, so a layout change of
    // widget class surfaces here rather than as a later ClassCastException.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mTvHeadTitle, "field 'mTvHeadTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.mTvSource, "field 'mTvSource'", TextView.class);
    target.mTvErrorNum = Utils.findRequiredViewAsType(source, R.id.mTvErrorNum, "field 'mTvErrorNum'", TextView.class);
    target.mRcyErrorData = Utils.findRequiredViewAsType(source, R.id.mRcyErrorData, "field 'mRcyErrorData'", RecyclerView.class);
    target.mLlSubTitle = Utils.findRequiredViewAsType(source, R.id.mLlSubTitle, "field 'mLlSubTitle'", LinearLayout.class);
    // Clickable views with a field follow four steps: find the view, cast it into the field,
    // remember it for unbind, and attach the listener.
    view = Utils.findRequiredView(source, R.id.mLLOriginalTitle, "field 'mLLOriginalTitle' and method 'onClickListener'");
    target.mLLOriginalTitle = Utils.castView(view, R.id.mLLOriginalTitle, "field 'mLLOriginalTitle'", LinearLayout.class);
    mLLOriginalTitleClick = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after a
    // previous one, and that gate is shared across its instances. A fast double tap on two of
    // these views therefore triggers at most one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same method, so onClickListener must
        // tell callers apart by the passed view, for example by its id.
        target.onClickListener(p0);
      }
    });
    target.mTvOriginalTitle = Utils.findRequiredViewAsType(source, R.id.mTvOriginalTitle, "field 'mTvOriginalTitle'", TextView.class);
    // The resource id mvOriginalTitleLine differs from the field name. Only the id drives the
    // lookup; the quoted string serves solely for the error message.
    target.mViewOriginalTitleLine = Utils.findRequiredView(source, R.id.mvOriginalTitleLine, "field 'mViewOriginalTitleLine'");
    view = Utils.findRequiredView(source, R.id.mLlSearchQuestionsTitle, "field 'mLlSearchQuestionsTitle' and method 'onClickListener'");
    target.mLlSearchQuestionsTitle = Utils.castView(view, R.id.mLlSearchQuestionsTitle, "field 'mLlSearchQuestionsTitle'", LinearLayout.class);
    mLlSearchQuestionsTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mTvSearchQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.mTvSearchQuestionsTitle, "field 'mTvSearchQuestionsTitle'", TextView.class);
    // Bound as a plain View with no type check, so any widget class is accepted for this divider
    // line.
    target.mViewSearchQuestionsTitleLine = Utils.findRequiredView(source, R.id.mvSearchQuestionsTitleLine, "field 'mViewSearchQuestionsTitleLine'");
    target.mLlOriginalContent = Utils.findRequiredViewAsType(source, R.id.mLlOriginalContent, "field 'mLlOriginalContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvPictures, "field 'mIvPictures' and method 'onClickListener'");
    target.mIvPictures = Utils.castView(view, R.id.mIvPictures, "field 'mIvPictures'", ImageView.class);
    mIvPicturesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAnswerShow, "field 'mTvAnswerShow' and method 'onClickListener'");
    target.mTvAnswerShow = Utils.castView(view, R.id.mTvAnswerShow, "field 'mTvAnswerShow'", TextView.class);
    mTvAnswerShowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The snake_case id tv_ocr_context is the one the layout must declare; renaming it in the
    // layout breaks this lookup at runtime.
    target.tvOcrContext = Utils.findRequiredViewAsType(source, R.id.tv_ocr_context, "field 'tvOcrContext'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.mTvAnswer, "field 'mTvAnswer'", TextView.class);
    target.mCaraViewAnswerPic = Utils.findRequiredViewAsType(source, R.id.mCaraViewAnswerPic, "field 'mCaraViewAnswerPic'", CardView.class);
    view = Utils.findRequiredView(source, R.id.mIvAnswerPicture, "field 'mIvAnswerPicture' and method 'onClickListener'");
    target.mIvAnswerPicture = Utils.castView(view, R.id.mIvAnswerPicture, "field 'mIvAnswerPicture'", ImageView.class);
    mIvAnswerPictureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mLlPaperTitle = Utils.findRequiredViewAsType(source, R.id.mLlPaperTitle, "field 'mLlPaperTitle'", LinearLayout.class);
    target.mTvPaperTitle = Utils.findRequiredViewAsType(source, R.id.mTvPaperTitle, "field 'mTvPaperTitle'", TextView.class);
    target.mLlPaperScore = Utils.findRequiredViewAsType(source, R.id.mLlPaperScore, "field 'mLlPaperScore'", LinearLayout.class);
    target.mLlMake = Utils.findRequiredViewAsType(source, R.id.mLlMake, "field 'mLlMake'", LinearLayout.class);
    target.mTvPaperScore = Utils.findRequiredViewAsType(source, R.id.mTvPaperScore, "field 'mTvPaperScore'", TextView.class);
    target.mTvErrorCause = Utils.findRequiredViewAsType(source, R.id.mTvErrorCause, "field 'mTvErrorCause'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.mTvRemarks, "field 'mTvRemarks'", TextView.class);
    target.mLlSearchQuestionsContent = Utils.findRequiredViewAsType(source, R.id.mLlSearchQuestionsContent, "field 'mLlSearchQuestionsContent'", LinearLayout.class);
    // tvSeeAnswer, like the other clickable fields, ends up both in the activity field and in
    // tvSeeAnswerClick, which point to the same view object.
    view = Utils.findRequiredView(source, R.id.tvSeeAnswer, "field 'tvSeeAnswer' and method 'onClickListener'");
    target.tvSeeAnswer = Utils.castView(view, R.id.tvSeeAnswer, "field 'tvSeeAnswer'", TextView.class);
    tvSeeAnswerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Both WebViews are only stored here. Loading content into them is left to the activity after
    // binding.
    target.mWbTopic = Utils.findRequiredViewAsType(source, R.id.mWbTopic, "field 'mWbTopic'", WebView.class);
    target.ll_get_analyze = Utils.findRequiredViewAsType(source, R.id.ll_get_analyze, "field 'll_get_analyze'", LinearLayout.class);
    target.mWbAnalysis = Utils.findRequiredViewAsType(source, R.id.mWbAnalysis, "field 'mWbAnalysis'", WebView.class);
    view = Utils.findRequiredView(source, R.id.mTvMaster, "field 'mTvMaster' and method 'onClickListener'");
    target.mTvMaster = Utils.castView(view, R.id.mTvMaster, "field 'mTvMaster'", TextView.class);
    mTvMasterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBreach, "field 'mTvBreach' and method 'onClickListener'");
    target.mTvBreach = Utils.castView(view, R.id.mTvBreach, "field 'mTvBreach'", TextView.class);
    mTvBreachClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPaperChart, "field 'mTvPaperChart' and method 'onClickListener'");
    target.mTvPaperChart = Utils.castView(view, R.id.mTvPaperChart, "field 'mTvPaperChart'", TextView.class);
    mTvPaperChartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvGroupPaperRecord, "field 'mTvGroupPaperRecord' and method 'onClickListener'");
    target.mTvGroupPaperRecord = Utils.castView(view, R.id.mTvGroupPaperRecord, "field 'mTvGroupPaperRecord'", TextView.class);
    mTvGroupPaperRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvExerciseRecord, "field 'mTvExerciseRecord' and method 'onClickListener'");
    target.mTvExerciseRecord = Utils.castView(view, R.id.mTvExerciseRecord, "field 'mTvExerciseRecord'", TextView.class);
    mTvExerciseRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvModify, "field 'mTvModify' and method 'onClickListener'");
    target.mTvModify = Utils.castView(view, R.id.mTvModify, "field 'mTvModify'", TextView.class);
    mTvModifyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSearchQuestions, "field 'mTvSearchQuestions' and method 'onClickListener'");
    target.mTvSearchQuestions = Utils.castView(view, R.id.mTvSearchQuestions, "field 'mTvSearchQuestions'", TextView.class);
    mTvSearchQuestionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mRLStickyBg = Utils.findRequiredViewAsType(source, R.id.mRLStickyBg, "field 'mRLStickyBg'", RelativeLayout.class);
    target.mRLStickyBgs = Utils.findRequiredViewAsType(source, R.id.mRLStickyBgs, "field 'mRLStickyBgs'", RelativeLayout.class);
    // No activity field receives ivBack; the binding keeps the sole reference to it in
    // clickTarget1, needed to detach the listener later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickListener'");
    clickTarget1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // tv_delete_of_order is handled the same way, through clickTarget2.
    view = Utils.findRequiredView(source, R.id.tv_delete_of_order, "method 'onClickListener'");
    clickTarget2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // mIvSearchQuestion is also handled the same way, through clickTarget3.
    view = Utils.findRequiredView(source, R.id.mIvSearchQuestion, "method 'onClickListener'");
    clickTarget3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionsDetailsActivity target = this.target;
    // A second unbind on the same instance fails here before touching anything, because the first
    // call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before clearing the fields, so the double-call guard works even if a later step
    // throws.
    this.target = null;

    // After this block the activity's view fields are null, so code that runs after unbind and
    // reads them gets a NullPointerException instead of a stale view.
    target.mTitleBar = null;
    target.mTvHeadTitle = null;
    target.mTvSource = null;
    target.mTvErrorNum = null;
    target.mRcyErrorData = null;
    target.mLlSubTitle = null;
    target.mLLOriginalTitle = null;
    target.mTvOriginalTitle = null;
    target.mViewOriginalTitleLine = null;
    target.mLlSearchQuestionsTitle = null;
    target.mTvSearchQuestionsTitle = null;
    target.mViewSearchQuestionsTitleLine = null;
    target.mLlOriginalContent = null;
    target.mIvPictures = null;
    target.mTvAnswerShow = null;
    target.tvOcrContext = null;
    target.mTvAnswer = null;
    target.mCaraViewAnswerPic = null;
    target.mIvAnswerPicture = null;
    target.mLlPaperTitle = null;
    target.mTvPaperTitle = null;
    target.mLlPaperScore = null;
    target.mLlMake = null;
    target.mTvPaperScore = null;
    target.mTvErrorCause = null;
    target.mTvRemarks = null;
    target.mLlSearchQuestionsContent = null;
    target.tvSeeAnswer = null;
    target.mWbTopic = null;
    target.ll_get_analyze = null;
    target.mWbAnalysis = null;
    target.mTvMaster = null;
    target.mTvBreach = null;
    target.mTvPaperChart = null;
    target.mTvGroupPaperRecord = null;
    target.mTvExerciseRecord = null;
    target.mTvModify = null;
    target.mTvSearchQuestions = null;
    target.mRLStickyBg = null;
    target.mRLStickyBgs = null;

    // Removing each listener drops the anonymous listener object, which captures target, so the
    // views no longer keep the activity reachable. This step relies on the constructor having
    // completed, since these fields are set only there.
    mLLOriginalTitleClick.setOnClickListener(null);
    mLLOriginalTitleClick = null;
    mLlSearchQuestionsTitleClick.setOnClickListener(null);
    mLlSearchQuestionsTitleClick = null;
    mIvPicturesClick.setOnClickListener(null);
    mIvPicturesClick = null;
    mTvAnswerShowClick.setOnClickListener(null);
    mTvAnswerShowClick = null;
    mIvAnswerPictureClick.setOnClickListener(null);
    mIvAnswerPictureClick = null;
    tvSeeAnswerClick.setOnClickListener(null);
    tvSeeAnswerClick = null;
    mTvMasterClick.setOnClickListener(null);
    mTvMasterClick = null;
    mTvBreachClick.setOnClickListener(null);
    mTvBreachClick = null;
    mTvPaperChartClick.setOnClickListener(null);
    mTvPaperChartClick = null;
    mTvGroupPaperRecordClick.setOnClickListener(null);
    mTvGroupPaperRecordClick = null;
    mTvExerciseRecordClick.setOnClickListener(null);
    mTvExerciseRecordClick = null;
    mTvModifyClick.setOnClickListener(null);
    mTvModifyClick = null;
    mTvSearchQuestionsClick.setOnClickListener(null);
    mTvSearchQuestionsClick = null;
    // The three click-only views are released last, in the same order they were bound.
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
  }
}
