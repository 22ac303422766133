/*
 * Binds CustomPC20ActivateSuccessPopup to its layout. The tips text view goes into the popup's
 * field, and the Wi-Fi and settings views both forward taps to its onClick. unbind, which may run
 * only once, clears the field and both listeners.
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

public class CustomPC20ActivateSuccessPopup_ViewBinding implements Unbinder {
  private CustomPC20ActivateSuccessPopup target;

  /**
   * These fields keep the two click targets only so unbind can detach them.
   */
  private View view2131366627;

  private View view2131367610;

  @UiThread
  public CustomPC20ActivateSuccessPopup_ViewBinding(CustomPC20ActivateSuccessPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPC20ActivateSuccessPopup_ViewBinding(final CustomPC20ActivateSuccessPopup target,
      View source) {
    this.target = target;

    View view;
    // Must exist as a TextView, since onCreate reads its text right after binding.
    target.mTvActivateSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_activate_success_tips, "field 'mTvActivateSuccessTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_config_wifi, "method 'onClick'");
    view2131366627 = view;
    // Both listeners call the same onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view2131367610 = view;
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
    CustomPC20ActivateSuccessPopup target = this.target;
    // Clearing target first makes any second unbind fail fast instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActivateSuccessTips = null;

    view2131366627.setOnClickListener(null);
    view2131366627 = null;
    view2131367610.setOnClickListener(null);
    view2131367610 = null;
  }
}
