/*
 * Binds the device page's pager, tab container, two tab rows and scan tip into a
 * BleDeviceFragment. Clicks on both tab rows go to the single OnClickView handler, which tells
 * them apart by view id. unbind clears every bound field, then removes both listeners, and a
 * second call throws.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.NoScrollViewPager;

public class BleDeviceFragment_ViewBinding implements Unbinder {
  private BleDeviceFragment target;

  /**
   * Both tab views are kept here so unbind can still remove their listeners after the fragment's
   * own fields are nulled.
   */
  private View mLlBleView;

  private View mLlScanView;

  @UiThread
  public BleDeviceFragment_ViewBinding(final BleDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mLlBleScan = Utils.findRequiredViewAsType(source, R.id.ll_ble_scan, "field 'mLlBleScan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ble, "field 'mLlBle' and method 'OnClickView'");
    target.mLlBle = Utils.castView(view, R.id.ll_ble, "field 'mLlBle'", LinearLayout.class);
    mLlBleView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling OnClickView, which
    // applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'OnClickView'");
    target.mLlScan = Utils.castView(view, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
    mLlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // Like the others, this lookup throws with the quoted field name if the id is absent or the
    // view is not a LinearLayout.
    target.lvScanTip = Utils.findRequiredViewAsType(source, R.id.ll_scan_tip, "field 'lvScanTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDeviceFragment target = this.target;
    // this.target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlBleScan = null;
    target.mLlBle = null;
    target.mLlScan = null;
    target.lvScanTip = null;

    mLlBleView.setOnClickListener(null);
    mLlBleView = null;
    mLlScanView.setOnClickListener(null);
    mLlScanView = null;
  }
}
