/*
 * Wires a VocabularyCardDefaultFragment to its inflated layout. The constructor looks up nine
 * views under the source root, stores them in the fragment's fields, and routes clicks on six of
 * them to the fragment's single onClick method. Because all six share that method, the fragment
 * must tell them apart by the view it receives. The clicked views are also kept here so unbind can
 * detach their listeners. Create one binding per inflated view on the UI thread, and call unbind
 * once when that view goes away; a second call throws.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.github.mikephil.charting.charts.PieChart;

public class VocabularyCardDefaultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null and uses that to detect
   * a repeated call.
   */
  private VocabularyCardDefaultFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other ClickView fields do
   * the same for their views.
   */
  private View mImgAdvClickView;

  private View mLlScan4BindClickView;

  private View mLlTextTransfersClickView;

  private View mLlAudiocastClickView;

  private View mLlBookManageClickView;

  private View mTvLoginClickView;

  @UiThread
  public VocabularyCardDefaultFragment_ViewBinding(final VocabularyCardDefaultFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the id is absent from source, so
    // a layout without this id fails here rather than with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.img_adv, "field 'mImgAdv' and method 'onClick'");
    // Checks the found view against ImageView and throws with the field description if the layout
    // declares a different type.
    target.mImgAdv = Utils.castView(view, R.id.img_adv, "field 'mImgAdv'", ImageView.class);
    mImgAdvClickView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so onClick can branch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_4_bind, "field 'mLlScan4Bind' and method 'onClick'");
    target.mLlScan4Bind = Utils.castView(view, R.id.ll_scan_4_bind, "field 'mLlScan4Bind'", LinearLayout.class);
    mLlScan4BindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_transfers, "field 'mLlTextTransfers' and method 'onClick'");
    target.mLlTextTransfers = Utils.castView(view, R.id.ll_text_transfers, "field 'mLlTextTransfers'", LinearLayout.class);
    mLlTextTransfersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audiocast, "field 'mLlAudiocast' and method 'onClick'");
    target.mLlAudiocast = Utils.castView(view, R.id.ll_audiocast, "field 'mLlAudiocast'", LinearLayout.class);
    mLlAudiocastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book_manage, "field 'mLlBookManage' and method 'onClick'");
    target.mLlBookManage = Utils.castView(view, R.id.ll_book_manage, "field 'mLlBookManage'", LinearLayout.class);
    mLlBookManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    mTvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views only get fields, with no click listener, so no reference to them is kept
    // here for unbind.
    target.mLlVocabularyFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_vocabulary_function_7, "field 'mLlVocabularyFunction7'", LinearLayout.class);
    target.mTvLearnDetails = Utils.findRequiredViewAsType(source, R.id.tv_learn_details, "field 'mTvLearnDetails'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocabularyCardDefaultFragment target = this.target;
    // Since target is cleared just below, calling unbind a second time lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the discarded view hierarchy be collected while the fragment
    // object stays alive; fragment code that reads these fields after unbind gets null.
    target.mImgAdv = null;
    target.mLlScan4Bind = null;
    target.mLlTextTransfers = null;
    target.mLlAudiocast = null;
    target.mLlBookManage = null;
    target.mTvLogin = null;
    target.mLlVocabularyFunction7 = null;
    target.mTvLearnDetails = null;
    target.mPieChart = null;

    // Each anonymous listener captures target, so removing the listeners breaks the path from the
    // views back to the fragment.
    mImgAdvClickView.setOnClickListener(null);
    mImgAdvClickView = null;
    mLlScan4BindClickView.setOnClickListener(null);
    mLlScan4BindClickView = null;
    mLlTextTransfersClickView.setOnClickListener(null);
    mLlTextTransfersClickView = null;
    mLlAudiocastClickView.setOnClickListener(null);
    mLlAudiocastClickView = null;
    mLlBookManageClickView.setOnClickListener(null);
    mLlBookManageClickView = null;
    mTvLoginClickView.setOnClickListener(null);
    mTvLoginClickView = null;
  }
}
