/*
 * Connects a CustomC50BiometricErrorFlutterPopup to its layout: it assigns the three TextView
 * fields, sends close-button clicks to the popup's onClick, and undoes both in unbind.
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

public class CustomC50BiometricErrorFlutterPopup_ViewBinding implements Unbinder {
  private CustomC50BiometricErrorFlutterPopup target;

  private View closeView;

  @UiThread
  public CustomC50BiometricErrorFlutterPopup_ViewBinding(
      CustomC50BiometricErrorFlutterPopup target) {
    // Uses the popup itself as the root view that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomC50BiometricErrorFlutterPopup_ViewBinding(
      final CustomC50BiometricErrorFlutterPopup target, View source) {
    this.target = target;

    View view;
    // Throws at once if the id is missing or is not a TextView; the quoted text names the field in
    // that error.
    target.mTvErrorType = Utils.findRequiredViewAsType(source, R.id.tv_error_type, "field 'mTvErrorType'", TextView.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    target.mTvErrorHint1 = Utils.findRequiredViewAsType(source, R.id.tv_error_hint1, "field 'mTvErrorHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // ButterKnife's debouncing listener ignores a rapid second tap, so onClick, and with it the
    // event post, does not run twice for one double tap.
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
    CustomC50BiometricErrorFlutterPopup target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvErrorType = null;
    target.mTvErrorHint = null;
    target.mTvErrorHint1 = null;

    // Removing the listener drops the anonymous class's reference to the popup.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
