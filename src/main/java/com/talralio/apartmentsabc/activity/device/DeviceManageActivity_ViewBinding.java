/*
 * Binds the activity's title bar and device-model RecyclerView fields from its view tree, and
 * routes debounced clicks on the add-device view to the activity's onClickListener. unbind
 * reverses each step: it clears the fields, detaches the listener and drops the held view.
 */
package com.talralio.apartmentsabc.activity.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceManageActivity_ViewBinding implements Unbinder {
  private DeviceManageActivity target;

  private View view2131363658;

  @UiThread
  public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set; otherwise the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManageActivity_ViewBinding(final DeviceManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mRvDevModel = Utils.findRequiredViewAsType(source, R.id.rv_dev_model, "field 'mRvDevModel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_dev, "method 'onClickListener'");
    view2131363658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManageActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvDevModel = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    view2131363658.setOnClickListener(null);
    view2131363658 = null;
  }
}
