/*
 * Wires the install button of CustomNotInstalledPopup to the popup's onViewClick handler and
 * removes that wiring on unbind. The one-argument constructor uses the popup itself as the root
 * view to search. unbind may run only once, because a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomNotInstalledPopup_ViewBinding implements Unbinder {
  private CustomNotInstalledPopup target;

  private View view2131367192;

  @UiThread
  public CustomNotInstalledPopup_ViewBinding(CustomNotInstalledPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomNotInstalledPopup_ViewBinding(final CustomNotInstalledPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tv_go_to_install, and the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.tv_go_to_install, "method 'onViewClick'");
    view2131367192 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131367192.setOnClickListener(null);
    view2131367192 = null;
  }
}
