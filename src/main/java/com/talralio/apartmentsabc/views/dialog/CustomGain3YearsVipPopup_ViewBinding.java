/*
 * Routes clicks on the popup's open and close views to onKnowClick through debouncing listeners;
 * no view fields are assigned. The view7f0a fields keep both views so unbind can detach their
 * listeners. A second unbind throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGain3YearsVipPopup_ViewBinding implements Unbinder {
  private CustomGain3YearsVipPopup target;

  private View view7f0a14d9;

  private View view7f0a1478;

  @UiThread
  public CustomGain3YearsVipPopup_ViewBinding(CustomGain3YearsVipPopup target) {
    // Uses the popup itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CustomGain3YearsVipPopup_ViewBinding(final CustomGain3YearsVipPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onKnowClick'");
    view7f0a14d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onKnowClick'");
    view7f0a1478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGain3YearsVipPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only listeners are cleared, since this binding sets no fields on the popup.
    view7f0a14d9.setOnClickListener(null);
    view7f0a14d9 = null;
    view7f0a1478.setOnClickListener(null);
    view7f0a1478 = null;
  }
}
