/*
 * Binds the today-work fragment's list view and refresh layout from its layout and clears both
 * fields on unbind. No listeners are attached here. Each lookup fails if its id is absent or its
 * view has another type. A second unbind throws IllegalStateException because target is nulled on
 * the first.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodayWorkStatusFragment_ViewBinding implements Unbinder {
  private TodayWorkStatusFragment target;

  @UiThread
  public TodayWorkStatusFragment_ViewBinding(TodayWorkStatusFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // The fragment sets its refresh listener on this view after binding, so binding must happen
    // first.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayWorkStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
