/*
 * Wires the widgets of the WiFi configuration screen's layout to fields on
 * PC20NewWifiConfigActivity, and sends clicks on thirteen of them to the activity's single
 * onViewClick method. The constructor finds each id under a root view, casts it, and stores it on
 * the target. For each clickable view it also attaches a debounced listener and keeps its own
 * reference to that view. unbind undoes all of this and may run only once per instance: it clears
 * the activity's fields, detaches every listener it attached, and drops its own references. The
 * layout has to be in place before construction.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object can release the bindings
 * without knowing the activity type.
 */
public class PC20NewWifiConfigActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled as the first act of unbind, so
   * null here means the bindings are already cleared.
   */
  private PC20NewWifiConfigActivity target;

  /**
   * This and the following view fields exist only so unbind can detach click listeners later. The
   * same views are stored on the target, but unbind nulls those fields before it reaches the
   * listeners.
   */
  private View ivEditNameView;

  private View tvDevSnView;

  private View tvServiceView;

  private View tvSeeMoreInfoView;

  private View tvJumpView;

  private View tvManuallyAddWifiView;

  private View tvRefreshView;

  private View lvConnectedWifiView;

  private View tvActivateTipView;

  private View tvNanoTipView;

  private View lvSwitchWifiView;

  /**
   * viewClick1 and viewClick2 hold the back image and the help text, which get a click handler but
   * no activity field, so these are the only references unbind can use to detach their listeners.
   */
  private View viewClick1;

  private View viewClick2;

  /**
   * Convenience form that binds against the activity's window decor view. The layout must already
   * be set as content, otherwise the lookups below find no matching ids and throw.
   */
  @UiThread
  public PC20NewWifiConfigActivity_ViewBinding(PC20NewWifiConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field and listener in one pass. Each required lookup throws IllegalStateException,
   * naming the field or method from its description string, when the id is missing; castView
   * throws likewise when the view has the wrong class.
   */
  @UiThread
  public PC20NewWifiConfigActivity_ViewBinding(final PC20NewWifiConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // Field-only bindings find and cast in one call; the quoted description is used only to build
    // the error message if the lookup fails.
    target.mLvVersion = Utils.findRequiredViewAsType(source, R.id.lv_version, "field 'mLvVersion'", LinearLayout.class);
    target.mLvCloseTime = Utils.findRequiredViewAsType(source, R.id.lv_close_time, "field 'mLvCloseTime'", LinearLayout.class);
    target.mLvDip = Utils.findRequiredViewAsType(source, R.id.lv_dip, "field 'mLvDip'", LinearLayout.class);
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_device_dev_name, "field 'tvDevName'", TextView.class);
    // Views that are both a field and a click target are found once and then cast, so the same
    // instance receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'ivEditName' and method 'onViewClick'");
    target.ivEditName = Utils.castView(view, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
    ivEditNameView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A click turns
    // clicking off, posts a task on the view to turn it back on, and runs doClick, so another
    // debounced click arriving before that task runs is dropped. The listener captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view as p0, so onViewClick has
        // only that view to tell the thirteen controls apart.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_sn, "field 'tvDevSn' and method 'onViewClick'");
    target.tvDevSn = Utils.castView(view, R.id.tv_device_sn, "field 'tvDevSn'", TextView.class);
    tvDevSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDevMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tvDevMac'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tvVersion'", TextView.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_device_close_time, "field 'tvCloseTime'", TextView.class);
    target.tvDip = Utils.findRequiredViewAsType(source, R.id.tv_device_dip, "field 'tvDip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvService' and method 'onViewClick'");
    target.tvService = Utils.castView(view, R.id.tv_customer_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_more_info, "field 'tvSeeMoreInfo' and method 'onViewClick'");
    target.tvSeeMoreInfo = Utils.castView(view, R.id.tv_see_more_info, "field 'tvSeeMoreInfo'", TextView.class);
    tvSeeMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClick'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lvSaveWifi = Utils.findRequiredViewAsType(source, R.id.lv_save_wifi, "field 'lvSaveWifi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manually_add_wifi, "field 'tvManuallyAddWifi' and method 'onViewClick'");
    target.tvManuallyAddWifi = Utils.castView(view, R.id.tv_manually_add_wifi, "field 'tvManuallyAddWifi'", TextView.class);
    tvManuallyAddWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivCurRSSI = Utils.findRequiredViewAsType(source, R.id.iv_connect_wifi_img, "field 'ivCurRSSI'", ImageView.class);
    target.tvCurSSID = Utils.findRequiredViewAsType(source, R.id.tv_connect_wifi_name, "field 'tvCurSSID'", TextView.class);
    target.rvWifiList = Utils.findRequiredViewAsType(source, R.id.rv_wifi_list, "field 'rvWifiList'", RecyclerView.class);
    target.tvDevNetWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_dev_status, "field 'tvDevNetWorkStatus'", TextView.class);
    target.tvWifiPoint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_point, "field 'tvWifiPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_connected_wifi, "field 'lvConnectedWifi' and method 'onViewClick'");
    target.lvConnectedWifi = Utils.castView(view, R.id.lv_connected_wifi, "field 'lvConnectedWifi'", LinearLayout.class);
    lvConnectedWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lvWifiListView = Utils.findRequiredViewAsType(source, R.id.lv_wifi_list_view, "field 'lvWifiListView'", LinearLayout.class);
    // The refresh container is cast to SmartRefreshLayout, so the layout entry with this id must
    // be that class or a subclass, or castView throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_rf_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.lvWifiListHeadView = Utils.findRequiredViewAsType(source, R.id.lv_wifi_list_head_view, "field 'lvWifiListHeadView'", LinearLayout.class);
    target.lvManuallyAddWifi = Utils.findRequiredViewAsType(source, R.id.lv_manually_add_wifi, "field 'lvManuallyAddWifi'", LinearLayout.class);
    target.tvDev4GNetWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_4g_status, "field 'tvDev4GNetWorkStatus'", TextView.class);
    target.tvActivateStatus = Utils.findRequiredViewAsType(source, R.id.tv_activate_status, "field 'tvActivateStatus'", TextView.class);
    target.tvNanoStatus = Utils.findRequiredViewAsType(source, R.id.tv_nano_status, "field 'tvNanoStatus'", TextView.class);
    target.tvActivateTime = Utils.findRequiredViewAsType(source, R.id.tv_activate_time, "field 'tvActivateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activate_tip, "field 'tvActivateTip' and method 'onViewClick'");
    target.tvActivateTip = Utils.castView(view, R.id.tv_activate_tip, "field 'tvActivateTip'", TextView.class);
    tvActivateTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nano_tip, "field 'tvNanoTip' and method 'onViewClick'");
    target.tvNanoTip = Utils.castView(view, R.id.tv_nano_tip, "field 'tvNanoTip'", TextView.class);
    tvNanoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lv4GNetwork = Utils.findRequiredViewAsType(source, R.id.lv_4g_network, "field 'lv4GNetwork'", LinearLayout.class);
    // Only the surrounding row gets a click listener; the Switch inside it is bound below as a
    // plain field with no listener from this class.
    view = Utils.findRequiredView(source, R.id.ll_switch_wifi, "field 'lvSwitchWifi' and method 'onViewClick'");
    target.lvSwitchWifi = Utils.castView(view, R.id.ll_switch_wifi, "field 'lvSwitchWifi'", LinearLayout.class);
    lvSwitchWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.switchWifi = Utils.findRequiredViewAsType(source, R.id.sw_switch_status_1, "field 'switchWifi'", Switch.class);
    target.ivWifiLevel = Utils.findRequiredViewAsType(source, R.id.iv_connected_online_status, "field 'ivWifiLevel'", ImageView.class);
    target.iv4GLevel = Utils.findRequiredViewAsType(source, R.id.iv_connected_4g_level, "field 'iv4GLevel'", ImageView.class);
    target.lv4GNetworkStatus = Utils.findRequiredViewAsType(source, R.id.ll_connect_4g_status, "field 'lv4GNetworkStatus'", LinearLayout.class);
    target.lvNanoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_nano_network, "field 'lvNanoNetwork'", LinearLayout.class);
    target.lvWifiNetworkStatus = Utils.findRequiredViewAsType(source, R.id.ll_connect_wifi_status, "field 'lvWifiNetworkStatus'", LinearLayout.class);
    target.lvWifiTip = Utils.findRequiredViewAsType(source, R.id.ll_connect_wifi, "field 'lvWifiTip'", LinearLayout.class);
    // Found with a method-only description and never cast, because the activity has no field for
    // this view; only the local reference kept below holds it.
    view = Utils.findRequiredView(source, R.id.iv_back_img, "method 'onViewClick'");
    viewClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_help, "method 'onViewClick'");
    viewClick2 = view;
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
    PC20NewWifiConfigActivity target = this.target;
    // Because target is cleared right after this check, a second call fails fast with "Bindings
    // already cleared." rather than working on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds views of this layout; any code
    // in the activity that reads these fields after unbinding sees null.
    target.mLvVersion = null;
    target.mLvCloseTime = null;
    target.mLvDip = null;
    target.tvDevName = null;
    target.ivEditName = null;
    target.tvDevSn = null;
    target.tvDevMac = null;
    target.tvVersion = null;
    target.tvCloseTime = null;
    target.tvDip = null;
    target.tvService = null;
    target.tvSeeMoreInfo = null;
    target.tvJump = null;
    target.lvSaveWifi = null;
    target.tvManuallyAddWifi = null;
    target.ivCurRSSI = null;
    target.tvCurSSID = null;
    target.rvWifiList = null;
    target.tvDevNetWorkStatus = null;
    target.tvWifiPoint = null;
    target.tvRefresh = null;
    target.lvConnectedWifi = null;
    target.lvWifiListView = null;
    target.mRefreshLayout = null;
    target.lvWifiListHeadView = null;
    target.lvManuallyAddWifi = null;
    target.tvDev4GNetWorkStatus = null;
    target.tvActivateStatus = null;
    target.tvNanoStatus = null;
    target.tvActivateTime = null;
    target.tvActivateTip = null;
    target.tvNanoTip = null;
    target.lv4GNetwork = null;
    target.lvSwitchWifi = null;
    target.switchWifi = null;
    target.ivWifiLevel = null;
    target.iv4GLevel = null;
    target.lv4GNetworkStatus = null;
    target.lvNanoNetwork = null;
    target.lvWifiNetworkStatus = null;
    target.lvWifiTip = null;

    // Listeners are removed through the locally kept views, since the target's fields were cleared
    // above and viewClick1 and viewClick2 never had one. Each view is then dropped, so these views
    // no longer reach the activity through this class's listeners.
    ivEditNameView.setOnClickListener(null);
    ivEditNameView = null;
    tvDevSnView.setOnClickListener(null);
    tvDevSnView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvSeeMoreInfoView.setOnClickListener(null);
    tvSeeMoreInfoView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    tvManuallyAddWifiView.setOnClickListener(null);
    tvManuallyAddWifiView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    lvConnectedWifiView.setOnClickListener(null);
    lvConnectedWifiView = null;
    tvActivateTipView.setOnClickListener(null);
    tvActivateTipView = null;
    tvNanoTipView.setOnClickListener(null);
    tvNanoTipView = null;
    lvSwitchWifiView.setOnClickListener(null);
    lvSwitchWifiView = null;
    // The back and help views are detached last, in the same way as the others; the order among
    // these pairs does not matter as long as each listener is cleared before its reference is
    // nulled.
    viewClick1.setOnClickListener(null);
    viewClick1 = null;
    viewClick2.setOnClickListener(null);
    viewClick2 = null;
  }
}
