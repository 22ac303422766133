/*
 * Binds the popup's hint text view and routes clicks on the next button to onViewClick through a
 * debouncing listener. The view7f0a13a2 field keeps the button so unbind can detach its listener.
 * A second unbind throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomFingerCupBindFailedPopup_ViewBinding implements Unbinder {
  private CustomFingerCupBindFailedPopup target;

  private View view7f0a13a2;

  @UiThread
  public CustomFingerCupBindFailedPopup_ViewBinding(CustomFingerCupBindFailedPopup target) {
    // Searches the popup itself for the views.
    this(target, target);
  }

  @UiThread
  public CustomFingerCupBindFailedPopup_ViewBinding(final CustomFingerCupBindFailedPopup target,
      View source) {
    this.target = target;

    View view;
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    // Only the click is bound for this id. The popup has no field for the button, so nothing is
    // assigned to it.
    view = Utils.findRequiredView(source, R.id.tv_btn_next, "method 'onViewClick'");
    view7f0a13a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFingerCupBindFailedPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorHint = null;

    // Clearing the listener drops the button's reference back to the popup.
    view7f0a13a2.setOnClickListener(null);
    view7f0a13a2 = null;
  }
}
