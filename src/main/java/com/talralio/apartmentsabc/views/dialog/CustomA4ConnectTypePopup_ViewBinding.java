/*
 * Binds the four clickable ids of CustomA4ConnectTypePopup to its onViewClick through debounced
 * listeners. It keeps each view so that unbind can remove its listener. ButterKnife.bind creates
 * the binding in the popup's onCreate. The popup's onDismiss calls unbind, which must not run
 * twice.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomA4ConnectTypePopup_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings were already released.
   */
  private CustomA4ConnectTypePopup target;

  /**
   * Each of the four View fields holds one listened-to view, so that unbind can reach it. None of
   * the four is assigned to the popup.
   */
  private View tvOKView;

  private View tvApView;

  private View tvWifiView;

  private View tvBluetoothView;

  @UiThread
  public CustomA4ConnectTypePopup_ViewBinding(CustomA4ConnectTypePopup target) {
    // Searches the popup's own view hierarchy for every id.
    this(target, target);
  }

  @UiThread
  public CustomA4ConnectTypePopup_ViewBinding(final CustomA4ConnectTypePopup target,
      View source) {
    this.target = target;

    View view;
    // If any of the four ids is missing from the inflated layout, findRequiredView throws. In that
    // case no listener after it is set.
    view = Utils.findRequiredView(source, 2131367869, "method 'onViewClick'");
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the clicked view so that onViewClick can switch on its id. All four listeners
        // call the same method.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366480, "method 'onViewClick'");
    tvApView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364578, "method 'onViewClick'");
    tvWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364078, "method 'onViewClick'");
    tvBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws before touching the views, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so no view keeps a listener that
    // refers to the popup.
    tvOKView.setOnClickListener(null);
    tvOKView = null;
    tvApView.setOnClickListener(null);
    tvApView = null;
    tvWifiView.setOnClickListener(null);
    tvWifiView = null;
    tvBluetoothView.setOnClickListener(null);
    tvBluetoothView = null;
  }
}
