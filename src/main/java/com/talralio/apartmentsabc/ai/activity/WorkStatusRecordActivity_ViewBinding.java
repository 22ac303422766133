/*
 * Looks up the header, refresh layout and recycler view in the activity's view tree and assigns
 * them to its fields, then clears those fields again on unbind. A second unbind call finds the
 * target already cleared and throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.video.R;

public class WorkStatusRecordActivity_ViewBinding implements Unbinder {
  private WorkStatusRecordActivity target;

  @UiThread
  public WorkStatusRecordActivity_ViewBinding(WorkStatusRecordActivity target) {
    // Uses the window's whole decor view as the search root, so the activity's content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkStatusRecordActivity_ViewBinding(WorkStatusRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class; the
    // quoted field name goes into that error message.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStatusRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mHeaderView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
