/*
 * Binds the CustomDeviceTypePopup's views and sends eight click targets to its single onClick
 * method, then undoes both in unbind. Four display views and two Space views are only assigned to
 * fields. Seven clickable TextViews are looked up once and used both as a field and as a listener
 * host. tv_close only receives a listener. Each clickable view is also kept in view1 to view8 so
 * unbind can detach its listener. The constructor must run before unbind, and unbind works only
 * once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.DeviceConner;
import com.talralio.apartmentsabc.views.tab.BannerIndicator;

public class CustomDeviceTypePopup_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the state the guard in unbind tests.
   */
  private CustomDeviceTypePopup target;

  /**
   * view1 to view8 keep, in binding order, tv_pmp_print, tv_plp_print, tv_box_print, tv_a4_print,
   * tv_c1_print, tv_confirm, tv_pen_print and tv_close.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  @UiThread
  public CustomDeviceTypePopup_ViewBinding(CustomDeviceTypePopup target) {
    // The popup serves as both the target and the view root, so its content must be inflated
    // before this runs.
    this(target, target);
  }

  @UiThread
  public CustomDeviceTypePopup_ViewBinding(final CustomDeviceTypePopup target, View source) {
    this.target = target;

    View view;
    // The class check also covers the custom DeviceConner and BannerIndicator types: a view of a
    // different class under that id throws instead of being assigned.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", DeviceConner.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
    target.mTvDeviceHint = Utils.findRequiredViewAsType(source, R.id.tv_device_hint, "field 'mTvDeviceHint'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", BannerIndicator.class);
    // A single lookup serves both the field and the listener; the description names both, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_pmp_print, "field 'mTvPMPPrint' and method 'onClick'");
    // castView checks the view found above against TextView and throws with the field name if it
    // does not match.
    target.mTvPMPPrint = Utils.castView(view, R.id.tv_pmp_print, "field 'mTvPMPPrint'", TextView.class);
    view1 = view;
    // The debouncing listener lets only the first of several rapid taps reach the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with itself as the argument, so onClick
        // tells the buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plp_print, "field 'mTvPLPPrint' and method 'onClick'");
    target.mTvPLPPrint = Utils.castView(view, R.id.tv_plp_print, "field 'mTvPLPPrint'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box_print, "field 'mTvBoxPrint' and method 'onClick'");
    target.mTvBoxPrint = Utils.castView(view, R.id.tv_box_print, "field 'mTvBoxPrint'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a4_print, "field 'mTvA4Print' and method 'onClick'");
    target.mTvA4Print = Utils.castView(view, R.id.tv_a4_print, "field 'mTvA4Print'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c1_print, "field 'mTvC1Print' and method 'onClick'");
    target.mTvC1Print = Utils.castView(view, R.id.tv_c1_print, "field 'mTvC1Print'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two Space views get no listener, so they need no viewN slot and unbind only nulls their
    // fields.
    target.mSpC1Print = Utils.findRequiredViewAsType(source, R.id.sp_pc_print, "field 'mSpC1Print'", Space.class);
    target.mSpPenPrint = Utils.findRequiredViewAsType(source, R.id.sp_pen_print, "field 'mSpPenPrint'", Space.class);
    view = Utils.findRequiredView(source, R.id.tv_pen_print, "field 'mTvPenPrint' and method 'onClick'");
    target.mTvPenPrint = Utils.castView(view, R.id.tv_pen_print, "field 'mTvPenPrint'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_close has a listener but no field. view8 is the only reference kept to it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view8 = view;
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
    CustomDeviceTypePopup target = this.target;
    // target is cleared first, so a second unbind throws here before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field filled by the constructor is nulled, so the popup keeps no views after teardown.
    target.mBanner = null;
    target.mTvDeviceType = null;
    target.mTvDeviceHint = null;
    target.mIndicator = null;
    target.mTvPMPPrint = null;
    target.mTvPLPPrint = null;
    target.mTvBoxPrint = null;
    target.mTvA4Print = null;
    target.mTvC1Print = null;
    target.mTvConfirm = null;
    target.mSpC1Print = null;
    target.mSpPenPrint = null;
    target.mTvPenPrint = null;

    // All eight listeners are detached, including tv_close, which has no field; each anonymous
    // listener captures the popup and would otherwise keep it reachable through the view.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
