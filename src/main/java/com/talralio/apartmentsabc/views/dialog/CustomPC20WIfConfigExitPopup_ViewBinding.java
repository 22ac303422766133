/*
 * Wires a CustomPC20WIfConfigExitPopup's close button, and a second view found by raw id, to the
 * popup's onViewClick through debouncing listeners. Each view is kept so that unbind can remove
 * its listener. No fields on the popup are assigned, so unbind only detaches the listeners and
 * clears this object's own references.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * 配网退出弹窗
 */
public class CustomPC20WIfConfigExitPopup_ViewBinding implements Unbinder {
  private CustomPC20WIfConfigExitPopup target;

  private View view2131366531;

  private View view2131366838;

  @UiThread
  public CustomPC20WIfConfigExitPopup_ViewBinding(CustomPC20WIfConfigExitPopup target) {
    // The popup is both the binding target and the root that is searched for views.
    this(target, target);
  }

  @UiThread
  public CustomPC20WIfConfigExitPopup_ViewBinding(final CustomPC20WIfConfigExitPopup target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClick'");
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // If either view is missing, findRequiredView throws IllegalStateException with this
    // description, so the failure shows up when binding rather than on a click.
    view = Utils.findRequiredView(source, 2131366838, "method 'onViewClick'");
    view2131366838 = view;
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
    CustomPC20WIfConfigExitPopup target = this.target;
    // target is nulled on the first call, so unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131366838.setOnClickListener(null);
    view2131366838 = null;
  }
}
