/*
 * Connects the popup's fields and click handling to its inflated views. The constructor looks up
 * each required view by id and casts it into the matching field. It also hangs a debouncing click
 * listener on the action text and the close icon, and both forward to the popup's onClick. unbind
 * reverses this by clearing the fields and listeners, and a second call throws because the target
 * reference is already gone.
 */
package com.talralio.apartmentsabc.activity.authentication.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class VerifyOrSettingPopup_ViewBinding implements Unbinder {
  private VerifyOrSettingPopup target;

  private View verifyOrSetView;

  private View closeView;

  @UiThread
  public VerifyOrSettingPopup_ViewBinding(VerifyOrSettingPopup target) {
    // The popup is itself a View, so it serves as both the target and the root searched for child
    // views.
    this(target, target);
  }

  @UiThread
  public VerifyOrSettingPopup_ViewBinding(final VerifyOrSettingPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_verify_or_set, "field 'tvVerifyOrSet' and method 'onClick'");
    target.tvVerifyOrSet = Utils.castView(view, R.id.tv_verify_or_set, "field 'tvVerifyOrSet'", TextView.class);
    verifyOrSetView = view;
    // DebouncingOnClickListener drops repeat taps that land before the earlier one is processed,
    // so one quick double tap cannot launch an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyOrSettingPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyOrSet = null;
    target.tvTip = null;
    target.ivClose = null;

    verifyOrSetView.setOnClickListener(null);
    verifyOrSetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
