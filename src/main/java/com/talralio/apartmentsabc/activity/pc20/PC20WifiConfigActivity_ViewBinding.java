/*
 * Looks up the wifi setup screen's views in an inflated layout and stores each one in a field of
 * the target activity. Taps on nine of those views are routed to the activity's onViewClick. The
 * constructor does every lookup in one pass and throws at the first required view that is missing
 * or has the wrong type. A private field keeps each clickable view so that unbind, which must run
 * once and only after the constructor, can detach its listener and clear every activity field the
 * constructor set.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.view.View;
import android.widget.EditText;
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
import com.talralio.apartmentsabc.views.CustomRoundProgressBar;
import com.talralio.apartmentsabc.views.custom.AnimImageViewLoader;

public class PC20WifiConfigActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind reads null here as a sign that it
   * has already run.
   */
  private PC20WifiConfigActivity target;

  /**
   * This field and the eight below each hold one view that received a click listener, so that
   * unbind can remove that listener later.
   */
  private View view2131366848;

  private View view2131363132;

  private View view2131363149;

  private View view2131367531;

  private View view2131366644;

  private View view2131367101;

  private View view2131367196;

  private View view2131366557;

  /**
   * The back image has no activity field, so this is the only reference that unbind can use to
   * clear its listener.
   */
  private View view2131362958;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup throws.
   */
  @UiThread
  public PC20WifiConfigActivity_ViewBinding(PC20WifiConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A clickable view is fetched untyped, cast into its activity field, saved in its private field
   * and then given a listener. A view without a handler is found and cast in one call. If a view
   * is missing, the constructor stops after the earlier fields are already assigned.
   */
  @UiThread
  public PC20WifiConfigActivity_ViewBinding(final PC20WifiConfigActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, when tv_faqs is absent or, in
    // the cast below, is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_faqs, "field 'mTvFAQ' and method 'onViewClick'");
    target.mTvFAQ = Utils.castView(view, R.id.tv_faqs, "field 'mTvFAQ'", TextView.class);
    view2131366848 = view;
    // ButterKnife's debouncing listener drops any click that arrives before it re-enables itself
    // on the main thread, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the nine handlers passes the tapped view on, so the single onViewClick method
        // receives the view that was pressed.
        target.onViewClick(p0);
      }
    });
    target.mTvConfigWifiTips = Utils.findRequiredViewAsType(source, R.id.tv_wifi_config_tips, "field 'mTvConfigWifiTips'", TextView.class);
    target.mLlWifiView = Utils.findRequiredViewAsType(source, R.id.ll_wifi_view, "field 'mLlWifiView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'onViewClick'");
    target.mImgSearch = Utils.castView(view, R.id.img_search, "field 'mImgSearch'", ImageView.class);
    view2131363132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_wifi, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlConfigWifi = Utils.findRequiredViewAsType(source, R.id.ll_config_wifi_tips, "field 'mLlConfigWifi'", LinearLayout.class);
    target.mEtWifiSSid = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiSSid'", EditText.class);
    target.mEtWifiPsd = Utils.findRequiredViewAsType(source, R.id.et_wifi_psd, "field 'mEtWifiPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_show_psd, "field 'mImgShowPsd' and method 'onViewClick'");
    target.mImgShowPsd = Utils.castView(view, R.id.img_show_psd, "field 'mImgShowPsd'", ImageView.class);
    view2131363149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flag_wifi, "field 'tvSelectWifi' and method 'onViewClick'");
    target.tvSelectWifi = Utils.castView(view, R.id.tv_flag_wifi, "field 'tvSelectWifi'", TextView.class);
    view2131367531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_wifi, "field 'mTvConnectWifi' and method 'onViewClick'");
    target.mTvConnectWifi = Utils.castView(view, R.id.tv_connect_wifi, "field 'mTvConnectWifi'", TextView.class);
    view2131366644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlInTheConfig = Utils.findRequiredViewAsType(source, R.id.ll_in_the_config, "field 'mLlInTheConfig'", LinearLayout.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mRoundProgressBar'", CustomRoundProgressBar.class);
    target.mImgConfigLoading = Utils.findRequiredViewAsType(source, R.id.img_config_loading, "field 'mImgConfigLoading'", AnimImageViewLoader.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_config_wifi_progress, "field 'mTvProgress'", TextView.class);
    target.mLlManuallyAddWifi = Utils.findRequiredViewAsType(source, R.id.ll_manually_add_wifi, "field 'mLlManuallyAddWifi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_wifi_config_tips, "field 'mTvManuallyAddWifi' and method 'onViewClick'");
    target.mTvManuallyAddWifi = Utils.castView(view, R.id.tv_no_wifi_config_tips, "field 'mTvManuallyAddWifi'", TextView.class);
    view2131367101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_only_bluetooth_print, "field 'mTvOnlyBle' and method 'onViewClick'");
    target.mTvOnlyBle = Utils.castView(view, R.id.tv_only_bluetooth_print, "field 'mTvOnlyBle'", TextView.class);
    view2131367196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlCheckWifiType = Utils.findRequiredViewAsType(source, R.id.ll_check_wifi_type, "field 'mLlCheckWifiType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_wifi_type, "field 'mTvCheckWifiType' and method 'onViewClick'");
    target.mTvCheckWifiType = Utils.castView(view, R.id.tv_check_wifi_type, "field 'mTvCheckWifiType'", TextView.class);
    view2131366557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // No field is bound here, so the description names only the method and no cast is made.
    view = Utils.findRequiredView(source, R.id.img_config_wifi_back, "method 'onViewClick'");
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PC20WifiConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a repeated call fails at the check above instead of
    // running again.
    this.target = null;

    // Nulls all twenty view fields so the activity no longer holds references to the layout's
    // views.
    target.mTvFAQ = null;
    target.mTvConfigWifiTips = null;
    target.mLlWifiView = null;
    target.mImgSearch = null;
    target.mRecyclerView = null;
    target.mLlConfigWifi = null;
    target.mEtWifiSSid = null;
    target.mEtWifiPsd = null;
    target.mImgShowPsd = null;
    target.tvSelectWifi = null;
    target.mTvConnectWifi = null;
    target.mLlInTheConfig = null;
    target.mRoundProgressBar = null;
    target.mImgConfigLoading = null;
    target.mTvProgress = null;
    target.mLlManuallyAddWifi = null;
    target.mTvManuallyAddWifi = null;
    target.mTvOnlyBle = null;
    target.mLlCheckWifiType = null;
    target.mTvCheckWifiType = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping the activity reachable. All nine fields were assigned in a constructor that
    // completed, so none of them is null here.
    view2131366848.setOnClickListener(null);
    view2131366848 = null;
    view2131363132.setOnClickListener(null);
    view2131363132 = null;
    view2131363149.setOnClickListener(null);
    view2131363149 = null;
    view2131367531.setOnClickListener(null);
    view2131367531 = null;
    view2131366644.setOnClickListener(null);
    view2131366644 = null;
    view2131367101.setOnClickListener(null);
    view2131367101 = null;
    view2131367196.setOnClickListener(null);
    view2131367196 = null;
    view2131366557.setOnClickListener(null);
    view2131366557 = null;
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
  }
}
