/*
 * Binds AreaIntegralRankFragment's five view fields to views found by id in the given root. Clicks
 * on the open-location link are routed to onViewClick through a DebouncingOnClickListener. unbind
 * reverses this by nulling the fields and removing the click listener. It may run only once, since
 * a second call finds target null and throws IllegalStateException.
 */
package com.talralio.apartmentsabc.integral.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaIntegralRankFragment_ViewBinding implements Unbinder {
  private AreaIntegralRankFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View openLocationView;

  @UiThread
  public AreaIntegralRankFragment_ViewBinding(final AreaIntegralRankFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Each lookup requires the view to exist in the layout; the description string names the field
    // and method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_open_location, "field 'mTvOpenLocation' and method 'onViewClick'");
    target.mTvOpenLocation = Utils.castView(view, R.id.tv_open_location, "field 'mTvOpenLocation'", TextView.class);
    openLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mRankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankList'", LinearLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaIntegralRankFragment target = this.target;
    // A cleared target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvOpenLocation = null;
    target.mRankList = null;
    target.mLocation = null;

    openLocationView.setOnClickListener(null);
    openLocationView = null;
  }
}
