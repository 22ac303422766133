/*
 * ButterKnife binding for CustomPC20ConnectingPopup. The constructor finds each required view in
 * the source and assigns it to the popup's fields. It routes clicks on the search-status row and
 * on the close icon to onViewClick through debouncing listeners. unbind reverses this, clearing
 * the fields and both listeners, and it can succeed only once per binding.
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

public class CustomPC20ConnectingPopup_ViewBinding implements Unbinder {
  private CustomPC20ConnectingPopup target;

  private View mLlSearchStatusView;

  private View closeView;

  @UiThread
  public CustomPC20ConnectingPopup_ViewBinding(CustomPC20ConnectingPopup target) {
    // The popup is itself the view tree, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public CustomPC20ConnectingPopup_ViewBinding(final CustomPC20ConnectingPopup target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ppg_tv_dialog_msg, "field 'tvTitle'", TextView.class);
    target.mLottieDiscovery = Utils.findRequiredViewAsType(source, R.id.ppg_iv_anim_machine, "field 'mLottieDiscovery'", LottieAnimationView.class);
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.ppg_iv_head, "field 'mImgHeadPortrait'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.ppg_tv_nickname, "field 'mTvNickName'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.ppg_tv_device_name, "field 'mTvDeviceName'", TextView.class);
    // One lookup serves both the mLlSearchStatus field and its click handler. findRequiredView
    // throws if the id is missing, and the error names the field and the method.
    mLlSearchStatusView = Utils.findRequiredView(source, R.id.ppg_ll_search_status, "field 'mLlSearchStatus' and method 'onViewClick'");
    target.mLlSearchStatus = Utils.castView(mLlSearchStatusView, R.id.ppg_ll_search_status, "field 'mLlSearchStatus'", LinearLayout.class);
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on retry
    // reaches onViewClick once.
    mLlSearchStatusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvConnectStatusTips = Utils.findRequiredViewAsType(source, R.id.ppg_tv_connect_status_tips, "field 'mTvConnectStatusTips'", TextView.class);
    target.mLottieDiscoverys = Utils.findRequiredViewAsType(source, R.id.ppg_iv_search_anim_status, "field 'mLottieDiscoverys'", LottieAnimationView.class);
    target.mTvSearchStatus = Utils.findRequiredViewAsType(source, R.id.ppg_tv_search_status, "field 'mTvSearchStatus'", TextView.class);
    // The close icon has no field; it is looked up only to attach the click handler.
    closeView=  Utils.findRequiredView(source, R.id.ppg_iv_close, "method 'onViewClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPC20ConnectingPopup target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The popup's delayed runnable checks mTvNickName for null because this nulling can happen
    // before it runs.
    target.tvTitle = null;
    target.mLottieDiscovery = null;
    target.mImgHeadPortrait = null;
    target.mTvNickName = null;
    target.mTvDeviceName = null;
    target.mLlSearchStatus = null;
    target.mTvConnectStatusTips = null;
    target.mLottieDiscoverys = null;
    target.mTvSearchStatus = null;

    // Listeners are detached so the views no longer hold a reference to the popup through these
    // handlers.
    mLlSearchStatusView.setOnClickListener(null);
    mLlSearchStatusView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
