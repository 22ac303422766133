/*
 * Connects the close button and four move buttons of CustomLabelMovePopup to its onViewClick
 * method, and removes those connections on unbind. The constructor finds each required id in the
 * source view, stores the view and sets a debouncing listener that forwards the clicked view.
 * unbind may run only once and clears every listener and stored view.
 */
package com.talralio.apartmentsabc.mvp.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomLabelMovePopup_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CustomLabelMovePopup target;

  private View viewPopupClose;

  private View viewPopupMove1;

  private View viewPopupMove2;

  private View viewPopupMove3;

  private View viewPopupMove4;

  @UiThread
  public CustomLabelMovePopup_ViewBinding(CustomLabelMovePopup target) {
    // Uses the popup as its own search root for the ids.
    this(target, target);
  }

  @UiThread
  public CustomLabelMovePopup_ViewBinding(final CustomLabelMovePopup target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming onViewClick if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.popup_close, "method 'onViewClick'");
    viewPopupClose = view;
    // Forwards the view itself so onViewClick can switch on its getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_move_1, "method 'onViewClick'");
    viewPopupMove1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_move_2, "method 'onViewClick'");
    viewPopupMove2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_move_3, "method 'onViewClick'");
    viewPopupMove3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_move_4, "method 'onViewClick'");
    viewPopupMove4 = view;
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
    // Rejects a repeat call, because the fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the popup reference it captured before the view field is nulled.
    viewPopupClose.setOnClickListener(null);
    viewPopupClose = null;
    viewPopupMove1.setOnClickListener(null);
    viewPopupMove1 = null;
    viewPopupMove2.setOnClickListener(null);
    viewPopupMove2 = null;
    viewPopupMove3.setOnClickListener(null);
    viewPopupMove3 = null;
    viewPopupMove4.setOnClickListener(null);
    viewPopupMove4 = null;
  }
}
