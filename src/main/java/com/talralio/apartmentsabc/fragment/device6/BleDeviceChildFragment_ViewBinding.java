/*
 * Finds the device-list layout's views inside a root view and stores them in the matching fields
 * of a BleDeviceChildFragment. It also sends clicks on the refresh row to the fragment's
 * onClickListener. unbind reverses this by clearing those fields and removing the listener, and it
 * may run only once per binding.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class BleDeviceChildFragment_ViewBinding implements Unbinder {
  private BleDeviceChildFragment target;

  /**
   * Kept separately because unbind nulls target.lvRefresh before it removes the listener from this
   * same view.
   */
  private View lvRefreshClickTarget;

  @UiThread
  public BleDeviceChildFragment_ViewBinding(final BleDeviceChildFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_discover_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'mImgRefresh'", ImageView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description names the field in the error. The refresh row is looked up once and serves both
    // as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.lv_refresh, "field 'lvRefresh' and method 'onClickListener'");
    target.lvRefresh = Utils.castView(view, R.id.lv_refresh, "field 'lvRefresh'", LinearLayout.class);
    lvRefreshClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    target.mImgDeviceType = Utils.findRequiredViewAsType(source, R.id.img_deviceType, "field 'mImgDeviceType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDeviceChildFragment target = this.target;
    // A second call fails here because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mImgRefresh = null;
    target.mTvRefresh = null;
    target.lvRefresh = null;
    target.mImgDeviceType = null;

    lvRefreshClickTarget.setOnClickListener(null);
    lvRefreshClickTarget = null;
  }
}
