/*
 * Wires the stop-print popup's know button to onKnowClick through a debouncing listener. unbind
 * removes the listener and may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomStopPrintPopup_ViewBinding implements Unbinder {
  private CustomStopPrintPopup target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View viewKnow;

  @UiThread
  public CustomStopPrintPopup_ViewBinding(CustomStopPrintPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomStopPrintPopup_ViewBinding(final CustomStopPrintPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no know id. The error message names onKnowClick as the method that
    // needs this view.
    view = Utils.findRequiredView(source, R.id.know, "method 'onKnowClick'");
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because onKnowClick takes no argument.
        target.onKnowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewKnow.setOnClickListener(null);
    viewKnow = null;
  }
}
