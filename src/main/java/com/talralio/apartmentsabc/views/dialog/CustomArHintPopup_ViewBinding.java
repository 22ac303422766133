/*
 * Attaches the AR disclaimer popup's acknowledge button to onKnowClick and detaches it again on
 * unbind. The one-argument constructor treats the popup as its own view root. unbind must be
 * called only once, since a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomArHintPopup_ViewBinding implements Unbinder {
  private CustomArHintPopup target;

  private View view2131367032;

  @UiThread
  public CustomArHintPopup_ViewBinding(CustomArHintPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomArHintPopup_ViewBinding(CustomArHintPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the view is kept so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, 2131367032, "method 'onKnowClick'");
    view2131367032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onKnowClick takes no parameter.
        target.onKnowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomArHintPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131367032.setOnClickListener(null);
    view2131367032 = null;
  }
}
