/*
 * Binds the views of AIPrintMachineDistributionNetActivity: twenty views are found under a root
 * view, type-checked and stored in the activity's fields. Nine of them are also wired so that a
 * click goes to the activity's single onViewClick. Binding happens once in the constructor on the
 * UI thread, and unbind reverses it: it clears the target, the fields and the listeners, and
 * refuses to run a second time. A view added to the layout needs matching lines in both places.
 */
package com.talralio.apartmentsabc.activity.aimachine;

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

public class AIPrintMachineDistributionNetActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound-or-released marker; unbind reads it, then nulls it before touching anything
   * else.
   */
  private AIPrintMachineDistributionNetActivity target;

  /**
   * Nine view fields follow, one per click target; they exist only so unbind can remove the
   * listener. viewTvClose holds the view_back view.
   */
  private View viewTvFaq;

  private View viewImgSearch;

  private View viewImgShowPsd;

  private View viewTvSelectWifi;

  private View viewTvConnectWifi;

  private View viewTvManuallyAddWifi;

  private View viewTvOnlyBle;

  private View viewTvCheckWifiType;

  private View viewTvClose;

  @UiThread
  public AIPrintMachineDistributionNetActivity_ViewBinding(
      AIPrintMachineDistributionNetActivity target) {
    // The decor view is used as the root, so the layout must already be set when the activity
    // creates this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIPrintMachineDistributionNetActivity_ViewBinding(final AIPrintMachineDistributionNetActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_faq is both a field and a click target, so it is found untyped first and then cast on the
    // next line with its own error text.
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'mTvFAQ' and method 'onViewClick'");
    target.mTvFAQ = Utils.castView(view, R.id.tv_faq, "field 'mTvFAQ'", TextView.class);
    viewTvFaq = view;
    // Every click target here shares the same debounced path into onViewClick, which has to branch
    // on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Plain fields use findRequiredViewAsType, which finds and casts in one step and fails with
    // the quoted description if the id is absent or the type differs.
    target.mTvConfigWifiTips = Utils.findRequiredViewAsType(source, R.id.tv_config_wifi_tips, "field 'mTvConfigWifiTips'", TextView.class);
    target.mLlWifiView = Utils.findRequiredViewAsType(source, R.id.ll_wifi_view, "field 'mLlWifiView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'onViewClick'");
    target.mImgSearch = Utils.castView(view, R.id.img_search, "field 'mImgSearch'", ImageView.class);
    viewImgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound only as a field; this class attaches no adapter, listener or layout manager to the
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlConfigWifi = Utils.findRequiredViewAsType(source, R.id.ll_config_wifi, "field 'mLlConfigWifi'", LinearLayout.class);
    target.mEtWifiSSid = Utils.findRequiredViewAsType(source, R.id.et_wifi_s_sid, "field 'mEtWifiSSid'", EditText.class);
    target.mEtWifiPsd = Utils.findRequiredViewAsType(source, R.id.et_wifi_psd, "field 'mEtWifiPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_show_psd, "field 'mImgShowPsd' and method 'onViewClick'");
    target.mImgShowPsd = Utils.castView(view, R.id.img_show_psd, "field 'mImgShowPsd'", ImageView.class);
    viewImgShowPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_wifi, "field 'tvSelectWifi' and method 'onViewClick'");
    target.tvSelectWifi = Utils.castView(view, R.id.tv_select_wifi, "field 'tvSelectWifi'", TextView.class);
    viewTvSelectWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The connect button is kept as a field and as viewTvConnectWifi, so the activity can change
    // its state while unbind can still detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_connect_wifi, "field 'mTvConnectWifi' and method 'onViewClick'");
    target.mTvConnectWifi = Utils.castView(view, R.id.tv_connect_wifi, "field 'mTvConnectWifi'", TextView.class);
    viewTvConnectWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The progress widgets are bound as fields only and take no clicks.
    target.mLlInTheConfig = Utils.findRequiredViewAsType(source, R.id.ll_in_the_config, "field 'mLlInTheConfig'", LinearLayout.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.round_progress_bar, "field 'mRoundProgressBar'", CustomRoundProgressBar.class);
    target.mImgConfigLoading = Utils.findRequiredViewAsType(source, R.id.img_config_loading, "field 'mImgConfigLoading'", AnimImageViewLoader.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mLlManuallyAddWifi = Utils.findRequiredViewAsType(source, R.id.ll_manually_add_wifi, "field 'mLlManuallyAddWifi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manually_add_wifi, "field 'mTvManuallyAddWifi' and method 'onViewClick'");
    target.mTvManuallyAddWifi = Utils.castView(view, R.id.tv_manually_add_wifi, "field 'mTvManuallyAddWifi'", TextView.class);
    viewTvManuallyAddWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_only_ble, "field 'mTvOnlyBle' and method 'onViewClick'");
    target.mTvOnlyBle = Utils.castView(view, R.id.tv_only_ble, "field 'mTvOnlyBle'", TextView.class);
    viewTvOnlyBle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The layout and the text view for the Wi-Fi type check are bound separately; only the text
    // view takes clicks.
    target.mLlCheckWifiType = Utils.findRequiredViewAsType(source, R.id.ll_check_wifi_type, "field 'mLlCheckWifiType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_wifi_type, "field 'mTvCheckWifiType' and method 'onViewClick'");
    target.mTvCheckWifiType = Utils.castView(view, R.id.tv_check_wifi_type, "field 'mTvCheckWifiType'", TextView.class);
    viewTvCheckWifiType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // view_back gets a click handler but no field, so onViewClick can only see it through the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClick'");
    viewTvClose = view;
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
    AIPrintMachineDistributionNetActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty fields in the order they were bound; a field added to the constructor needs
    // a line here too.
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

    // The nine listeners capture the target, so each is detached before its view reference is
    // dropped.
    viewTvFaq.setOnClickListener(null);
    viewTvFaq = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewImgShowPsd.setOnClickListener(null);
    viewImgShowPsd = null;
    viewTvSelectWifi.setOnClickListener(null);
    viewTvSelectWifi = null;
    viewTvConnectWifi.setOnClickListener(null);
    viewTvConnectWifi = null;
    viewTvManuallyAddWifi.setOnClickListener(null);
    viewTvManuallyAddWifi = null;
    viewTvOnlyBle.setOnClickListener(null);
    viewTvOnlyBle = null;
    viewTvCheckWifiType.setOnClickListener(null);
    viewTvCheckWifiType = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
