/*
 * Binds the refresh layout and recycler view of RecreationCenterActivity by id from a root view,
 * failing fast if either is missing. unbind clears both fields and may be called only once.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecreationCenterActivity_ViewBinding implements Unbinder {
  private RecreationCenterActivity target;

  @UiThread
  public RecreationCenterActivity_ViewBinding(RecreationCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecreationCenterActivity_ViewBinding(RecreationCenterActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecreationCenterActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
