/*
 * Binds tv_confirm of CustomEnterGuardingRangePopup to the mTvConfirm field. It forwards clicks
 * through a debouncing listener to onClick. It keeps the view so unbind can detach the listener
 * after the field is cleared. A second unbind throws.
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

public class CustomEnterGuardingRangePopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as released.
   */
  private CustomEnterGuardingRangePopup target;

  /**
   * Kept apart from mTvConfirm so the listener can be removed after that field is nulled.
   */
  private View viewConfirm;

  @UiThread
  public CustomEnterGuardingRangePopup_ViewBinding(CustomEnterGuardingRangePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomEnterGuardingRangePopup_ViewBinding(final CustomEnterGuardingRangePopup target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with this message if the layout has no tv_confirm.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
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
    // The target is cleared before anything else, so a repeated unbind is detected and rejected.
    CustomEnterGuardingRangePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;

    // Removing the listener releases the listener's reference to the popup.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
