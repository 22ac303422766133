/*
 * Wires btn_cancel and btn_confirm of CustomA4wifiNotonLinePopup to its onClick, each through its
 * own debounced listener, and removes both in unbind.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4wifiNotonLinePopup_ViewBinding implements Unbinder {
  private CustomA4wifiNotonLinePopup target;

  private View view2131363359;

  private View view2131367032;

  @UiThread
  public CustomA4wifiNotonLinePopup_ViewBinding(CustomA4wifiNotonLinePopup target) {
    // The popup serves as both target and the root searched for the buttons.
    this(target, target);
  }

  @UiThread
  public CustomA4wifiNotonLinePopup_ViewBinding(final CustomA4wifiNotonLinePopup target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its button is absent, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131363359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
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
    CustomA4wifiNotonLinePopup target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching both listeners releases their hold on the popup.
    view2131363359.setOnClickListener(null);
    view2131363359 = null;
    view2131367032.setOnClickListener(null);
    view2131367032 = null;
  }
}
