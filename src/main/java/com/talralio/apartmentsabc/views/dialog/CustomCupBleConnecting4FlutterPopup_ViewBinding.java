/*
 * Connects the popup to its views. The constructor finds each bound view in source by id, checks
 * its type and stores it in the popup's field, then attaches debounced click listeners to the
 * status row and the close button, both calling onViewClick. Those two views are also kept here so
 * unbind can detach their listeners. unbind clears every field and works only once; a second call
 * throws IllegalStateException.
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

public class CustomCupBleConnecting4FlutterPopup_ViewBinding implements Unbinder {
  private CustomCupBleConnecting4FlutterPopup target;

  private View view7f0a048e;

  private View view7f0a0a57;

  @UiThread
  public CustomCupBleConnecting4FlutterPopup_ViewBinding(
      CustomCupBleConnecting4FlutterPopup target) {
    // The popup is itself a View, so it serves as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public CustomCupBleConnecting4FlutterPopup_ViewBinding(final CustomCupBleConnecting4FlutterPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name goes into the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvTitle'", TextView.class);
    target.mLottieDiscovery = Utils.findRequiredViewAsType(source, R.id.lottie_discovery, "field 'mLottieDiscovery'", LottieAnimationView.class);
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    // The status row is fetched once as a plain View, so the same instance can be cast into the
    // field, kept for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_search_status, "field 'mLlSearchStatus' and method 'onViewClick'");
    target.mLlSearchStatus = Utils.castView(view, R.id.ll_search_status, "field 'mLlSearchStatus'", LinearLayout.class);
    view7f0a0a57 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvConnectStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_status_tips, "field 'mTvConnectStatusTips'", TextView.class);
    target.mLottieDiscoverys = Utils.findRequiredViewAsType(source, R.id.lottie_discoverys, "field 'mLottieDiscoverys'", LottieAnimationView.class);
    target.mImgDiscovery = Utils.findRequiredViewAsType(source, R.id.img_discovery, "field 'mImgDiscovery'", ImageView.class);
    target.mTvSearchStatus = Utils.findRequiredViewAsType(source, R.id.tv_search_status, "field 'mTvSearchStatus'", TextView.class);
    // The close button has no field and is only looked up for its click handler.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    view7f0a048e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCupBleConnecting4FlutterPopup target = this.target;
    // Clearing target first makes any later call hit this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mLottieDiscovery = null;
    target.mImgHeadPortrait = null;
    target.mTvNickName = null;
    target.mTvDeviceName = null;
    target.mLlSearchStatus = null;
    target.mTvConnectStatusTips = null;
    target.mLottieDiscoverys = null;
    target.mImgDiscovery = null;
    target.mTvSearchStatus = null;

    // Removing the listeners stops the views from holding handlers that call back into the popup.
    view7f0a0a57.setOnClickListener(null);
    view7f0a0a57 = null;
    view7f0a048e.setOnClickListener(null);
    view7f0a048e = null;
  }
}
