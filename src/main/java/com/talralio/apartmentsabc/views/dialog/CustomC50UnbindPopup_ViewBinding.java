/*
 * Binds a CustomC50UnbindPopup to its layout. It looks up the confirm and cancel views in the
 * source view and stores the confirm view in the popup's mTvConfirm. Both views get click
 * listeners that call the popup's single onClick(View) method. The binder keeps its own references
 * to the two clicked views so that unbind() can later detach the listeners and clear the popup's
 * field.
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

public class CustomC50UnbindPopup_ViewBinding implements Unbinder {
  private CustomC50UnbindPopup target;

  private View viewHintConfirm;

  private View viewHintCancel;

  @UiThread
  public CustomC50UnbindPopup_ViewBinding(CustomC50UnbindPopup target) {
    // Passes the popup as its own source view, so the ids are searched in the popup's view tree.
    this(target, target);
  }

  @UiThread
  public CustomC50UnbindPopup_ViewBinding(final CustomC50UnbindPopup target, View source) {
    this.target = target;

    View view;
    // If tv_confirm is missing, the lookup throws an exception whose message names this
    // description. The same view then serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewHintConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewHintCancel = view;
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
    CustomC50UnbindPopup target = this.target;
    // A second unbind() fails at this point, before anything else is touched, because target was
    // nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold the popup.
    viewHintConfirm.setOnClickListener(null);
    viewHintConfirm = null;
    viewHintCancel.setOnClickListener(null);
    viewHintCancel = null;
  }
}
