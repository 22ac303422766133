/*
 * Binds the verify-code field and two text views from the inflated layout to the fragment's
 * fields. Clicks on both text views go to the fragment's single onViewClick handler through
 * debouncing listeners. unbind releases the references and may run only once.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;

public class UnActivateFragment_ViewBinding implements Unbinder {
  private UnActivateFragment target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View mTvBuyCardView;

  private View mTvConfirm2ActivationView;

  @UiThread
  public UnActivateFragment_ViewBinding(final UnActivateFragment target, View source) {
    this.target = target;

    View view;
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", ClearEditText.class);
    // The message names both the field and the method, so a missing view reports every binding
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.tv_buy_card, "field 'mTvBuyCard' and method 'onViewClick'");
    target.mTvBuyCard = Utils.castView(view, R.id.tv_buy_card, "field 'mTvBuyCard'", TextView.class);
    mTvBuyCardView = view;
    // Both listeners call the same onViewClick, so the fragment must tell the buttons apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_2_activation, "field 'mTvConfirm2Activation' and method 'onViewClick'");
    target.mTvConfirm2Activation = Utils.castView(view, R.id.tv_confirm_2_activation, "field 'mTvConfirm2Activation'", TextView.class);
    mTvConfirm2ActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnActivateFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtVerifyCode = null;
    target.mTvBuyCard = null;
    target.mTvConfirm2Activation = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    mTvBuyCardView.setOnClickListener(null);
    mTvBuyCardView = null;
    mTvConfirm2ActivationView.setOnClickListener(null);
    mTvConfirm2ActivationView = null;
  }
}
