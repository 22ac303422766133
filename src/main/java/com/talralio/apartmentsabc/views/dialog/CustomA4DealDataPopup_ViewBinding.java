/*
 * Binds the single button of CustomA4DealDataPopup to its argument-free onKnowClick and keeps that
 * button so unbind can remove the listener. The popup's onCreate creates this binding through
 * ButterKnife.bind.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomA4DealDataPopup_ViewBinding implements Unbinder {
  private CustomA4DealDataPopup target;

  /**
   * The only view bound here. It is kept for unbind and is not stored on the popup.
   */
  private View knowView;

  @UiThread
  public CustomA4DealDataPopup_ViewBinding(CustomA4DealDataPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomA4DealDataPopup_ViewBinding(final CustomA4DealDataPopup target, View source) {
    this.target = target;

    View view;
    // The id must exist in the popup's layout, or findRequiredView throws.
    view = Utils.findRequiredView(source, 2131362958, "method 'onKnowClick'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because onKnowClick declares no parameter.
        target.onKnowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means that a repeated call throws instead of resetting the listener
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    knowView.setOnClickListener(null);
    knowView = null;
  }
}
