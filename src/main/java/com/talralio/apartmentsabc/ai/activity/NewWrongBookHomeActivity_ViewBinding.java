/*
 * Binds the views of a NewWrongBookHomeActivity screen, such as cards, lists, tabs, a radar chart
 * and several labels, into the activity's fields, and sends taps on thirteen of them to the single
 * method onClickViewView. The constructor resolves each id under one root view, throws if an id is
 * missing or the view has an unexpected class, and keeps each clickable view in its own field.
 * unbind clears the activity's view fields, then removes every click listener this class
 * installed. The handler gets the tapped view as its only clue, so it must branch on that view's
 * identity or id.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.RadarChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewWrongBookHomeActivity_ViewBinding implements Unbinder {
  private NewWrongBookHomeActivity target;

  /**
   * The thirteen fields ending in View each hold one view whose listener this class set, so unbind
   * can detach the listener without relying on the activity's own fields, which it nulls first.
   */
  private View cvAiClassingView;

  private View cvWrongUpView;

  private View cvPaperPracticeView;

  private View cvWrongPracticeView;

  private View tvAiClassingView;

  private View tvCourseNameView;

  private View lvDistributionQuestionsView;

  private View mTvCompetencyModelTipsView;

  private View mImgCompetencyModelTipsView;

  private View rlLeftView;

  private View mTvCompetencyCourseNameView;

  private View lvSelClassView;

  private View tvUpgradeSVipView;

  @UiThread
  public NewWrongBookHomeActivity_ViewBinding(NewWrongBookHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWrongBookHomeActivity_ViewBinding(final NewWrongBookHomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found without a type check, then cast, stored
    // and given a listener before the next lookup replaces it.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mImgHead'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    // The description string names both the field and the handler, so a failed lookup reports
    // which binding needs the id.
    view = Utils.findRequiredView(source, R.id.cvAiClassing, "field 'cvAiClassing' and method 'onClickViewView'");
    target.cvAiClassing = Utils.castView(view, R.id.cvAiClassing, "field 'cvAiClassing'", CardView.class);
    cvAiClassingView = view;
    // A debouncing listener ignores a second tap that arrives before the first one has been
    // handled and re-enabled on the main thread, so a quick double tap on a card starts the action
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvWrongUp, "field 'cvWrongUp' and method 'onClickViewView'");
    target.cvWrongUp = Utils.castView(view, R.id.cvWrongUp, "field 'cvWrongUp'", CardView.class);
    cvWrongUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvPaperPractice, "field 'cvPaperPractice' and method 'onClickViewView'");
    target.cvPaperPractice = Utils.castView(view, R.id.cvPaperPractice, "field 'cvPaperPractice'", CardView.class);
    cvPaperPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvWrongPractice, "field 'cvWrongPractice' and method 'onClickViewView'");
    target.cvWrongPractice = Utils.castView(view, R.id.cvWrongPractice, "field 'cvWrongPractice'", CardView.class);
    cvWrongPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    // Plain bindings such as this one get no listener and no stored View field, because unbind
    // only has to null them in the activity.
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    // Here the layout id uses snake case (tv_ai_classing) while the field uses camel case
    // (tvAiClassing); the pairing is written out explicitly, so renaming either side means
    // changing this line.
    view = Utils.findRequiredView(source, R.id.tv_ai_classing, "field 'tvAiClassing' and method 'onClickViewView'");
    target.tvAiClassing = Utils.castView(view, R.id.tv_ai_classing, "field 'tvAiClassing'", TextView.class);
    tvAiClassingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName' and method 'onClickViewView'");
    target.tvCourseName = Utils.castView(view, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    tvCourseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_distribution_questions, "field 'lvDistributionQuestions' and method 'onClickViewView'");
    target.lvDistributionQuestions = Utils.castView(view, R.id.lv_distribution_questions, "field 'lvDistributionQuestions'", LinearLayout.class);
    lvDistributionQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    // mTvDistributionQuestions is only bound, while its neighbour lvDistributionQuestions is the
    // one that takes taps.
    target.mTvDistributionQuestions = Utils.findRequiredViewAsType(source, R.id.tv_distribution_questions, "field 'mTvDistributionQuestions'", TextView.class);
    // The tips label and the tips icon bound a few lines below both send taps to onClickViewView,
    // so either one can trigger the same branch if the handler checks for both.
    view = Utils.findRequiredView(source, R.id.tv_competency_model_tips, "field 'mTvCompetencyModelTips' and method 'onClickViewView'");
    target.mTvCompetencyModelTips = Utils.castView(view, R.id.tv_competency_model_tips, "field 'mTvCompetencyModelTips'", TextView.class);
    mTvCompetencyModelTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", LinearLayout.class);
    target.lvCompetencyModel = Utils.findRequiredViewAsType(source, R.id.lv_competency_model, "field 'lvCompetencyModel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_competency_model_tips, "field 'mImgCompetencyModelTips' and method 'onClickViewView'");
    target.mImgCompetencyModelTips = Utils.castView(view, R.id.iv_competency_model_tips, "field 'mImgCompetencyModelTips'", ImageView.class);
    mImgCompetencyModelTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mCourseRecyclerView'", RecyclerView.class);
    target.rvKnowledge = Utils.findRequiredViewAsType(source, R.id.rvKnowledge, "field 'rvKnowledge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClickViewView'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_competency_course_name, "field 'mTvCompetencyCourseName' and method 'onClickViewView'");
    target.mTvCompetencyCourseName = Utils.castView(view, R.id.tv_competency_course_name, "field 'mTvCompetencyCourseName'", TextView.class);
    mTvCompetencyCourseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    target.lvKnowledge = Utils.findRequiredViewAsType(source, R.id.lvKnowledge, "field 'lvKnowledge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lvSelClass, "field 'lvSelClass' and method 'onClickViewView'");
    target.lvSelClass = Utils.castView(view, R.id.lvSelClass, "field 'lvSelClass'", LinearLayout.class);
    lvSelClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
    target.lvSelectBook = Utils.findRequiredViewAsType(source, R.id.lvSelectBook, "field 'lvSelectBook'", LinearLayout.class);
    target.lvMyAiSuggest = Utils.findRequiredViewAsType(source, R.id.lv_my_ai_suggest, "field 'lvMyAiSuggest'", LinearLayout.class);
    // The radar chart is a custom view class, so the layout element with this id must be that
    // exact type or the cast inside the lookup fails.
    target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'mRadarChart'", RadarChartView.class);
    target.lvMyAbilityModelEg = Utils.findRequiredViewAsType(source, R.id.lv_my_ability_model_eg, "field 'lvMyAbilityModelEg'", LinearLayout.class);
    target.ivPowerModeEg = Utils.findRequiredViewAsType(source, R.id.iv_power_mode_eg, "field 'ivPowerModeEg'", ImageView.class);
    // Despite the rv prefix, this id is cast to a RelativeLayout and not a RecyclerView, so the
    // layout must declare it as a RelativeLayout.
    target.rvCompetencyModel = Utils.findRequiredViewAsType(source, R.id.rv_competency_model, "field 'rvCompetencyModel'", RelativeLayout.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.tvNeedToPractice = Utils.findRequiredViewAsType(source, R.id.tv_need_to_practice, "field 'tvNeedToPractice'", TextView.class);
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    // tvUpgradeSVip is the last clickable view; adding another one needs a new View field here, a
    // listener in the constructor and a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.tv_upgrade_svip, "field 'tvUpgradeSVip' and method 'onClickViewView'");
    target.tvUpgradeSVip = Utils.castView(view, R.id.tv_upgrade_svip, "field 'tvUpgradeSVip'", TextView.class);
    tvUpgradeSVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewView(p0);
      }
    });
  }

  /**
   * Each call must pair with exactly one constructor call; the activity should call it when it is
   * destroyed so the listeners' references back to it are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewWrongBookHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a failure partway through still stops a later call
    // from clearing again.
    this.target = null;

    // Every field bound in the constructor is nulled here, including ones without listeners; a
    // field added to the constructor but left out here keeps its view alive after unbind.
    target.mSwipeRefreshLayout = null;
    target.mImgHead = null;
    target.ivRight = null;
    target.mRootView = null;
    target.cvAiClassing = null;
    target.cvWrongUp = null;
    target.cvPaperPractice = null;
    target.cvWrongPractice = null;
    target.rvBook = null;
    target.tvAiClassing = null;
    target.tvCourseName = null;
    target.tvRightTitle = null;
    target.lvDistributionQuestions = null;
    target.mTvDistributionQuestions = null;
    target.mTvCompetencyModelTips = null;
    target.lvTab = null;
    target.lvCompetencyModel = null;
    target.mImgCompetencyModelTips = null;
    target.mCourseRecyclerView = null;
    target.rvKnowledge = null;
    target.rlLeft = null;
    target.mTvCompetencyCourseName = null;
    target.lvKnowledge = null;
    target.lvSelClass = null;
    target.lvSelectBook = null;
    target.lvMyAiSuggest = null;
    target.mRadarChart = null;
    target.lvMyAbilityModelEg = null;
    target.ivPowerModeEg = null;
    target.rvCompetencyModel = null;
    target.tvSuggest = null;
    target.tvNeedToPractice = null;
    target.tvUserVip = null;
    target.tvUpgradeSVip = null;

    // Listeners are removed through the stored views because the activity's matching fields were
    // just set to null.
    cvAiClassingView.setOnClickListener(null);
    cvAiClassingView = null;
    cvWrongUpView.setOnClickListener(null);
    cvWrongUpView = null;
    cvPaperPracticeView.setOnClickListener(null);
    cvPaperPracticeView = null;
    cvWrongPracticeView.setOnClickListener(null);
    cvWrongPracticeView = null;
    tvAiClassingView.setOnClickListener(null);
    tvAiClassingView = null;
    tvCourseNameView.setOnClickListener(null);
    tvCourseNameView = null;
    lvDistributionQuestionsView.setOnClickListener(null);
    lvDistributionQuestionsView = null;
    mTvCompetencyModelTipsView.setOnClickListener(null);
    mTvCompetencyModelTipsView = null;
    mImgCompetencyModelTipsView.setOnClickListener(null);
    mImgCompetencyModelTipsView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    mTvCompetencyCourseNameView.setOnClickListener(null);
    mTvCompetencyCourseNameView = null;
    lvSelClassView.setOnClickListener(null);
    lvSelClassView = null;
    tvUpgradeSVipView.setOnClickListener(null);
    tvUpgradeSVipView = null;
  }
}
