/*
 * Wires MbrushScanFragment's annotated fields to views found in the inflated layout and routes
 * clicks on both tab layouts to onClickListener. unbind clears those references and detaches the
 * listeners, and it can run only once for each binding.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

import me.devilsen.czxing.view.ScanView;

public class MbrushScanFragment_ViewBinding implements Unbinder {
  private MbrushScanFragment target;

  private View lvInputCodeView;

  private View lvScanView;

  @UiThread
  public MbrushScanFragment_ViewBinding(final MbrushScanFragment target, View source) {
    this.target = target;

    View view;
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.mScanView, "field 'mScanView'", ScanView.class);
    target.mLlModelHint = Utils.findRequiredViewAsType(source, R.id.mLlModelHint, "field 'mLlModelHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lvInputCode, "field 'lvInputCode' and method 'onClickListener'");
    target.lvInputCode = Utils.castView(view, R.id.lvInputCode, "field 'lvInputCode'", LinearLayout.class);
    // Both click views are kept here so that unbind can detach their listeners later.
    lvInputCodeView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap reaches onClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvScan, "field 'lvScan' and method 'onClickListener'");
    target.lvScan = Utils.castView(view, R.id.lvScan, "field 'lvScan'", LinearLayout.class);
    lvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.tvInputCode = Utils.findRequiredViewAsType(source, R.id.tvInputCode, "field 'tvInputCode'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tvScan, "field 'tvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MbrushScanFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanView = null;
    target.mLlModelHint = null;
    target.lvInputCode = null;
    target.lvScan = null;
    target.tvInputCode = null;
    target.tvScan = null;

    // Detaching the listeners stops later clicks from reaching a fragment whose view fields are
    // now null.
    lvInputCodeView.setOnClickListener(null);
    lvInputCodeView = null;
    lvScanView.setOnClickListener(null);
    lvScanView = null;
  }
}
