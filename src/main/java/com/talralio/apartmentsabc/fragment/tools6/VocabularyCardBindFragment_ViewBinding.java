/*
 * Connects a VocabularyCardBindFragment to its inflated layout. The constructor finds each
 * required view under source, assigns typed views to the fragment's fields, and gives seven views
 * debounced click listeners that all forward to the fragment's single onClick. Four of those
 * clicked views are also fragment fields, while the other three are held only here. All seven are
 * kept so unbind can remove their listeners after nulling the fragment's fields, and unbind may
 * run once.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.github.mikephil.charting.charts.PieChart;

public class VocabularyCardBindFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, which treats null as bindings already
   * cleared.
   */
  private VocabularyCardBindFragment target;

  /**
   * Clicked views are stored here apart from the fragment's fields because unbind still needs them
   * after those fields are nulled.
   */
  private View plansDetailsView;

  private View synView;

  private View textTransfersView;

  private View audiocastView;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  /**
   * Needs the layout root on the main thread. A missing id or a view of the wrong class stops
   * construction with an IllegalStateException carrying the quoted field or method name, and
   * fields assigned before that point stay set.
   */
  @UiThread
  public VocabularyCardBindFragment_ViewBinding(final VocabularyCardBindFragment target,
      View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the one instance can be cast into mLlPlansDetails and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_plans_details, "field 'mLlPlansDetails' and method 'onClick'");
    target.mLlPlansDetails = Utils.castView(view, R.id.ll_plans_details, "field 'mLlPlansDetails'", LinearLayout.class);
    plansDetailsView = view;
    // All listeners call onClick, so the fragment tells ll_plans_details, tv_syn,
    // ll_text_transfers, ll_audiocast and the three field-less views apart by the id of the View
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need a field but no click handler are found and cast in one call.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mTvBookBigName = Utils.findRequiredViewAsType(source, R.id.tv_book_big_name, "field 'mTvBookBigName'", TextView.class);
    target.mTvBookSmallName = Utils.findRequiredViewAsType(source, R.id.tv_book_small_name, "field 'mTvBookSmallName'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mImgDefault = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'mImgDefault'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_syn, "field 'mTvSyn' and method 'onClick'");
    target.mTvSyn = Utils.castView(view, R.id.tv_syn, "field 'mTvSyn'", TextView.class);
    synView = view;
    // The debouncing listener drops a click made before the main thread has re-enabled clicks
    // after the previous one, so tapping tv_syn twice quickly reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_transfers, "field 'mLlTextTransfers' and method 'onClick'");
    target.mLlTextTransfers = Utils.castView(view, R.id.ll_text_transfers, "field 'mLlTextTransfers'", LinearLayout.class);
    textTransfersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audiocast, "field 'mLlAudiocast' and method 'onClick'");
    target.mLlAudiocast = Utils.castView(view, R.id.ll_audiocast, "field 'mLlAudiocast'", LinearLayout.class);
    audiocastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, 2131368804, "field 'mYcCardView'", LinearLayout.class);
    target.mLearnCompleted = Utils.findRequiredViewAsType(source, R.id.ll_learn_completed, "field 'mLearnCompleted'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.ivBookBg = Utils.findRequiredViewAsType(source, R.id.iv_book_bg, "field 'ivBookBg'", ImageView.class);
    target.tvSyncTip = Utils.findRequiredViewAsType(source, R.id.tv_sync_tip, "field 'tvSyncTip'", TextView.class);
    // These last three views are bound only for clicks and change no fragment field, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_look_vocabulary_details, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_functions, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_thesaurus, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target locally and clearing this.target first makes a second call throw at the null
    // check rather than nulling fields again.
    VocabularyCardBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to a view hierarchy that is being torn
    // down.
    target.mLlPlansDetails = null;
    target.mPieChart = null;
    target.mTvBookBigName = null;
    target.mTvBookSmallName = null;
    target.mTvTotalCount = null;
    target.mTvPercent = null;
    target.mImgDefault = null;
    target.mTvDate = null;
    target.mTvSyn = null;
    target.mLlTextTransfers = null;
    target.mLlAudiocast = null;
    target.mYcCardView = null;
    target.mLearnCompleted = null;
    target.mLlFunction = null;
    target.mProgressBar = null;
    target.ivBookBg = null;
    target.tvSyncTip = null;

    // Clearing listeners removes the anonymous listeners' references to the fragment. This relies
    // on the constructor having completed, as any stored view still null would throw a
    // NullPointerException here.
    plansDetailsView.setOnClickListener(null);
    plansDetailsView = null;
    synView.setOnClickListener(null);
    synView = null;
    textTransfersView.setOnClickListener(null);
    textTransfersView = null;
    audiocastView.setOnClickListener(null);
    audiocastView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
