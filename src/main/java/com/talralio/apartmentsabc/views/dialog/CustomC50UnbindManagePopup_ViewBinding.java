/*
 * Connects a CustomC50UnbindManagePopup to its inflated layout. The confirm view is both stored as
 * mTvConfirm and given a click listener, while the cancel and transfer views only get listeners;
 * all three forward to the popup's onClick. unbind clears the field and every listener, and throws
 * if called again.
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

public class CustomC50UnbindManagePopup_ViewBinding implements Unbinder {
  private CustomC50UnbindManagePopup target;

  /**
   * Each view field exists only so unbind can later detach that view's listener.
   */
  private View view2131366630;

  private View view2131362958;

  private View view2131367762;

  @UiThread
  public CustomC50UnbindManagePopup_ViewBinding(CustomC50UnbindManagePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomC50UnbindManagePopup_ViewBinding(final CustomC50UnbindManagePopup target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the cast below checks that the
    // same view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131366630 = view;
    // The debouncing listener drops a repeat tap that arrives before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_transfer, "method 'onClick'");
    view2131367762 = view;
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
    CustomC50UnbindManagePopup target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;

    view2131366630.setOnClickListener(null);
    view2131366630 = null;
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131367762.setOnClickListener(null);
    view2131367762 = null;
  }
}
