/*
 * Connects CustomConfirmPopup to its layout. It stores the title TextView on the target and gives
 * the cancel and confirm views debouncing listeners that both call target.onClick with the tapped
 * view. unbind reverses this: it clears the title field, removes both listeners and drops the view
 * references. It throws IllegalStateException if the binding was already cleared.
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

public class CustomConfirmPopup_ViewBinding implements Unbinder {
  private CustomConfirmPopup target;

  private View cancelClickView;

  private View confirmClickView;

  @UiThread
  public CustomConfirmPopup_ViewBinding(CustomConfirmPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomConfirmPopup_ViewBinding(final CustomConfirmPopup target, View source) {
    this.target = target;

    View view;
    // The title must be bound here, because the popup's onCreate sets its text from the status
    // code right after binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmClickView = view;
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
    CustomConfirmPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Detaching the listeners lets the views drop the anonymous classes that hold the popup.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
