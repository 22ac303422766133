/*
 * Wires CustomConfirmChgPopup's three controls, tv_confirm, tv_close and iv_close, to its
 * onViewClick method, and unbind undoes that wiring. Each view is kept in a clickViewN field so
 * that unbind can detach its listener later.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomConfirmChgPopup_ViewBinding implements Unbinder {
  private CustomConfirmChgPopup target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  @UiThread
  public CustomConfirmChgPopup_ViewBinding(CustomConfirmChgPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomConfirmChgPopup_ViewBinding(final CustomConfirmChgPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the popup's layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    clickView1 = view;
    // ButterKnife's debouncing listener drops further clicks until a posted re-enable runs, then
    // passes the tapped view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null; clearing the listeners afterwards
    // drops the views' references back to the popup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
