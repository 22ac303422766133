/*
 * Connects the popup's fields and click handlers to the inflated layout by resource id. The
 * constructor looks up each required view in source, assigns it to the matching field on the
 * popup, and routes clicks on the status row and the back image to onViewClick through debouncing
 * listeners. It keeps references to those two clickable views so that unbind can detach their
 * listeners. unbind then nulls every view field on the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.airbnb.lottie.LottieAnimationView;

public class CustomCupBluetoothUnlockingPopup_ViewBinding implements Unbinder {
  private CustomCupBluetoothUnlockingPopup target;

  private View viewSearchStatus;
  private View viewBack;

  @UiThread
  public CustomCupBluetoothUnlockingPopup_ViewBinding(CustomCupBluetoothUnlockingPopup target) {
    // With a single argument, the popup itself is used as the view root that the ids are looked up
    // in.
    this(target, target);
  }

  @UiThread
  public CustomCupBluetoothUnlockingPopup_ViewBinding(CustomCupBluetoothUnlockingPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mLottieDiscovery = Utils.findRequiredViewAsType(source, R.id.lottie_discovery, "field 'mLottieDiscovery'", LottieAnimationView.class);
    target.mImgDiscovery = Utils.findRequiredViewAsType(source, R.id.img_discovery, "field 'mImgDiscovery'", ImageView.class);
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    // The status row is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_search_status, "field 'mLlSearchStatus' and method 'onViewClick'");
    target.mLlSearchStatus = Utils.castView(view, R.id.ll_search_status, "field 'mLlSearchStatus'", LinearLayout.class);
    viewSearchStatus = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the row cannot start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvConnectStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_status_tips, "field 'mTvConnectStatusTips'", TextView.class);
    target.mLottieDiscoverys = Utils.findRequiredViewAsType(source, R.id.lottie_discoverys, "field 'mLottieDiscoverys'", LottieAnimationView.class);
    target.mTvSearchStatus = Utils.findRequiredViewAsType(source, R.id.tv_search_status, "field 'mTvSearchStatus'", TextView.class);
    // The back image has no field; it is looked up only so that its click can be wired.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCupBluetoothUnlockingPopup target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mLottieDiscovery = null;
    target.mImgDiscovery = null;
    target.mImgHeadPortrait = null;
    target.mTvNickName = null;
    target.mTvDeviceName = null;
    target.mLlSearchStatus = null;
    target.mTvConnectStatusTips = null;
    target.mLottieDiscoverys = null;
    target.mTvSearchStatus = null;

    // The listeners are detached so that the views no longer hold references back to the popup.
    viewSearchStatus.setOnClickListener(null);
    viewSearchStatus = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
