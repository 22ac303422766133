/*
 * Connects a CustomC50TransferPopup to its inflated layout. The name text view is stored in the
 * popup, and the cancel and confirm views both forward clicks to the popup's onClick. unbind
 * clears the field and both listeners, and throws if called a second time.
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

public class CustomC50TransferPopup_ViewBinding implements Unbinder {
  private CustomC50TransferPopup target;

  /**
   * Kept so unbind can remove the listener from the cancel view; the next field does the same for
   * confirm.
   */
  private View view2131366531;

  private View view2131366630;

  @UiThread
  public CustomC50TransferPopup_ViewBinding(CustomC50TransferPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomC50TransferPopup_ViewBinding(final CustomC50TransferPopup target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131366531 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131366630 = view;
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
    CustomC50TransferPopup target = this.target;
    // Guards against a second unbind, which would find every reference already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;

    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
