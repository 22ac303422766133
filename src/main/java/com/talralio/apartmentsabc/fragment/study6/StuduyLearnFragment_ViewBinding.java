/*
 * Binds the refresh layout and recycler view of a StuduyLearnFragment by id, each checked against
 * its type and required to exist. unbind nulls both fields and the target; a second call throws
 * because the target is already gone.
 */
package com.talralio.apartmentsabc.fragment.study6;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StuduyLearnFragment_ViewBinding implements Unbinder {
  private StuduyLearnFragment target;

  @UiThread
  public StuduyLearnFragment_ViewBinding(StuduyLearnFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuduyLearnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
