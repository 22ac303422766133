/*
 * Binds ScanIdentifyFragment's three view fields to views found under the given root, and sets
 * them back to null on unbind.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ScanIdentifyFragment_ViewBinding implements Unbinder {
  private ScanIdentifyFragment target;

  @UiThread
  public ScanIdentifyFragment_ViewBinding(ScanIdentifyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.rv_scan_identify = Utils.findRequiredViewAsType(source, R.id.rv_scan_identify, "field 'rv_scan_identify'", RecyclerView.class);
    target.fl_scan_identify_empty = Utils.findRequiredViewAsType(source, R.id.fl_scan_identify_empty, "field 'fl_scan_identify_empty'", FrameLayout.class);
    target.ll_fb_scan_identify = Utils.findRequiredViewAsType(source, R.id.ll_fb_scan_identify, "field 'll_fb_scan_identify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanIdentifyFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_scan_identify = null;
    target.fl_scan_identify_empty = null;
    target.ll_fb_scan_identify = null;
  }
}
