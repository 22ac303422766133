/*
 * Wires btn_confirm of CustomA4wifiNotSupportPlpAndBoxPopup to its onClick through a debounced
 * listener, and removes that listener again in unbind.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4wifiNotSupportPlpAndBoxPopup_ViewBinding implements Unbinder {
  private CustomA4wifiNotSupportPlpAndBoxPopup target;

  private View view2131367032;

  @UiThread
  public CustomA4wifiNotSupportPlpAndBoxPopup_ViewBinding(
      CustomA4wifiNotSupportPlpAndBoxPopup target) {
    // The popup acts both as target and as the view searched for the button.
    this(target, target);
  }

  @UiThread
  public CustomA4wifiNotSupportPlpAndBoxPopup_ViewBinding(
      final CustomA4wifiNotSupportPlpAndBoxPopup target, View source) {
    this.target = target;

    View view;
    // Throws if btn_confirm is missing from the layout, naming onClick in the message.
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
    CustomA4wifiNotSupportPlpAndBoxPopup target = this.target;
    // Calling unbind after the bindings were cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener lets the button drop its reference to the popup.
    view2131367032.setOnClickListener(null);
    view2131367032 = null;
  }
}
