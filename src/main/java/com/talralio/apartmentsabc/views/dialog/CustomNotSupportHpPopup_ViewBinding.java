/*
 * Finds view 2131367032 under the given root, sends its debounced clicks to onClick, and removes
 * the listener in unbind. The one-argument constructor searches the popup's own view tree.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomNotSupportHpPopup_ViewBinding implements Unbinder {
  private CustomNotSupportHpPopup target;

  private View view2131367032;

  @UiThread
  public CustomNotSupportHpPopup_ViewBinding(CustomNotSupportHpPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomNotSupportHpPopup_ViewBinding(final CustomNotSupportHpPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131367032, "method 'onClick'");
    view2131367032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The popup's onDismiss calls this; a repeated call throws IllegalStateException because
    // target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131367032.setOnClickListener(null);
    view2131367032 = null;
  }
}
