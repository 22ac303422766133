/*
 * Binds FamilyMembersActivity's annotated fields to views found under a root view, sends clicks on
 * the add-users text to the activity's onViewClick, and undoes both in unbind(). The constructor
 * does every lookup at once, so the layout must contain each listed view with the right type.
 * unbind() may run only once per binding.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class FamilyMembersActivity_ViewBinding implements Unbinder {
  private FamilyMembersActivity target;

  /**
   * Holds the clicked view so unbind() can still detach its listener after the activity's field
   * has been cleared.
   */
  private View view2131366383;

  @UiThread
  public FamilyMembersActivity_ViewBinding(FamilyMembersActivity target) {
    // With no explicit root, the window's decor view is searched, which covers all content set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMembersActivity_ViewBinding(final FamilyMembersActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.rl_parent, "field 'mRootView'");
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvDeviceId'", TextView.class);
    target.imgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'imgHeadPortrait'", ImageView.class);
    target.mTvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'mTvChildName'", TextView.class);
    target.mTvUserNumbers = Utils.findRequiredViewAsType(source, R.id.tv_user_numbers, "field 'mTvUserNumbers'", TextView.class);
    // Fetched once as a plain View so the same instance is cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_add_users, "field 'mTvAddUsers' and method 'onViewClick'");
    target.mTvAddUsers = Utils.castView(view, R.id.tv_add_users, "field 'mTvAddUsers'", TextView.class);
    view2131366383 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself, so onViewClick sees one call per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMembersActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvDeviceName = null;
    target.mTvDeviceId = null;
    target.imgHeadPortrait = null;
    target.mTvChildName = null;
    target.mTvUserNumbers = null;
    target.mTvAddUsers = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131366383.setOnClickListener(null);
    view2131366383 = null;
  }
}
