/*
 * Looks up the activity's header view and recycler view by id under a root view and stores them in
 * its fields. unbind nulls those fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class AuthorizationManageActivity_ViewBinding implements Unbinder {
  private AuthorizationManageActivity target;

  @UiThread
  public AuthorizationManageActivity_ViewBinding(AuthorizationManageActivity target) {
    // Uses the window's decor view as the root, so the content layout must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizationManageActivity_ViewBinding(AuthorizationManageActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_authorization_manage, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
  }
}
