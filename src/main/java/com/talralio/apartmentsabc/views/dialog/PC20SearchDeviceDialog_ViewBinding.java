package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds thirteen fields of the search dialog and sends clicks from four views to target.onClick.
 */
public class PC20SearchDeviceDialog_ViewBinding implements Unbinder {
  private PC20SearchDeviceDialog target;

  private View viewScanDevice;

  private View viewSearchStatus;

  private View viewStartDiscovery;

  private View viewImgClose;

  @UiThread
  public PC20SearchDeviceDialog_ViewBinding(PC20SearchDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PC20SearchDeviceDialog_ViewBinding(final PC20SearchDeviceDialog target, View source) {
    this.target = target;

    View view;
    // The id given to castView must equal the one just found; the quoted text only feeds the error
    // message.
    view = Utils.findRequiredView(source, 2131367488, "field 'mTvScanDevice' and method 'onClick'");
    target.mTvScanDevice = Utils.castView(view, 2131367488, "field 'mTvScanDevice'", TextView.class);
    viewScanDevice = view;
    // All four listeners call the same onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCvEmptySearch = Utils.findRequiredViewAsType(source, 2131362244, "field 'mCvEmptySearch'", CardView.class);
    target.mLottieDiscovery = Utils.findRequiredViewAsType(source, 2131364942, "field 'mLottieDiscovery'", LottieAnimationView.class);
    target.mLottieDiscoverys = Utils.findRequiredViewAsType(source, 2131364943, "field 'mLottieDiscoverys'", LottieAnimationView.class);
    target.mImgDiscoveryEmpty = Utils.findRequiredViewAsType(source, 2131362997, "field 'mImgDiscoveryEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, 2131364439, "field 'mLlSearchStatus' and method 'onClick'");
    target.mLlSearchStatus = Utils.castView(view, 2131364439, "field 'mLlSearchStatus'", LinearLayout.class);
    viewSearchStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSearchStatusResult = Utils.findRequiredViewAsType(source, 2131367504, "field 'mTvSearchStatusResult'", TextView.class);
    target.mTvSearchStatus = Utils.findRequiredViewAsType(source, 2131367503, "field 'mTvSearchStatus'", TextView.class);
    target.mTvSearchStatusTips = Utils.findRequiredViewAsType(source, 2131367505, "field 'mTvSearchStatusTips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131364482, "field 'mLlStartDiscovery' and method 'onClick'");
    target.mLlStartDiscovery = Utils.castView(view, 2131364482, "field 'mLlStartDiscovery'", LinearLayout.class);
    viewStartDiscovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvStartDiscovery = Utils.findRequiredViewAsType(source, 2131367627, "field 'mTvStartDiscovery'", TextView.class);
    target.mImgStartDiscovery = Utils.findRequiredViewAsType(source, 2131363165, "field 'mImgStartDiscovery'", ImageView.class);
    // The close view is bound for its click only. No dialog field holds it, so unbind() only
    // removes its listener.
    view = Utils.findRequiredView(source, 2131362958, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PC20SearchDeviceDialog target = this.target;
    // A second unbind() throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScanDevice = null;
    target.mCvEmptySearch = null;
    target.mLottieDiscovery = null;
    target.mLottieDiscoverys = null;
    target.mImgDiscoveryEmpty = null;
    target.mLlSearchStatus = null;
    target.mTvSearchStatusResult = null;
    target.mTvSearchStatus = null;
    target.mTvSearchStatusTips = null;
    target.mRecyclerView = null;
    target.mLlStartDiscovery = null;
    target.mTvStartDiscovery = null;
    target.mImgStartDiscovery = null;

    // The dialog's fields are already null at this point, so listeners are removed through the
    // references this object kept.
    viewScanDevice.setOnClickListener(null);
    viewScanDevice = null;
    viewSearchStatus.setOnClickListener(null);
    viewSearchStatus = null;
    viewStartDiscovery.setOnClickListener(null);
    viewStartDiscovery = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
