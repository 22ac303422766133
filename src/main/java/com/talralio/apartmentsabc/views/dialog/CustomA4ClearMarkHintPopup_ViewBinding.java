/*
 * Binds both buttons of CustomA4ClearMarkHintPopup to its onKnowClick, which tells them apart by
 * id. ButterKnife.bind builds this binding in the popup's onCreate, and the popup's onDismiss
 * calls unbind. Only the listeners are bound, and the popup gets no view fields.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomA4ClearMarkHintPopup_ViewBinding implements Unbinder {
  private CustomA4ClearMarkHintPopup target;

  private View homeView;

  private View closeView;

  @UiThread
  public CustomA4ClearMarkHintPopup_ViewBinding(CustomA4ClearMarkHintPopup target) {
    // The popup itself is the root, so both ids must be in its own inflated layout.
    this(target, target);
  }

  @UiThread
  public CustomA4ClearMarkHintPopup_ViewBinding(final CustomA4ClearMarkHintPopup target,
      View source) {
    this.target = target;

    View view;
    // If either id is missing, findRequiredView throws. Both listeners forward the clicked view,
    // which is what the switch in onKnowClick reads.
    view = Utils.findRequiredView(source, 2131366906, "method 'onKnowClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366531, "method 'onKnowClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target serves as the marker that the bindings are still
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops clicks from reaching a dismissed popup.
    homeView.setOnClickListener(null);
    homeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
