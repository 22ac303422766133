/*
 * Binds CleanMarkUseUpPop's four views by id and forwards clicks on the close icon and confirm
 * button to onViewClick; unbind reverses this and may run only once. A missing id makes the
 * required lookups throw while binding.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.netdisk.R;

public class CleanMarkUseUpPop_ViewBinding implements Unbinder {
  private CleanMarkUseUpPop target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View view7f0a061f;

  private View view7f0a12e6;

  @UiThread
  public CleanMarkUseUpPop_ViewBinding(CleanMarkUseUpPop target) {
    this(target, target);
  }

  @UiThread
  public CleanMarkUseUpPop_ViewBinding(final CleanMarkUseUpPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a061f = view;
    // Both listeners call the same onViewClick, which dispatches on the view id and applies its
    // own fast-click check on top of the debouncing here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Text views are display-only and get no listener.
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f0a12e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanMarkUseUpPop target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTimes = null;
    target.tvTitle = null;
    target.tvConfirm = null;

    // Removing the listeners drops the views' references to the popup.
    view7f0a061f.setOnClickListener(null);
    view7f0a061f = null;
    view7f0a12e6.setOnClickListener(null);
    view7f0a12e6 = null;
  }
}
