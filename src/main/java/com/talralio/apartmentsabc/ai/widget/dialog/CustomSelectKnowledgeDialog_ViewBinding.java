/*
 * Connects a CustomSelectKnowledgeDialog to the views inside a source view: six dialog fields are
 * filled by id lookup, and five views get click listeners that all call the dialog's
 * OnClickViewListener with the clicked view. Each lookup is required, so a missing id or a wrong
 * view type throws with the description string passed to it. unbind undoes this: it nulls the
 * dialog fields, detaches the five listeners and drops its own references. unbind works only once,
 * because a second call finds target already null and throws.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSelectKnowledgeDialog_ViewBinding implements Unbinder {
  private CustomSelectKnowledgeDialog target;

  /**
   * Only views that received a click listener are kept here, so unbind can detach them later;
   * views that are only looked up are not kept.
   */
  private View view2131366561;

  private View view2131367970;

  private View view2131368454;

  private View view2131367990;

  private View view2131366562;

  @UiThread
  public CustomSelectKnowledgeDialog_ViewBinding(CustomSelectKnowledgeDialog target) {
    // The dialog itself is the root searched for ids, so its content must already be in place when
    // this runs or the required lookups throw.
    this(target, target);
  }

  @UiThread
  public CustomSelectKnowledgeDialog_ViewBinding(final CustomSelectKnowledgeDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCurrentClass = Utils.findRequiredViewAsType(source, R.id.tv_current_class, "field 'mTvCurrentClass'", TextView.class);
    // This view is both a dialog field and a click target, so it is found once as a plain View,
    // cast for the field, and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_chg_class, "field 'mTvChgClass' and method 'OnClickViewListener'");
    target.mTvChgClass = Utils.castView(view, R.id.tv_chg_class, "field 'mTvChgClass'", TextView.class);
    view2131366562 = view;
    // A debouncing listener drops further clicks on debounced views until the main thread has
    // posted back, so a quick double tap reaches OnClickViewListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    target.mLvChgClass = Utils.findRequiredViewAsType(source, R.id.lv_chg_class, "field 'mLvChgClass'", LinearLayout.class);
    target.mVSplit = Utils.findRequiredView(source, R.id.v_split, "field 'mVSplit'");
    target.mVvBottom = Utils.findRequiredView(source, R.id.v_v_bottom, "field 'mVvBottom'");
    // The next four views are click targets only and are never stored in the dialog; the shared
    // handler gets the clicked view v to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClickViewListener'");
    view2131367970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'OnClickViewListener'");
    view2131368454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'OnClickViewListener'");
    view2131367990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chg_book, "method 'OnClickViewListener'");
    view2131366561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickViewListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSelectKnowledgeDialog target = this.target;
    // Clearing target before anything else is what makes a repeated unbind throw instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvCurrentClass = null;
    target.mTvChgClass = null;
    target.mLvChgClass = null;
    target.mVSplit = null;
    target.mVvBottom = null;

    // Removing each listener stops the view from holding on to the dialog through the anonymous
    // listener object.
    view2131366562.setOnClickListener(null);
    view2131366562 = null;
    view2131367970.setOnClickListener(null);
    view2131367970 = null;
    view2131368454.setOnClickListener(null);
    view2131368454 = null;
    view2131367990.setOnClickListener(null);
    view2131367990 = null;
    view2131366561.setOnClickListener(null);
    view2131366561 = null;
  }
}
