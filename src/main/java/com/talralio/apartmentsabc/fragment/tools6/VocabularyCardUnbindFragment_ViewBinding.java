/*
 * Fills the fragment's view fields from a root view and gives four clickable views debounced
 * listeners that pass the tapped view to the fragment's onClick. The clickable views are kept in
 * fields so unbind can detach those listeners and clear the fragment's references.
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

public class VocabularyCardUnbindFragment_ViewBinding implements Unbinder {
  private VocabularyCardUnbindFragment target;

  /**
   * The four clickable views, held only so unbind can remove their listeners.
   */
  private View view2131366697;

  private View view2131364523;

  private View view2131364060;

  private View view2131364086;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type; the
   * description strings name the field or method in that error.
   */
  @UiThread
  public VocabularyCardUnbindFragment_ViewBinding(final VocabularyCardUnbindFragment target,
      View source) {
    this.target = target;

    View view;
    target.mImgAdv = Utils.findRequiredViewAsType(source, R.id.img_adv, "field 'mImgAdv'", ImageView.class);
    // The custom-plan view is both a field and a click source, so it is found once, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_custom_plan, "field 'mTvCustomPlan' and method 'onClick'");
    target.mTvCustomPlan = Utils.castView(view, R.id.tv_custom_plan, "field 'mTvCustomPlan'", TextView.class);
    view2131366697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_transfers, "field 'mLlTextTransfers' and method 'onClick'");
    target.mLlTextTransfers = Utils.castView(view, R.id.ll_text_transfers, "field 'mLlTextTransfers'", LinearLayout.class);
    view2131364523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audiocast, "field 'mLlAudiocast' and method 'onClick'");
    target.mLlAudiocast = Utils.castView(view, R.id.ll_audiocast, "field 'mLlAudiocast'", LinearLayout.class);
    view2131364060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlVocabularyFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_vocabulary_function, "field 'mLlVocabularyFunction7'", LinearLayout.class);
    target.mTvLearnDetails = Utils.findRequiredViewAsType(source, R.id.tv_learn_details, "field 'mTvLearnDetails'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    // The switch-thesaurus view has no field in the fragment; it is looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.switch_thesaurus, "method 'onClick'");
    view2131364086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Callable once: target is nulled on the first call, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VocabularyCardUnbindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAdv = null;
    target.mTvCustomPlan = null;
    target.mLlTextTransfers = null;
    target.mLlAudiocast = null;
    target.mLlVocabularyFunction7 = null;
    target.mTvLearnDetails = null;
    target.mPieChart = null;

    // Removing the listeners drops the anonymous listener objects, which hold the fragment through
    // target.
    view2131366697.setOnClickListener(null);
    view2131366697 = null;
    view2131364523.setOnClickListener(null);
    view2131364523 = null;
    view2131364060.setOnClickListener(null);
    view2131364060 = null;
    view2131364086.setOnClickListener(null);
    view2131364086 = null;
  }
}
