/*
 * Connects FirstKnowledgePointsActivity to its layout. It looks up the header, list and counter
 * views by id into the activity's fields, and routes the reset and confirm buttons to the
 * activity's onClickListener. An instance of this class is the Unbinder that ButterKnife.bind
 * returns in initView, and unbind undoes all of it when the activity is destroyed.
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

public class FirstKnowledgePointsActivity_ViewBinding implements Unbinder {
  private FirstKnowledgePointsActivity target;

  private View viewReset;

  private View viewConfirm;

  @UiThread
  public FirstKnowledgePointsActivity_ViewBinding(FirstKnowledgePointsActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstKnowledgePointsActivity_ViewBinding(final FirstKnowledgePointsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw instead of leaving the field
    // null.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvKnowledgePointSize = Utils.findRequiredViewAsType(source, R.id.mTvKnowledgePointSize, "field 'mTvKnowledgePointSize'", TextView.class);
    // Both buttons call the same activity method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.mTvReset, "method 'onClickListener'");
    viewReset = view;
    // ButterKnife's debouncing listener adds to the activity's own ClickUtils double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvConfirm, "method 'onClickListener'");
    viewConfirm = view;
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
    FirstKnowledgePointsActivity target = this.target;
    // A second unbind call fails, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mTvKnowledgePointSize = null;

    // Clearing the listeners stops the retained views from keeping the activity reachable through
    // the click callbacks.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
