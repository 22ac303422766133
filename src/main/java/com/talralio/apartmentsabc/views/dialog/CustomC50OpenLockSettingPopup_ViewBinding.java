/*
 * Binds the Lottie animation view of CustomC50OpenLockSettingPopup and routes clicks on two layout
 * views to that popup's onClick. unbind clears the animation field and both listeners, and throws
 * if it is called a second time.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;

public class CustomC50OpenLockSettingPopup_ViewBinding implements Unbinder {
  private CustomC50OpenLockSettingPopup target;

  private View viewFlCancel;

  private View viewRlOpenLock;

  @UiThread
  public CustomC50OpenLockSettingPopup_ViewBinding(CustomC50OpenLockSettingPopup target) {
    // Uses the popup as its own source view.
    this(target, target);
  }

  @UiThread
  public CustomC50OpenLockSettingPopup_ViewBinding(final CustomC50OpenLockSettingPopup target,
      View source) {
    this.target = target;

    View view;
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.mLottie, "field 'mLottie'", LottieAnimationView.class);
    // The view with id mIvClose is held in viewFlCancel, and mBtnOpenLock is held in
    // viewRlOpenLock. Both forward to the same onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onClick'");
    viewFlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnOpenLock, "method 'onClick'");
    viewRlOpenLock = view;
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
    CustomC50OpenLockSettingPopup target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottie = null;

    viewFlCancel.setOnClickListener(null);
    viewFlCancel = null;
    viewRlOpenLock.setOnClickListener(null);
    viewRlOpenLock = null;
  }
}
