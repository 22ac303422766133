/*
 * Binds a ConfirmUpdataIdentifyPopup to its layout. It stores the tip text view in the popup's
 * field and sends the clicks of the confirm and close views to OnClickListener. unbind later
 * clears that field and both listeners.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmUpdataIdentifyPopup_ViewBinding implements Unbinder {
  private ConfirmUpdataIdentifyPopup target;

  /**
   * The confirm and close views are not fields of the popup. They are kept here only so that
   * unbind can remove their listeners.
   */
  private View view2131366630;

  private View view2131363359;

  @UiThread
  public ConfirmUpdataIdentifyPopup_ViewBinding(ConfirmUpdataIdentifyPopup target) {
    this(target, target);
  }

  @UiThread
  public ConfirmUpdataIdentifyPopup_ViewBinding(final ConfirmUpdataIdentifyPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its type, and throws if either step
    // fails.
    target.mTvTipContent = Utils.findRequiredViewAsType(source, 2131367726, "field 'mTvTipContent'", TextView.class);
    view = Utils.findRequiredView(source, 2131366630, "method 'OnClickListener'");
    view2131366630 = view;
    // The debounced listener forwards one click per tap to the popup's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363359, "method 'OnClickListener'");
    view2131363359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmUpdataIdentifyPopup target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipContent = null;

    view2131366630.setOnClickListener(null);
    view2131366630 = null;
    view2131363359.setOnClickListener(null);
    view2131363359 = null;
  }
}
