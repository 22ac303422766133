/*
 * Connects ZxxkAnalyzeActivity's fields to the views in its layout, routes clicks on nine views to
 * the activity's single onClickListener method, and undoes all of this in unbind. The constructor
 * looks up each view by id under the source view, casts it to the field's type and stores it on
 * the activity. For each clickable view it also keeps its own reference, so the listener can be
 * removed later. unbind must run after the constructor and at most once, and it leaves the
 * activity's view fields null, so the activity must not read them afterwards.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

/**
 * View bindings for {@link ZxxkAnalyzeActivity}.
 */
public class ZxxkAnalyzeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ZxxkAnalyzeActivity target;

  /**
   * These fields keep the clicked views only so unbind can detach their listeners; viewTvAnalyze
   * holds the view with id mLlSeekbarSubtraction, viewTvAnswer holds mLlSeekbarAdd, viewLvAnswer
   * holds lv_print_knowledge and viewLvLowerArrow holds rl_print_knowledge.
   */
  private View viewLvWrongAdd;

  private View viewIvUpgradeSvip;

  private View viewTextSize1;

  private View viewTvAnalyze;

  private View viewTvAnswer;

  private View viewIv2;

  private View viewLvAnswer;

  private View viewLvPick;

  private View viewLvLowerArrow;

  @UiThread
  public ZxxkAnalyzeActivity_ViewBinding(ZxxkAnalyzeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxxkAnalyzeActivity_ViewBinding(final ZxxkAnalyzeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // text, if the id is absent or the view has another type; a layout change that drops or
    // retypes one of these ids fails here at bind time.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HomeHeaderView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webContent'", WebView.class);
    target.web_title2 = Utils.findRequiredViewAsType(source, R.id.web_title2, "field 'web_title2'", WebView.class);
    target.web_point2 = Utils.findRequiredViewAsType(source, R.id.web_point2, "field 'web_point2'", WebView.class);
    target.web_analyze2 = Utils.findRequiredViewAsType(source, R.id.web_analyze2, "field 'web_analyze2'", WebView.class);
    target.web_answer2 = Utils.findRequiredViewAsType(source, R.id.web_answer2, "field 'web_answer2'", WebView.class);
    target.mLlAnswerInfoPrint = Utils.findRequiredViewAsType(source, R.id.mLlAnswerInfoPrint, "field 'mLlAnswerInfoPrint'", LinearLayout.class);
    target.mLlExplainInfoPrint = Utils.findRequiredViewAsType(source, R.id.mLlExplainInfoPrint, "field 'mLlExplainInfoPrint'", LinearLayout.class);
    target.mLlPointPrint = Utils.findRequiredViewAsType(source, R.id.mLlPointPrint, "field 'mLlPointPrint'", LinearLayout.class);
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.mLlPrintContent, "field 'mLlPrintContent'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mLlPontSetting = Utils.findRequiredViewAsType(source, R.id.mLlPontSetting, "field 'mLlPontSetting'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast into the field and kept
    // in viewLvWrongAdd so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.lv_wrong_add, "field 'lvWrongAdd' and method 'onClickListener'");
    target.lvWrongAdd = Utils.castView(view, R.id.lv_wrong_add, "field 'lvWrongAdd'", LinearLayout.class);
    viewLvWrongAdd = view;
    // Every listener in this constructor passes the clicked view to the same
    // target.onClickListener, so that method has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.tvPrintKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_print_knowledge, "field 'tvPrintKnowledge'", TextView.class);
    target.lvSearchTime = Utils.findRequiredViewAsType(source, R.id.lv_search_time, "field 'lvSearchTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upgrade_svip, "field 'ivUpgradeSvip' and method 'onClickListener'");
    target.ivUpgradeSvip = Utils.castView(view, R.id.iv_upgrade_svip, "field 'ivUpgradeSvip'", ImageView.class);
    viewIvUpgradeSvip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tv_free_trial, "field 'tvFreeTrial'", TextView.class);
    // From here on the views are only click targets: the activity gets no field for them, just the
    // click routing.
    view = Utils.findRequiredView(source, R.id.text_size1, "method 'onClickListener'");
    viewTextSize1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlSeekbarSubtraction, "method 'onClickListener'");
    viewTvAnalyze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlSeekbarAdd, "method 'onClickListener'");
    viewTvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "method 'onClickListener'");
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_print_knowledge, "method 'onClickListener'");
    viewLvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_pick, "method 'onClickListener'");
    viewLvPick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print_knowledge, "method 'onClickListener'");
    viewLvLowerArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxxkAnalyzeActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call is rejected by the check above.
    this.target = null;

    // Code in the activity that reads these fields after unbind gets null.
    target.mHeadView = null;
    target.webContent = null;
    target.web_title2 = null;
    target.web_point2 = null;
    target.web_analyze2 = null;
    target.web_answer2 = null;
    target.mLlAnswerInfoPrint = null;
    target.mLlExplainInfoPrint = null;
    target.mLlPointPrint = null;
    target.mLlPrintContent = null;
    target.mSeekBar = null;
    target.mLlPontSetting = null;
    target.lvWrongAdd = null;
    target.tvPrintKnowledge = null;
    target.lvSearchTime = null;
    target.ivUpgradeSvip = null;
    target.tvFreeTrial = null;

    // Each listener holds the activity through target, so listeners are removed before the view
    // references are dropped.
    viewLvWrongAdd.setOnClickListener(null);
    viewLvWrongAdd = null;
    viewIvUpgradeSvip.setOnClickListener(null);
    viewIvUpgradeSvip = null;
    viewTextSize1.setOnClickListener(null);
    viewTextSize1 = null;
    viewTvAnalyze.setOnClickListener(null);
    viewTvAnalyze = null;
    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewLvAnswer.setOnClickListener(null);
    viewLvAnswer = null;
    viewLvPick.setOnClickListener(null);
    viewLvPick = null;
    viewLvLowerArrow.setOnClickListener(null);
    viewLvLowerArrow = null;
  }
}
