/*
 * Finds the view with id 2131366630 inside the popup, forwards its debounced clicks to
 * onKnowClick, and detaches the listener on unbind. The field view2131366630 keeps that view so
 * unbind can clear its listener without looking it up again.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomNotSupportA4SmallPopup_ViewBinding implements Unbinder {
  private CustomNotSupportA4SmallPopup target;

  private View view2131366630;

  @UiThread
  public CustomNotSupportA4SmallPopup_ViewBinding(CustomNotSupportA4SmallPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomNotSupportA4SmallPopup_ViewBinding(final CustomNotSupportA4SmallPopup target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131366630, "method 'onKnowClick'");
    view2131366630 = view;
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
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
