/*
 * Connects CustomConnectBleTipPopup to its layout: the constructor assigns tvNotSupportTip and
 * routes taps on iv_close, btn_connect and btn_cancel to onClick, and unbind nulls the field and
 * removes the three listeners. The one-argument form uses the popup as its own view source.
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

public class CustomConnectBleTipPopup_ViewBinding implements Unbinder {
  private CustomConnectBleTipPopup target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  @UiThread
  public CustomConnectBleTipPopup_ViewBinding(CustomConnectBleTipPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomConnectBleTipPopup_ViewBinding(final CustomConnectBleTipPopup target, View source) {
    this.target = target;

    View view;
    target.tvNotSupportTip = Utils.findRequiredViewAsType(source, R.id.tv_not_support_tip, "field 'tvNotSupportTip'", TextView.class);
    // clickView1 to clickView3 hold iv_close, btn_connect and btn_cancel in that order, and unbind
    // clears them in the same order.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    clickView1 = view;
    // Each listener is ButterKnife's debouncing listener, which ignores further clicks until a
    // posted re-enable runs and then passes the tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    clickView3 = view;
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
    CustomConnectBleTipPopup target = this.target;
    // Copying target to a local lets the field be nulled before the popup's view is cleared;
    // calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotSupportTip = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
