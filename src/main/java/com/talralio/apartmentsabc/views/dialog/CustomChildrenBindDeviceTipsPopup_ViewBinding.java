/*
 * Connects CustomChildrenBindDeviceTipsPopup to its layout. The constructor looks up three tip
 * TextViews into the popup's fields and attaches debounced click listeners to the negative and
 * positive buttons, both forwarding to the popup's onClick. unbind undoes this once, clearing the
 * fields and the listeners; a second call throws.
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

/** ButterKnife's binding for CustomChildrenBindDeviceTipsPopup's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class CustomChildrenBindDeviceTipsPopup_ViewBinding implements Unbinder {
  private CustomChildrenBindDeviceTipsPopup target;

  /**
   * Kept only so unbind can detach the negative button's listener; view7f0a2104 does the same for
   * the positive button.
   */
  private View view7f0a2020;

  private View view7f0a2104;

  @UiThread
  public CustomChildrenBindDeviceTipsPopup_ViewBinding(CustomChildrenBindDeviceTipsPopup target) {
    // The popup itself is the root view searched for the bound ids.
    this(target, target);
  }

  @UiThread
  public CustomChildrenBindDeviceTipsPopup_ViewBinding(final CustomChildrenBindDeviceTipsPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the message.
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'mTvTips2'", TextView.class);
    target.mTvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'mTvTips3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_negative_btn, "method 'onClick'");
    view7f0a2020 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so two quick taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive_btn, "method 'onClick'");
    view7f0a2104 = view;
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
    CustomChildrenBindDeviceTipsPopup target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips1 = null;
    target.mTvTips2 = null;
    target.mTvTips3 = null;

    view7f0a2020.setOnClickListener(null);
    view7f0a2020 = null;
    view7f0a2104.setOnClickListener(null);
    view7f0a2104 = null;
  }
}
