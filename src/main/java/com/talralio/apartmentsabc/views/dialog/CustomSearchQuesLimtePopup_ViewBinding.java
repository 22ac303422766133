/*
 * Links CustomSearchQuesLimtePopup's three text fields and its onClick method to layout views
 * found by id. The two buttons are stored both in the target fields and here, and each gets a
 * debouncing listener that forwards to onClick. The close icon gets a listener but no field.
 * unbind nulls the fields, removes all three listeners and may run only once.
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

public class CustomSearchQuesLimtePopup_ViewBinding implements Unbinder {
  private CustomSearchQuesLimtePopup target;

  private View mTvConnectDevView;

  private View mTvContinueView;

  /**
   * Holds iv_close only so its listener can be removed; the popup has no field for it.
   */
  private View closeView;

  @UiThread
  public CustomSearchQuesLimtePopup_ViewBinding(CustomSearchQuesLimtePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomSearchQuesLimtePopup_ViewBinding(final CustomSearchQuesLimtePopup target,
      View source) {
    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_dev, "field 'mTvConnectDev' and method 'onClick'");
    target.mTvConnectDev = Utils.castView(view, R.id.tv_connect_dev, "field 'mTvConnectDev'", TextView.class);
    mTvConnectDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onClick'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    mTvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description mentions only the method because nothing is cast or assigned for this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    CustomSearchQuesLimtePopup target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mTvConnectDev = null;
    target.mTvContinue = null;

    // Button listeners are removed through the views kept here, since the target's fields were
    // just set to null.
    mTvConnectDevView.setOnClickListener(null);
    mTvConnectDevView = null;
    mTvContinueView.setOnClickListener(null);
    mTvContinueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
