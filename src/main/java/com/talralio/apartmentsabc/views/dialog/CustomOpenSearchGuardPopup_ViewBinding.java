/*
 * Wires CustomOpenSearchGuardPopup to its layout. The constructor looks up the code input and the
 * error text by id into the popup's fields and sends taps on the close icon to its onClick. unbind
 * undoes all of this. The one-argument constructor uses the popup itself as the root to search.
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
import com.wynsbin.vciv.VerificationCodeInputView;

public class CustomOpenSearchGuardPopup_ViewBinding implements Unbinder {
  private CustomOpenSearchGuardPopup target;

  /**
   * Holds the close view only so unbind can detach its listener later.
   */
  private View view2131363359;

  @UiThread
  public CustomOpenSearchGuardPopup_ViewBinding(CustomOpenSearchGuardPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomOpenSearchGuardPopup_ViewBinding(final CustomOpenSearchGuardPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another view type, so the layout
    // must contain both views.
    target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.viciov_code, "field 'mVcivCode'", VerificationCodeInputView.class);
    target.tvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131363359 = view;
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
    CustomOpenSearchGuardPopup target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVcivCode = null;
    target.tvPasswordError = null;

    // Removing the listener stops a late tap from reaching a popup that has already been
    // dismissed.
    view2131363359.setOnClickListener(null);
    view2131363359 = null;
  }
}
