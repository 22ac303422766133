/*
 * Binds the fragment's refresh layout and RecyclerView from the inflated view and clears both on
 * unbind; ButterKnife.bind in the fragment returns this object as its Unbinder.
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

public class PracticeOrganRecordsFragment_ViewBinding implements Unbinder {
  private PracticeOrganRecordsFragment target;

  @UiThread
  public PracticeOrganRecordsFragment_ViewBinding(PracticeOrganRecordsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the view or the found view has a different
    // type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeOrganRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
