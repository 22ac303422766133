/*
 * Binds the message list screen's SmartRefreshLayout and RecyclerView by id, from the window's
 * decor view or a given root, and nulls both on unbind. A missing or wrongly typed view throws
 * during construction, and a second call to unbind throws as well.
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

public class NewOfficalMsgListActivity_ViewBinding implements Unbinder {
  private NewOfficalMsgListActivity target;

  @UiThread
  public NewOfficalMsgListActivity_ViewBinding(NewOfficalMsgListActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOfficalMsgListActivity_ViewBinding(NewOfficalMsgListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOfficalMsgListActivity target = this.target;
    // Target is nulled by the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
