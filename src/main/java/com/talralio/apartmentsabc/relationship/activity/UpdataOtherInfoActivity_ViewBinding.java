/*
 * Binds UpdataOtherInfoActivity's header and its three grid fields to views found under a root
 * view, and clears them again on unbind. No click listeners are attached here, because the grids
 * get their item click handlers in the activity.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class UpdataOtherInfoActivity_ViewBinding implements Unbinder {
  private UpdataOtherInfoActivity target;

  @UiThread
  public UpdataOtherInfoActivity_ViewBinding(UpdataOtherInfoActivity target) {
    // The decor view is the search root, so all four ids must exist in the activity's layout or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataOtherInfoActivity_ViewBinding(UpdataOtherInfoActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataOtherInfoActivity target = this.target;
    // Calling unbind a second time throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
  }
}
