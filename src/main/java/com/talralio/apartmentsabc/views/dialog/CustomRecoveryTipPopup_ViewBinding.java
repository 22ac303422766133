/*
 * Binds the confirm and do-not-show-again views of CustomRecoveryTipPopup and sends clicks on
 * either one to the popup's onClick, which tells them apart by id. Lookups run in the constructor
 * against the source view. unbind nulls both fields and removes both listeners, and a second
 * unbind throws IllegalStateException.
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

public class CustomRecoveryTipPopup_ViewBinding implements Unbinder {
  private CustomRecoveryTipPopup target;

  /**
   * Kept separately from the target's fields so the listeners can still be detached after those
   * fields are nulled.
   */
  private View mTvConfirmClick;

  private View mTvNotTipClick;

  @UiThread
  public CustomRecoveryTipPopup_ViewBinding(CustomRecoveryTipPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomRecoveryTipPopup_ViewBinding(final CustomRecoveryTipPopup target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here with a message naming the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    mTvConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_tip, "field 'mTvNotTip' and method 'onClick'");
    target.mTvNotTip = Utils.castView(view, R.id.tv_not_tip, "field 'mTvNotTip'", TextView.class);
    mTvNotTipClick = view;
    // Taps on the toggle are debounced too, so a rapid double tap may flip the selection only
    // once.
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
    CustomRecoveryTipPopup target = this.target;
    // The target is cleared before its fields, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mTvNotTip = null;

    // Detaching the listeners stops the views from referencing the popup once it is unbound.
    mTvConfirmClick.setOnClickListener(null);
    mTvConfirmClick = null;
    mTvNotTipClick.setOnClickListener(null);
    mTvNotTipClick = null;
  }
}
