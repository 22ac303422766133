/*
 * Binds a CustomChgA4BusunessHintPopup to its layout. It assigns the hint TextView to mTvHint and
 * attaches listeners to the cancel and confirm buttons. Both listeners call the popup's
 * onKnowClick, which tells the buttons apart by view id. The binder keeps the two button views so
 * that unbind() can remove their listeners, and it clears mTvHint on the popup.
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

public class CustomChgA4BusunessHintPopup_ViewBinding implements Unbinder {
  private CustomChgA4BusunessHintPopup target;

  private View viewHintCancel;

  private View viewHintConfirm;

  @UiThread
  public CustomChgA4BusunessHintPopup_ViewBinding(CustomChgA4BusunessHintPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomChgA4BusunessHintPopup_ViewBinding(final CustomChgA4BusunessHintPopup target,
      View source) {
    this.target = target;

    View view;
    // Finds the view and checks that it is a TextView in one step, and fails with the given
    // description if either check fails.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_change_hint, "field 'mTvHint'", TextView.class);
    // Cancel is bound only for its click, not to a field, so it is tracked here in viewHintCancel.
    view = Utils.findRequiredView(source, R.id.tv_hint_cancel, "method 'onKnowClick'");
    viewHintCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hint_confirm, "method 'onKnowClick'");
    viewHintConfirm = view;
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
    CustomChgA4BusunessHintPopup target = this.target;
    // Unbinding twice is rejected, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;

    // Detaches the listeners so that the views no longer point back to the popup through them.
    viewHintCancel.setOnClickListener(null);
    viewHintCancel = null;
    viewHintConfirm.setOnClickListener(null);
    viewHintConfirm = null;
  }
}
