/*
 * Binds a ConfirmUpdateIdentifyNewPopup to its layout. It fills the popup's title, two tip fields
 * and two button fields, and sends both button clicks to OnClickListener. unbind clears all five
 * fields and both listeners, after which the popup no longer references its views.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmUpdateIdentifyNewPopup_ViewBinding implements Unbinder {
  private ConfirmUpdateIdentifyNewPopup target;

  /**
   * The button views are kept here so that unbind can remove their click listeners.
   */
  private View view2131366531;

  private View view2131366630;

  @UiThread
  public ConfirmUpdateIdentifyNewPopup_ViewBinding(ConfirmUpdateIdentifyNewPopup target) {
    this(target, target);
  }

  @UiThread
  public ConfirmUpdateIdentifyNewPopup_ViewBinding(final ConfirmUpdateIdentifyNewPopup target,
      View source) {
    this.target = target;

    View view;
    // The three text views are only looked up and typed, with no listeners attached. A missing or
    // wrongly typed view throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131367736, "field 'tvTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, 2131367726, "field 'tvTipContent'", TextView.class);
    target.tvTipContent2 = Utils.findRequiredViewAsType(source, 2131367727, "field 'tvTipContent2'", TextView.class);
    // Cancel is both stored as a field and given a click listener, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, 2131366531, "field 'tvCancel' and method 'OnClickListener'");
    target.tvCancel = Utils.castView(view, 2131366531, "field 'tvCancel'", TextView.class);
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366630, "field 'tvConfirm' and method 'OnClickListener'");
    target.tvConfirm = Utils.castView(view, 2131366630, "field 'tvConfirm'", TextView.class);
    view2131366630 = view;
    // The confirm button's debounced listener passes one click per tap to the same handler as
    // cancel, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmUpdateIdentifyNewPopup target = this.target;
    // Bindings can be cleared only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTipContent = null;
    target.tvTipContent2 = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Removing the listeners ensures that a tap after unbind does not reach the popup.
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
