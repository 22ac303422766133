/*
 * Wires the coin tip popup's annotated fields to its views. The constructor finds each view by id
 * under the source view, casts it to the field's type and stores it in the popup. It gives the
 * cancel, confirm and acknowledge views click listeners that forward to the popup's onClick. Those
 * three views are kept in fields so unbind can detach their listeners; unbind also nulls the
 * popup's fields and may run only once.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomCoinTipDialog_ViewBinding implements Unbinder {
  private CustomCoinTipDialog target;

  private View view2131367970;

  private View view2131368454;

  private View view2131368159;

  @UiThread
  public CustomCoinTipDialog_ViewBinding(CustomCoinTipDialog target) {
    // Uses the popup itself as the root that the views are searched under.
    this(target, target);
  }

  @UiThread
  public CustomCoinTipDialog_ViewBinding(final CustomCoinTipDialog target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mTvCancel'", TextView.class);
    view2131367970 = view;
    // The debouncing wrapper drops a repeat tap that arrives right after the first, so onClick and
    // its dismiss run once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'mTvTrue' and method 'onClick'");
    target.mTvTrue = Utils.castView(view, R.id.tv_true, "field 'mTvTrue'", TextView.class);
    view2131368454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The acknowledge row is bound only as a field and gets no click listener.
    target.mLlIknow = Utils.findRequiredViewAsType(source, R.id.ll_iknow, "field 'mLlIknow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_iknow, "field 'mTvIKnow' and method 'onClick'");
    target.mTvIKnow = Utils.castView(view, R.id.tv_iknow, "field 'mTvIKnow'", TextView.class);
    view2131368159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCoinTipDialog target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvTrue = null;
    target.mLlIknow = null;
    target.mTvIKnow = null;
    target.mTvTitle = null;

    // Removing the listeners drops the views' references back to the popup that the anonymous
    // listeners held.
    view2131367970.setOnClickListener(null);
    view2131367970 = null;
    view2131368454.setOnClickListener(null);
    view2131368454 = null;
    view2131368159.setOnClickListener(null);
    view2131368159 = null;
  }
}
