/*
 * Binds the member-name text of the remove-user popup and wires its cancel and confirm views to
 * the popup's onClick with debouncing click listeners. unbind clears the field and both listeners.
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

public class CustomC50RemoveUserPopup_ViewBinding implements Unbinder {
  private CustomC50RemoveUserPopup target;

  private View viewTvCancel;

  private View viewTvConfirm;

  @UiThread
  public CustomC50RemoveUserPopup_ViewBinding(CustomC50RemoveUserPopup target) {
    // The popup itself is the source view that is searched for the bound ids.
    this(target, target);
  }

  @UiThread
  public CustomC50RemoveUserPopup_ViewBinding(final CustomC50RemoveUserPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout lacks tv_user_name or if that view is not a
    // TextView.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomC50RemoveUserPopup target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;

    // Removing the listeners keeps a later tap from reaching the unbound popup, whose tvUserName
    // is now null.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
