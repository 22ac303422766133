/*
 * Connects CustomConnectBindDevicePopup to its layout: the constructor assigns the three
 * RecyclerViews and two TextViews to the popup's fields and routes taps on tv_wchat and iv_close
 * to onViewClick, while unbind nulls those fields and removes both listeners. The one-argument
 * form uses the popup as its own view source.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomConnectBindDevicePopup_ViewBinding implements Unbinder {
  private CustomConnectBindDevicePopup target;

  private View clickView1;

  private View clickView2;

  @UiThread
  public CustomConnectBindDevicePopup_ViewBinding(CustomConnectBindDevicePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomConnectBindDevicePopup_ViewBinding(final CustomConnectBindDevicePopup target,
      View source) {
    this.target = target;

    View view;
    target.rvPrintDev = Utils.findRequiredViewAsType(source, R.id.rv_print_device, "field 'rvPrintDev'", RecyclerView.class);
    target.rvMultiDev = Utils.findRequiredViewAsType(source, R.id.rv_multiple_device, "field 'rvMultiDev'", RecyclerView.class);
    target.rvOtherDev = Utils.findRequiredViewAsType(source, R.id.rv_other_device, "field 'rvOtherDev'", RecyclerView.class);
    // tv_wchat is both a field and a click target, so it is found once and then cast to TextView;
    // a view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.tv_wchat, "field 'tvWchat' and method 'onViewClick'");
    target.tvWchat = Utils.castView(view, R.id.tv_wchat, "field 'tvWchat'", TextView.class);
    clickView1 = view;
    // The debounced listener ignores further clicks until a posted re-enable runs, on top of the
    // popup's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomConnectBindDevicePopup target = this.target;
    // Copying target to a local before nulling the field still lets the popup's views be cleared;
    // a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrintDev = null;
    target.rvMultiDev = null;
    target.rvOtherDev = null;
    target.tvWchat = null;
    target.tvTitle = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
