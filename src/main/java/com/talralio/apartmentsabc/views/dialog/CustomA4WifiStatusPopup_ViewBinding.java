/*
 * Attaches a debounced click listener to btn_operation that calls CustomA4WifiStatusPopup.onClick,
 * and detaches it again in unbind.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4WifiStatusPopup_ViewBinding implements Unbinder {
  private CustomA4WifiStatusPopup target;

  private View view2131367192;

  @UiThread
  public CustomA4WifiStatusPopup_ViewBinding(CustomA4WifiStatusPopup target) {
    // Uses the popup itself as the root in which the button is looked up.
    this(target, target);
  }

  @UiThread
  public CustomA4WifiStatusPopup_ViewBinding(final CustomA4WifiStatusPopup target, View source) {
    this.target = target;

    View view;
    // Throws if btn_operation is not in the layout, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.btn_operation, "method 'onClick'");
    view2131367192 = view;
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
    CustomA4WifiStatusPopup target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener lets the button drop its reference to the popup.
    view2131367192.setOnClickListener(null);
    view2131367192 = null;
  }
}
