/*
 * Wires CustomBoxUnbindPopup to its layout. It fills the prompt label and the cancel and OK text
 * fields, and gives the cancel and OK views a DebouncingOnClickListener that forwards to the
 * popup's onClick. unbind works only once and clears the fields, the listeners and its own
 * references.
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

public class CustomBoxUnbindPopup_ViewBinding implements Unbinder {
  private CustomBoxUnbindPopup target;

  private View cancelView;

  private View okView;

  @UiThread
  public CustomBoxUnbindPopup_ViewBinding(CustomBoxUnbindPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomBoxUnbindPopup_ViewBinding(final CustomBoxUnbindPopup target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws with the quoted field name if the view is missing or is
    // not a TextView.
    target.mTvUnbindHint = Utils.findRequiredViewAsType(source, R.id.tv_unbind_hint, "field 'mTvUnbindHint'", TextView.class);
    // Each of these views serves both as a field and as a click target. It is found once, then
    // cast with Utils.castView, which fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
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
    CustomBoxUnbindPopup target = this.target;
    // A second call finds target null and throws, so unbind cannot clear the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnbindHint = null;
    target.mTvCancel = null;
    target.mTvOk = null;

    // The listeners are detached before the stored views are dropped, so no late click reaches the
    // popup.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
