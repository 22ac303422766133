/*
 * Connects a ConfirmUnbindPopup to its layout. It looks up the cancel and OK views, stores them in
 * the popup's fields and sends their clicks to OnClickView. unbind reverses all of this: it clears
 * the fields and listeners so the popup no longer holds its views.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmUnbindPopup_ViewBinding implements Unbinder {
  private ConfirmUnbindPopup target;

  /**
   * The bound views are kept here only so that unbind can remove their click listeners.
   */
  private View view2131366531;

  private View view2131367183;

  @UiThread
  public ConfirmUnbindPopup_ViewBinding(ConfirmUnbindPopup target) {
    // The popup is itself a View, so it serves as the root in which the views are searched.
    this(target, target);
  }

  @UiThread
  public ConfirmUnbindPopup_ViewBinding(final ConfirmUnbindPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is not in the layout, so a missing id fails during
    // binding rather than on first use.
    view = Utils.findRequiredView(source, 2131366531, "field 'mTvCancel' and method 'OnClickView'");
    target.mTvCancel = Utils.castView(view, 2131366531, "field 'mTvCancel'", TextView.class);
    view2131366531 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap triggers OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367183, "field 'mTvOk' and method 'OnClickView'");
    target.mTvOk = Utils.castView(view, 2131367183, "field 'mTvOk'", TextView.class);
    view2131367183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmUnbindPopup target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvOk = null;

    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131367183.setOnClickListener(null);
    view2131367183 = null;
  }
}
