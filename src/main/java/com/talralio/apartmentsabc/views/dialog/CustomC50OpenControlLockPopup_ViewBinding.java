/*
 * Connects the popup's bound fields and click handlers to views in its layout, and undoes both on
 * unbind. The constructor looks up the code input, the error text and the forgot link. It sends
 * clicks on the forgot link and on the close icon to the popup's onClick through debouncing
 * listeners. unbind nulls all of these, so the popup's later callbacks see null views.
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

public class CustomC50OpenControlLockPopup_ViewBinding implements Unbinder {
  private CustomC50OpenControlLockPopup target;

  private View viewTvPasswordForget;

  private View viewIvClose;

  @UiThread
  public CustomC50OpenControlLockPopup_ViewBinding(CustomC50OpenControlLockPopup target) {
    // The popup is itself the root of the view hierarchy, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public CustomC50OpenControlLockPopup_ViewBinding(final CustomC50OpenControlLockPopup target,
      View source) {
    this.target = target;

    View view;
    target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'mVcivCode'", VerificationCodeInputView.class);
    target.mTvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'mTvPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_password_forget, "field 'mTvPasswordForget' and method 'onClick'");
    target.mTvPasswordForget = Utils.castView(view, R.id.tv_password_forget, "field 'mTvPasswordForget'", TextView.class);
    viewTvPasswordForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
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
    CustomC50OpenControlLockPopup target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVcivCode = null;
    target.mTvPasswordError = null;
    target.mTvPasswordForget = null;

    // Detaching the listeners stops the popup's onClick from running after unbind.
    viewTvPasswordForget.setOnClickListener(null);
    viewTvPasswordForget = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
