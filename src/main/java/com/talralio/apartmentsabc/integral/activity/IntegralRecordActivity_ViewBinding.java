/*
 * Fills IntegralRecordActivity's three annotated view fields from a root view and clears them
 * again on unbind; it sets no click handlers. The activity creates it through
 * ButterKnife.bind(this) in initView.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralRecordActivity_ViewBinding implements Unbinder {
  private IntegralRecordActivity target;

  @UiThread
  public IntegralRecordActivity_ViewBinding(IntegralRecordActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRecordActivity_ViewBinding(IntegralRecordActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.ive_header, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRecordActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, OnGetIntegralRecorde finds mRefreshLayout null and skips the refresh calls.
    target.mRefreshLayout = null;
    target.mHeaderView = null;
    target.mRecyclerView = null;
  }
}
