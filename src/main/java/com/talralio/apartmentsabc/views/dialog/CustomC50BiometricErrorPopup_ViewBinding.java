/*
 * Connects a CustomC50BiometricErrorPopup to its layout: it fills the three TextView fields, sends
 * close-button clicks to onClick, and clears both in unbind.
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

public class CustomC50BiometricErrorPopup_ViewBinding implements Unbinder {
  private CustomC50BiometricErrorPopup target;

  private View closeView;

  @UiThread
  public CustomC50BiometricErrorPopup_ViewBinding(CustomC50BiometricErrorPopup target) {
    // The popup itself is the root view searched for the required ids.
    this(target, target);
  }

  @UiThread
  public CustomC50BiometricErrorPopup_ViewBinding(final CustomC50BiometricErrorPopup target,
      View source) {
    this.target = target;

    View view;
    // Fails immediately with an error naming the field if the id is absent or is not a TextView.
    target.mTvErrorType = Utils.findRequiredViewAsType(source, R.id.tv_error_type, "field 'mTvErrorType'", TextView.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    target.mTvErrorHint1 = Utils.findRequiredViewAsType(source, R.id.tv_error_hint1, "field 'mTvErrorHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops a quick repeated tap, so the refresh event and dismiss run
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomC50BiometricErrorPopup target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvErrorType = null;
    target.mTvErrorHint = null;
    target.mTvErrorHint1 = null;

    // Clearing the listener releases the listener's hold on the popup.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
