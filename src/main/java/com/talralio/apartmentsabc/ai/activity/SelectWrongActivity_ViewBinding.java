/*
 * Connects SelectWrongActivity's @BindView fields to views in its layout, and connects the two
 * clickable ids to its onViewClick method. unbind undoes both. It can run only once, because it
 * clears target and a second call throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class SelectWrongActivity_ViewBinding implements Unbinder {
  private SelectWrongActivity target;

  /**
   * The tv_change view is kept here so unbind can remove its click listener.
   */
  private View view2131366531;

  /**
   * The btn_subject_type view is kept for the same reason.
   */
  private View view2131367347;

  @UiThread
  public SelectWrongActivity_ViewBinding(SelectWrongActivity target) {
    // Lookups search the whole window from its decor view, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWrongActivity_ViewBinding(final SelectWrongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'mHeaderView'", HomeHeaderView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvExtrapolationHint = Utils.findRequiredViewAsType(source, R.id.tv_extrapolation_hint, "field 'mTvExtrapolationHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClick'");
    view2131366531 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subject_type, "method 'onViewClick'");
    view2131367347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWrongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mHeaderView = null;
    target.mTitle = null;
    target.mTvExtrapolationHint = null;
    target.mRecyclerView = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous classes.
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131367347.setOnClickListener(null);
    view2131367347 = null;
  }
}
