/*
 * Fills the scan view, model hint, QR tip text and device-type image fields of a
 * BleDeviceScanFragment from its layout, and nulls them again on unbind. None of these views gets
 * a listener, so unbind has nothing to remove.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

import me.devilsen.czxing.view.ScanView;

public class BleDeviceScanFragment_ViewBinding implements Unbinder {
  private BleDeviceScanFragment target;

  @UiThread
  public BleDeviceScanFragment_ViewBinding(BleDeviceScanFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested type.
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);
    target.mLlModelHint = Utils.findRequiredViewAsType(source, R.id.llModelHint, "field 'mLlModelHint'", LinearLayout.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
    target.ivDeviceType = Utils.findRequiredViewAsType(source, R.id.ivDeviceType, "field 'ivDeviceType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDeviceScanFragment target = this.target;
    // Calling unbind twice throws here, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanView = null;
    target.mLlModelHint = null;
    target.tvQrCodeTip = null;
    target.ivDeviceType = null;
  }
}
