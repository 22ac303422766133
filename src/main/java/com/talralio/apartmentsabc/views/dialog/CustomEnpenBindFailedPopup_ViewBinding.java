/*
 * Connects the bt_confirm button of CustomEnpenBindFailedPopup to its onViewClick handler through
 * a debouncing listener. No field is bound, so only the button view is kept, for detaching the
 * listener later. unbind clears the target and the listener and throws on a second call.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomEnpenBindFailedPopup_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private CustomEnpenBindFailedPopup target;

  /**
   * The only reference to the button, since the popup has no field for it. unbind needs it to
   * remove the listener.
   */
  private View viewClick;

  @UiThread
  public CustomEnpenBindFailedPopup_ViewBinding(CustomEnpenBindFailedPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomEnpenBindFailedPopup_ViewBinding(final CustomEnpenBindFailedPopup target,
      View source) {
    this.target = target;

    View view;
    // The button is bound to a method only, so there is no castView step and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClick takes no arguments.
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target holds no bound fields to clear, so the field is checked and cleared directly,
    // without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClick.setOnClickListener(null);
    viewClick = null;
  }
}
