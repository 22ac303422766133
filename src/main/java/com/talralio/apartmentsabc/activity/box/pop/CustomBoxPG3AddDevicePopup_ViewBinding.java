/*
 * Connects CustomBoxPG3AddDevicePopup's annotated fields and its onClick method to views in the
 * popup's layout using ButterKnife helpers. The constructor looks up each required view, casts it,
 * and stores it on the target. For the three clickable ids, it also attaches a debouncing listener
 * that forwards to target.onClick. unbind reverses this and may be called only once.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomBoxPG3AddDevicePopup_ViewBinding implements Unbinder {
  private CustomBoxPG3AddDevicePopup target;

  /**
   * The close button has no field on the target; this reference exists only so unbind can remove
   * its listener.
   */
  private View mCloseView;

  private View mTvConfirmView;

  private View mTvNextStepView;

  @UiThread
  public CustomBoxPG3AddDevicePopup_ViewBinding(CustomBoxPG3AddDevicePopup target) {
    // The popup is itself a View, so it serves as the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public CustomBoxPG3AddDevicePopup_ViewBinding(final CustomBoxPG3AddDevicePopup target,
      View source) {
    this.target = target;

    // The required-view lookups throw when an id is absent, using the quoted description in the
    // error message.
    target.mImgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'mImgHint'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    mTvConfirmView = view;
    // DebouncingOnClickListener is ButterKnife's shared debounce, so a burst of taps may be
    // thinned before reaching onClick, on top of the popup's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onClick'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    mTvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPG3Tip = Utils.findRequiredViewAsType(source, R.id.tvPG3Tip, "field 'tvPG3Tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    mCloseView = view;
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
    CustomBoxPG3AddDevicePopup target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHint = null;
    target.mTvConfirm = null;
    target.mTvNextStep = null;
    target.tvTitle = null;
    target.tvPG3Tip = null;

    // Listeners are removed so the views no longer hold a reference back to the popup.
    mTvConfirmView.setOnClickListener(null);
    mTvConfirmView = null;
    mTvNextStepView.setOnClickListener(null);
    mTvNextStepView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
