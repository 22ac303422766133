/*
 * Binds CustomTipPopup's title field and wires its cancel and ensure buttons to the same onClick
 * method, each through a debouncing click listener, so onClick tells them apart by view id. unbind
 * clears the title field and both click listeners, and it throws if called a second time.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomTipPopup_ViewBinding implements Unbinder {
  private CustomTipPopup target;

  private View cancelView;

  private View ensureView;

  @UiThread
  public CustomTipPopup_ViewBinding(CustomTipPopup target) {
    // The dialog is itself a View and is used as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomTipPopup_ViewBinding(final CustomTipPopup target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Both buttons are looked up only for their clicks and the popup holds no field for them, so
    // the binding keeps the views itself in order to detach their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    ensureView = view;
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
    CustomTipPopup target = this.target;
    // Setting target to null first marks the binding as spent, so a repeated call fails here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
