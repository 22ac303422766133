/*
 * Binds the same four fields as the scan binding (scan view, model hint, QR tip and device-type
 * image) into a BleDeviceZbarScanFragment. It reads them from snake_case ids such as
 * ll_model_hint, so the layout must define those ids. unbind only nulls the fields, since no
 * listeners are attached.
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

public class BleDeviceZbarScanFragment_ViewBinding implements Unbinder {
  private BleDeviceZbarScanFragment target;

  @UiThread
  public BleDeviceZbarScanFragment_ViewBinding(BleDeviceZbarScanFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name.
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);
    target.mLlModelHint = Utils.findRequiredViewAsType(source, R.id.ll_model_hint, "field 'mLlModelHint'", LinearLayout.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tip, "field 'tvQrCodeTip'", TextView.class);
    target.ivDeviceType = Utils.findRequiredViewAsType(source, R.id.iv_device_type, "field 'ivDeviceType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDeviceZbarScanFragment target = this.target;
    // Guards against a second unbind, because the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanView = null;
    target.mLlModelHint = null;
    target.tvQrCodeTip = null;
    target.ivDeviceType = null;
  }
}
