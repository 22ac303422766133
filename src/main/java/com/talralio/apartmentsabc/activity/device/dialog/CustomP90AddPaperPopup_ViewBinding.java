/*
 * Binds CustomP90AddPaperPopup's views: the constructor finds three views in the source, stores
 * the toggle in the target's field, and sends every click through a DebouncingOnClickListener to
 * target.onViewClick. unbind() reverses this by clearing the target field and the listeners, and
 * it can succeed only once per instance.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomP90AddPaperPopup_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private CustomP90AddPaperPopup target;

  /**
   * The three view references are kept only so unbind can remove their click listeners.
   */
  private View tvNotShowAgainView;
  private View cancelView;
  private View confirmView;

  @UiThread
  public CustomP90AddPaperPopup_ViewBinding(CustomP90AddPaperPopup target) {
    // Uses the popup itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public CustomP90AddPaperPopup_ViewBinding(final CustomP90AddPaperPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvNotShowAgain, "field 'tvNotShowAgain' and method 'onViewClick'");
    // castView checks that the found view is a TextView before it is assigned.
    target.tvNotShowAgain = Utils.castView(view, R.id.tvNotShowAgain, "field 'tvNotShowAgain'", TextView.class);
    tvNotShowAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClick'");
    confirmView = view;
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
    CustomP90AddPaperPopup target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotShowAgain = null;

    // Removing each listener drops the anonymous handlers, which hold the target.
    tvNotShowAgainView.setOnClickListener(null);
    tvNotShowAgainView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
