/*
 * Connects a PC20SearchDeviceDialog to its layout. The constructor fills thirteen dialog fields:
 * text views, a card, two Lottie animation views, images, linear layouts and a RecyclerView.
 * Clicks on four views go to the dialog's single onClick, which tells them apart by view id. Those
 * four views are also held here so unbind() can remove their listeners. Construction happens on
 * the UI thread once the layout is in the dialog's window, and unbind() clears both the dialog
 * fields and these references and cannot be repeated.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.R;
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

public class PC20SearchDeviceDialog_ViewBinding implements Unbinder {
  private PC20SearchDeviceDialog target;

  private View viewScanDevice;

  private View viewSearchStatus;

  private View viewStartDiscovery;

  /**
   * Held only so its click listener can be removed; the view it refers to goes into no dialog
   * field.
   */
  private View viewImgClose;

  @UiThread
  public PC20SearchDeviceDialog_ViewBinding(PC20SearchDeviceDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set or the
    // first required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PC20SearchDeviceDialog_ViewBinding(final PC20SearchDeviceDialog target, View source) {
    this.target = target;

    View view;
    // When one id serves both a field and a click handler, the view is looked up once, cast for
    // the field and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_scan_device, "field 'mTvScanDevice' and method 'onClick'");
    target.mTvScanDevice = Utils.castView(view, R.id.tv_scan_device, "field 'mTvScanDevice'", TextView.class);
    viewScanDevice = view;
    // Each listener only forwards to target.onClick; the debouncing base drops a repeat click on
    // any bound view that arrives before the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCvEmptySearch = Utils.findRequiredViewAsType(source, R.id.cv_empty_search, "field 'mCvEmptySearch'", CardView.class);
    target.mLottieDiscovery = Utils.findRequiredViewAsType(source, R.id.lottie_discovery, "field 'mLottieDiscovery'", LottieAnimationView.class);
    target.mLottieDiscoverys = Utils.findRequiredViewAsType(source, R.id.lottie_discoverys, "field 'mLottieDiscoverys'", LottieAnimationView.class);
    target.mImgDiscoveryEmpty = Utils.findRequiredViewAsType(source, R.id.img_discovery_empty, "field 'mImgDiscoveryEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_status, "field 'mLlSearchStatus' and method 'onClick'");
    target.mLlSearchStatus = Utils.castView(view, R.id.ll_search_status, "field 'mLlSearchStatus'", LinearLayout.class);
    viewSearchStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSearchStatusResult = Utils.findRequiredViewAsType(source, R.id.tv_search_status_result, "field 'mTvSearchStatusResult'", TextView.class);
    target.mTvSearchStatus = Utils.findRequiredViewAsType(source, R.id.tv_search_status, "field 'mTvSearchStatus'", TextView.class);
    target.mTvSearchStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_search_status_tips, "field 'mTvSearchStatusTips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_discovery, "field 'mLlStartDiscovery' and method 'onClick'");
    target.mLlStartDiscovery = Utils.castView(view, R.id.ll_start_discovery, "field 'mLlStartDiscovery'", LinearLayout.class);
    viewStartDiscovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvStartDiscovery = Utils.findRequiredViewAsType(source, R.id.tv_start_discovery, "field 'mTvStartDiscovery'", TextView.class);
    target.mImgStartDiscovery = Utils.findRequiredViewAsType(source, R.id.img_start_discovery, "field 'mImgStartDiscovery'", ImageView.class);
    // This view is still required although no field receives it: if the layout lacks the id,
    // binding throws with a message naming onClick.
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
    // Guards against a second unbind(); the first call leaves target null.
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

    // Listeners are removed so these views stop holding the anonymous classes that reference the
    // dialog.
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
