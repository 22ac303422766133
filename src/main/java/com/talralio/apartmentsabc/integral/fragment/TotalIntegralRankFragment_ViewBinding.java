/*
 * Binds TotalIntegralRankFragment's four view fields to views found by id in the given root, each
 * of which must exist. unbind sets those fields back to null and clears its own target reference,
 * so a second unbind call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.integral.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TotalIntegralRankFragment_ViewBinding implements Unbinder {
  private TotalIntegralRankFragment target;

  @UiThread
  public TotalIntegralRankFragment_ViewBinding(TotalIntegralRankFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankList'", LinearLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalIntegralRankFragment target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRankList = null;
    target.mLocation = null;
  }
}
