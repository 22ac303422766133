/*
 * Looks up the refresh layout and recycler view by id and assigns them into the activity's
 * package-visible fields, then nulls them again on unbind. The one-argument constructor searches
 * the activity window's decor view. unbind may run only once per binding.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReleaseSourceMaterialListActivity_ViewBinding implements Unbinder {
  private ReleaseSourceMaterialListActivity target;

  @UiThread
  public ReleaseSourceMaterialListActivity_ViewBinding(
      ReleaseSourceMaterialListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseSourceMaterialListActivity_ViewBinding(
      ReleaseSourceMaterialListActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type, naming the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_position, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSourceMaterialListActivity target = this.target;
    // A second unbind fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later call hits the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
