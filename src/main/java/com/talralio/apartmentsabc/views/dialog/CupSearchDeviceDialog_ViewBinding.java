/*
 * Wires the views of CupSearchDeviceDialog into its fields by id, starting from a root view. The
 * one-argument constructor uses the dialog window's decor view as that root. Four views,
 * tv_scan_device, ll_search_status, ll_start_discovery and img_close, route their clicks through
 * debounced listeners to the dialog's single onClick, which tells them apart by id. unbind nulls
 * every field and removes those listeners, and may run only once.
 */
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

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;

public class CupSearchDeviceDialog_ViewBinding implements Unbinder {
  private CupSearchDeviceDialog target;

  /**
   * The four view fields hold the clickable views so unbind can clear their listeners; img_close
   * is reachable only through its field here, because the dialog has no field for it.
   */
  private View view2131367488;

  private View view2131364439;

  private View view2131364482;

  private View view2131362958;

  @UiThread
  public CupSearchDeviceDialog_ViewBinding(CupSearchDeviceDialog target) {
    // Requires a created window; a null getWindow() fails here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CupSearchDeviceDialog_ViewBinding(final CupSearchDeviceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if tv_scan_device is absent, and castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_scan_device, "field 'mTvScanDevice' and method 'onClick'");
    target.mTvScanDevice = Utils.castView(view, R.id.tv_scan_device, "field 'mTvScanDevice'", TextView.class);
    view2131367488 = view;
    // A debounced listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two Lottie views are looked up from different ids, lottieDiscovery and
    // lottieDiscovery_2, and each must exist and be a LottieAnimationView.
    target.mCvEmptySearch = Utils.findRequiredViewAsType(source, R.id.cv_empty_search, "field 'mCvEmptySearch'", CardView.class);
    target.mLottieDiscovery = Utils.findRequiredViewAsType(source, R.id.lottieDiscovery, "field 'mLottieDiscovery'", LottieAnimationView.class);
    target.mLottieDiscoverys = Utils.findRequiredViewAsType(source, R.id.lottieDiscovery_2, "field 'mLottieDiscoverys'", LottieAnimationView.class);
    target.mImgDiscoveryEmpty = Utils.findRequiredViewAsType(source, R.id.img_discovery_empty, "field 'mImgDiscoveryEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_status, "field 'mLlSearchStatus' and method 'onClick'");
    target.mLlSearchStatus = Utils.castView(view, R.id.ll_search_status, "field 'mLlSearchStatus'", LinearLayout.class);
    view2131364439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSearchStatusResult = Utils.findRequiredViewAsType(source, R.id.tv_search_status_result, "field 'mTvSearchStatusResult'", TextView.class);
    target.mTvSearchStatus = Utils.findRequiredViewAsType(source, R.id.tv_search_status, "field 'mTvSearchStatus'", TextView.class);
    target.mTvSearchStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_search_status_tips, "field 'mTvSearchStatusTips'", TextView.class);
    // The RecyclerView is only bound here; its adapter and layout manager are not set by this
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_discovery, "field 'mLlStartDiscovery' and method 'onClick'");
    target.mLlStartDiscovery = Utils.castView(view, R.id.ll_start_discovery, "field 'mLlStartDiscovery'", LinearLayout.class);
    view2131364482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStartDiscovery = Utils.findRequiredViewAsType(source, R.id.tv_start_discovery, "field 'mTvStartDiscovery'", TextView.class);
    target.mImgStartDiscovery = Utils.findRequiredViewAsType(source, R.id.img_start_discovery, "field 'mImgStartDiscovery'", ImageView.class);
    target.imageViewDiscovery = Utils.findRequiredViewAsType(source, R.id.imageViewDiscovery, "field 'imageViewDiscovery'", ImageView.class);
    // Listener only, with no field assignment; the dialog sees this view only as the argument
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view2131362958 = view;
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
    CupSearchDeviceDialog target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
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
    target.imageViewDiscovery = null;

    // The listener views are cleared separately from the fields because some of them, such as
    // img_close, have no field on the dialog.
    view2131367488.setOnClickListener(null);
    view2131367488 = null;
    view2131364439.setOnClickListener(null);
    view2131364439 = null;
    view2131364482.setOnClickListener(null);
    view2131364482 = null;
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
  }
}
