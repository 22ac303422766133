/*
 * Wires the six tappable views of SharePaperDialog's layout, the cancel entry and five share
 * targets, to the dialog's onClick, without storing any of them in dialog fields. Each view is
 * looked up by id from the source view, which defaults to the dialog itself. The views are kept
 * here so unbind can remove their listeners. unbind can succeed once, and a second call throws.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SharePaperDialog_ViewBinding implements Unbinder {
  private SharePaperDialog target;

  /**
   * Each saved view exists only so unbind can detach its listener; the dialog has no fields for
   * these views.
   */
  private View cancelView;

  private View qqView;

  private View wxView;

  private View bdView;

  private View ddView;

  private View printView;

  @UiThread
  public SharePaperDialog_ViewBinding(SharePaperDialog target) {
    this(target, target);
  }

  @UiThread
  public SharePaperDialog_ViewBinding(final SharePaperDialog target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming onClick if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // Every view gets its own debouncing listener, but they share the same debounce state, so a
    // quick tap on a second target right after the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bd, "method 'onClick'");
    bdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dd, "method 'onClick'");
    ddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Wired last, but the dialog matches taps by id, so the registration order does not matter.
    view = Utils.findRequiredView(source, R.id.ll_print, "method 'onClick'");
    printView = view;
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
    // Unlike the other bindings, nothing is nulled on the dialog, because this binding assigns no
    // dialog fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener before dropping the reference means the views no longer call back
    // into the dialog after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    bdView.setOnClickListener(null);
    bdView = null;
    ddView.setOnClickListener(null);
    ddView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
