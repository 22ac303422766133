/*
 * Attaches the close-help popup's onClick to its two buttons and detaches it again in unbind. The
 * popup has no bound fields, only click handlers.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50CloseHelpPopup_ViewBinding implements Unbinder {
  private CustomC50CloseHelpPopup target;

  /**
   * Each button view is held so unbind can clear its listener. view7f0a1283 holds tv_cancel and
   * view7f0a12cc holds tv_close_all_help.
   */
  private View view7f0a1283;

  private View view7f0a12cc;

  @UiThread
  public CustomC50CloseHelpPopup_ViewBinding(CustomC50CloseHelpPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomC50CloseHelpPopup_ViewBinding(final CustomC50CloseHelpPopup target, View source) {
    this.target = target;

    View view;
    // The error text names the method, since a missing id here breaks the onClick binding rather
    // than a field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a1283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_all_help, "method 'onClick'");
    view7f0a12cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomC50CloseHelpPopup target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a1283.setOnClickListener(null);
    view7f0a1283 = null;
    view7f0a12cc.setOnClickListener(null);
    view7f0a12cc = null;
  }
}
