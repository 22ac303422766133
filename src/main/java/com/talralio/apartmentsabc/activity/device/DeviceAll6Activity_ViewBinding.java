/*
 * Wires the views of a DeviceAll6Activity layout into that activity's fields and sends clicks on
 * every clickable view to its single onViewAntiShakeClick handler. The constructor looks up each
 * view by resource id and casts it to the field's declared type. For each view that gets a
 * listener, it also keeps its own reference so the listener can be removed later. unbind is the
 * counterpart and may run only once after construction: it nulls every activity field this class
 * filled and detaches every listener it attached. Between the two calls, the binding and the
 * activity's view fields stay in step.
 */
package com.talralio.apartmentsabc.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.airbnb.lottie.LottieAnimationView;

import me.devilsen.czxing.view.ScanView;

public class DeviceAll6Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is also the marker that the bindings
   * were already cleared, which is why a second unbind throws instead of tearing down twice.
   */
  private DeviceAll6Activity target;

  /**
   * These view references exist only so unbind can reach each view that got a click listener. The
   * listeners capture the target activity, so the views must be detached and then dropped here to
   * let go of it.
   */
  private View mLlBleView;

  private View mLlScanView;

  private View lvRefreshView;

  private View tvA4LoginView;

  private View tvVocabularyCardLoginView;

  private View tvC50LoginView;

  private View tvBoxLoginView;

  private View tvD3ClickLoginView;

  private View lvInputCodeView;

  private View lvScanView;

  private View tvChgWifiView;

  private View llHpRefreshView;

  private View tvSettingConfigView;

  private View antiShakeView;

  private View tvBoxLoginClickView;

  /**
   * These three views, like antiShakeView and tvBoxLoginClickView, are never stored in an activity
   * field. This binding's reference is the only way unbind can find them again to clear their
   * listeners.
   */
  private View view7f0a0d02;

  private View view7f0a11c7;

  private View view7f0a099e;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content layout must already
   * be set. Otherwise the required lookups in the other constructor throw on the first missing id.
   */
  @UiThread
  public DeviceAll6Activity_ViewBinding(DeviceAll6Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is not found under source. A layout missing any of
   * these views therefore fails here, at bind time, rather than later through a null field. The
   * quoted description strings exist only to name the field or method in that error message.
   */
  @UiThread
  public DeviceAll6Activity_ViewBinding(final DeviceAll6Activity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field assignment and a click
    // listener, so the same lookup serves the cast, the stored reference and setOnClickListener.
    View view;
    // Plain field bindings: findRequiredViewAsType finds and casts in one step. A view whose real
    // class does not match the requested type fails here rather than at first use in the activity.
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.f_tab_tools_title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.mLlMachineType = Utils.findRequiredViewAsType(source, R.id.ll_machine_type, "field 'mLlMachineType'", LinearLayout.class);
    target.mRvDevicesType = Utils.findRequiredViewAsType(source, R.id.rv_devices_type, "field 'mRvDevicesType'", RecyclerView.class);
    target.mLItemIndex = Utils.findRequiredViewAsType(source, R.id.ll_item_index, "field 'mLItemIndex'", LinearLayout.class);
    target.mImgFirstIndex = Utils.findRequiredViewAsType(source, R.id.img_first_index, "field 'mImgFirstIndex'", ImageView.class);
    target.mImgSecondIndex = Utils.findRequiredViewAsType(source, R.id.img_second_index, "field 'mImgSecondIndex'", ImageView.class);
    target.imgThreeIndex = Utils.findRequiredViewAsType(source, R.id.img_three_index, "field 'imgThreeIndex'", ImageView.class);
    // Looked up by a literal integer id rather than an R constant. The value must equal the id of
    // the view in the inflated layout exactly, or the required lookup throws.
    target.mScanView = Utils.findRequiredViewAsType(source, 2131366160, "field 'mScanView'", ScanView.class);
    target.mLlBleDevices = Utils.findRequiredViewAsType(source, R.id.ll_ble_devices, "field 'mLlBleDevices'", LinearLayout.class);
    target.mRlBleModel = Utils.findRequiredViewAsType(source, R.id.rl_ble_model, "field 'mRlBleModel'", RelativeLayout.class);
    target.mLlBleModelHint = Utils.findRequiredViewAsType(source, R.id.ll_ble_model_hint, "field 'mLlBleModelHint'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
    target.mTvDeviceTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_device_type_hint, "field 'mTvDeviceTypeHint'", TextView.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tip, "field 'tvQrCodeTip'", TextView.class);
    target.ivDeviceType = Utils.findRequiredViewAsType(source, R.id.iv_device_type, "field 'ivDeviceType'", ImageView.class);
    target.mLlBleScan = Utils.findRequiredViewAsType(source, R.id.ll_ble_scan, "field 'mLlBleScan'", LinearLayout.class);
    // Clickable field bindings follow a fixed sequence: find the view, cast it for the field,
    // remember it in this binding, then attach the listener. The lookup and the cast are split so
    // the error message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.ll_ble, "field 'mLlBle' and method 'onViewAntiShakeClick'");
    target.mLlBle = Utils.castView(view, R.id.ll_ble, "field 'mLlBle'", LinearLayout.class);
    mLlBleView = view;
    // DebouncingOnClickListener lets through only one click until the main thread re-enables
    // clicking. A fast double tap therefore calls onViewAntiShakeClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the shared handler must tell the sources apart by its id.
        // target is a captured final reference, so this listener keeps the activity reachable
        // until unbind removes it.
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onViewAntiShakeClick'");
    target.mLlScan = Utils.castView(view, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
    mLlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.lvScanTip = Utils.findRequiredViewAsType(source, R.id.lv_scan_tip, "field 'lvScanTip'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgRefreshDefault = Utils.findRequiredViewAsType(source, R.id.img_refresh_default, "field 'mImgRefreshDefault'", ImageView.class);
    target.mImgRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'mImgRefresh'", LottieAnimationView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_refresh, "field 'lvRefresh' and method 'onViewAntiShakeClick'");
    target.lvRefresh = Utils.castView(view, R.id.lv_refresh, "field 'lvRefresh'", LinearLayout.class);
    lvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Another literal integer id; it must match the Space view's id in the layout for the required
    // lookup to succeed.
    target.mSpaceDeviceType = Utils.findRequiredViewAsType(source, 2131366098, "field 'mSpaceDeviceType'", Space.class);
    target.mImgDeviceType = Utils.findRequiredViewAsType(source, R.id.img_device_type, "field 'mImgDeviceType'", ImageView.class);
    target.mLlA4Login = Utils.findRequiredViewAsType(source, R.id.ll_a4_login, "field 'mLlA4Login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_a4_login, "field 'mTvA4Login' and method 'onViewAntiShakeClick'");
    target.mTvA4Login = Utils.castView(view, R.id.tv_a4_login, "field 'mTvA4Login'", TextView.class);
    tvA4LoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlVocabularyCardLogin = Utils.findRequiredViewAsType(source, R.id.ll_vocabulary_card_login, "field 'mLlVocabularyCardLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vocabulary_card_login, "field 'mTvVocabularyCardLogin' and method 'onViewAntiShakeClick'");
    target.mTvVocabularyCardLogin = Utils.castView(view, R.id.tv_vocabulary_card_login, "field 'mTvVocabularyCardLogin'", TextView.class);
    tvVocabularyCardLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlC50ModelHint = Utils.findRequiredViewAsType(source, R.id.ll_c50_model_hint, "field 'mLlC50ModelHint'", LinearLayout.class);
    target.mLlC50Login = Utils.findRequiredViewAsType(source, R.id.ll_c50_login, "field 'mLlC50Login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_c50_login, "field 'mTvC50Login' and method 'onViewAntiShakeClick'");
    target.mTvC50Login = Utils.castView(view, R.id.tv_c50_login, "field 'mTvC50Login'", TextView.class);
    tvC50LoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlBoxModelHint = Utils.findRequiredViewAsType(source, R.id.ll_box_model_hint, "field 'mLlBoxModelHint'", LinearLayout.class);
    target.mLlBoxLogin = Utils.findRequiredViewAsType(source, R.id.ll_box_login, "field 'mLlBoxLogin'", LinearLayout.class);
    target.mLlD3PenLogin = Utils.findRequiredViewAsType(source, R.id.ll_d3_pen_login, "field 'mLlD3PenLogin'", LinearLayout.class);
    // Bound by a literal integer id. tvBoxLoginClickView is bound separately from
    // R.id.tv_box_login, and both send their clicks to the same handler.
    view = Utils.findRequiredView(source, 2131366600, "field 'mTvBoxLogin' and method 'onViewAntiShakeClick'");
    target.mTvBoxLogin = Utils.castView(view, 2131366600, "field 'mTvBoxLogin'", TextView.class);
    tvBoxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_d3_click_login, "field 'mTvD3ClickLogin' and method 'onViewAntiShakeClick'");
    target.mTvD3ClickLogin = Utils.castView(view, R.id.tv_d3_click_login, "field 'mTvD3ClickLogin'", TextView.class);
    tvD3ClickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Plain field lookups resume here between the clickable bindings. Their order does not matter,
    // because each lookup is independent and only reads source.
    target.mLlMbrushModelHint = Utils.findRequiredViewAsType(source, R.id.ll_mbrush_model_hint, "field 'mLlMbrushModelHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_input_code, "field 'lvInputCode' and method 'onViewAntiShakeClick'");
    target.lvInputCode = Utils.castView(view, R.id.lv_input_code, "field 'lvInputCode'", LinearLayout.class);
    lvInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_scan, "field 'lvScan' and method 'onViewAntiShakeClick'");
    target.lvScan = Utils.castView(view, R.id.lv_scan, "field 'lvScan'", LinearLayout.class);
    lvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlMbrushModel = Utils.findRequiredViewAsType(source, R.id.ll_mbrush_model, "field 'mLlMbrushModel'", LinearLayout.class);
    target.mLlEpenModelHint = Utils.findRequiredViewAsType(source, R.id.ll_epen_model_hint, "field 'mLlEpenModelHint'", LinearLayout.class);
    target.mTvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'mTvModelName'", TextView.class);
    target.mTvModelHint = Utils.findRequiredViewAsType(source, R.id.tv_model_hint, "field 'mTvModelHint'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mLlHpView = Utils.findRequiredViewAsType(source, R.id.ll_hp_view, "field 'mLlHpView'", LinearLayout.class);
    target.mTvCurrentWifiName = Utils.findRequiredViewAsType(source, R.id.tv_current_wifi_name, "field 'mTvCurrentWifiName'", TextView.class);
    // The Wi-Fi change control and the HP refresh row below follow the same clickable pattern.
    // Their clicks reach onViewAntiShakeClick with the clicked view as the only argument.
    view = Utils.findRequiredView(source, R.id.tv_chg_wifi, "field 'mTvChgWifi' and method 'onViewAntiShakeClick'");
    target.mTvChgWifi = Utils.castView(view, R.id.tv_chg_wifi, "field 'mTvChgWifi'", TextView.class);
    tvChgWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hp_refresh, "field 'mLlHpRefresh' and method 'onViewAntiShakeClick'");
    target.mLlHpRefresh = Utils.castView(view, R.id.ll_hp_refresh, "field 'mLlHpRefresh'", LinearLayout.class);
    llHpRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgHpRefresh = Utils.findRequiredViewAsType(source, R.id.img_hp_refresh, "field 'mImgHpRefresh'", ImageView.class);
    target.mHpRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hp_view, "field 'mHpRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_config, "field 'mTvSettingConfig' and method 'onViewAntiShakeClick'");
    target.mTvSettingConfig = Utils.castView(view, R.id.tv_setting_config, "field 'mTvSettingConfig'", TextView.class);
    tvSettingConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Last plain field binding. Everything after it is bound only for clicks.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_tool_sacnner, "field 'mProgressBar'", ProgressBar.class);
    // Click-only binding: no activity field receives this view, so the cast step is skipped and
    // the message names just the handler method. The literal id must match the layout exactly,
    // like the others.
    view = Utils.findRequiredView(source, 2131366965, "method 'onViewAntiShakeClick'");
    antiShakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Handler-only binding of R.id.tv_box_login. If this id and the literal one used for
    // mTvBoxLogin ever refer to the same view, the later setOnClickListener call replaces the
    // earlier listener.
    view = Utils.findRequiredView(source, R.id.tv_box_login, "method 'onViewAntiShakeClick'");
    tvBoxLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The remaining handler-only bindings are kept in fields named after their ids. They get the
    // same debounced listener as every other clickable view.
    view = Utils.findRequiredView(source, R.id.id_7f0a0d02, "method 'onViewAntiShakeClick'");
    view7f0a0d02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0a11c7, "method 'onViewAntiShakeClick'");
    view7f0a11c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0a099e, "method 'onViewAntiShakeClick'");
    view7f0a099e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  /**
   * Must be called at most once, after construction. A second call throws IllegalStateException
   * with "Bindings already cleared." because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other teardown. A
    // repeated call is then rejected by the check above rather than clearing already-cleared
    // state.
    DeviceAll6Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor filled. After this, activity code that touches
    // these fields sees null instead of views from the old layout.
    target.mLlToolBar = null;
    target.mTitleView = null;
    target.mLlMachineType = null;
    target.mRvDevicesType = null;
    target.mLItemIndex = null;
    target.mImgFirstIndex = null;
    target.mImgSecondIndex = null;
    target.imgThreeIndex = null;
    target.mScanView = null;
    target.mLlBleDevices = null;
    target.mRlBleModel = null;
    target.mLlBleModelHint = null;
    target.tvTip = null;
    target.mTvDeviceType = null;
    target.mTvDeviceTypeHint = null;
    target.tvQrCodeTip = null;
    target.ivDeviceType = null;
    target.mLlBleScan = null;
    target.mLlBle = null;
    target.mLlScan = null;
    target.lvScanTip = null;
    target.mRecyclerView = null;
    target.mImgRefreshDefault = null;
    target.mImgRefresh = null;
    target.mTvRefresh = null;
    target.lvRefresh = null;
    target.mSpaceDeviceType = null;
    target.mImgDeviceType = null;
    target.mLlA4Login = null;
    target.mTvA4Login = null;
    target.mLlVocabularyCardLogin = null;
    target.mTvVocabularyCardLogin = null;
    target.mLlC50ModelHint = null;
    target.mLlC50Login = null;
    target.mTvC50Login = null;
    target.mLlBoxModelHint = null;
    target.mLlBoxLogin = null;
    target.mLlD3PenLogin = null;
    target.mTvBoxLogin = null;
    target.mTvD3ClickLogin = null;
    target.mLlMbrushModelHint = null;
    target.lvInputCode = null;
    target.lvScan = null;
    target.mLlMbrushModel = null;
    target.mLlEpenModelHint = null;
    target.mTvModelName = null;
    target.mTvModelHint = null;
    target.mImgIcon = null;
    target.mLlHpView = null;
    target.mTvCurrentWifiName = null;
    target.mTvChgWifi = null;
    target.mLlHpRefresh = null;
    target.mImgHpRefresh = null;
    target.mHpRecyclerView = null;
    target.mTvSettingConfig = null;
    target.mProgressBar = null;

    // Each listener is detached before its reference is dropped. These listeners capture the
    // activity, so a view that outlived it would otherwise keep it reachable. All these fields are
    // non-null here because the constructor either assigned every one of them or threw, leaving no
    // binding instance.
    mLlBleView.setOnClickListener(null);
    mLlBleView = null;
    mLlScanView.setOnClickListener(null);
    mLlScanView = null;
    lvRefreshView.setOnClickListener(null);
    lvRefreshView = null;
    tvA4LoginView.setOnClickListener(null);
    tvA4LoginView = null;
    tvVocabularyCardLoginView.setOnClickListener(null);
    tvVocabularyCardLoginView = null;
    tvC50LoginView.setOnClickListener(null);
    tvC50LoginView = null;
    tvBoxLoginView.setOnClickListener(null);
    tvBoxLoginView = null;
    tvD3ClickLoginView.setOnClickListener(null);
    tvD3ClickLoginView = null;
    lvInputCodeView.setOnClickListener(null);
    lvInputCodeView = null;
    lvScanView.setOnClickListener(null);
    lvScanView = null;
    tvChgWifiView.setOnClickListener(null);
    tvChgWifiView = null;
    llHpRefreshView.setOnClickListener(null);
    llHpRefreshView = null;
    tvSettingConfigView.setOnClickListener(null);
    tvSettingConfigView = null;
    antiShakeView.setOnClickListener(null);
    antiShakeView = null;
    tvBoxLoginClickView.setOnClickListener(null);
    tvBoxLoginClickView = null;
    view7f0a0d02.setOnClickListener(null);
    view7f0a0d02 = null;
    view7f0a11c7.setOnClickListener(null);
    view7f0a11c7 = null;
    view7f0a099e.setOnClickListener(null);
    view7f0a099e = null;
  }
}
