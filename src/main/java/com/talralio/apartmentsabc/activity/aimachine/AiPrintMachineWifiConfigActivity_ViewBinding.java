/*
 * Connects the Wi-Fi configuration screen's activity to its layout. The constructor looks up each
 * view by resource id and stores it in the activity's fields. Clicks on nine of those views go to
 * the activity's single onViewClick handler, which must tell them apart by view id. Views with a
 * click handler are also kept in this object's own fields, because unbind needs them to detach the
 * listeners after it has already cleared the activity's references. The binding lasts from
 * construction until one call to unbind; a second unbind throws.
 */
package com.talralio.apartmentsabc.activity.aimachine;

import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiPrintMachineWifiConfigActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null here marks the binding as already released.
     */
    private AiPrintMachineWifiConfigActivity target;

    /**
     * Each of these keeps a view that has a click listener attached, so unbind can remove every
     * listener. That includes the back and other-button views, which the activity has no field
     * for.
     */
    private View viewIvEditName;
    private View viewTvDevSn;
    private View viewTvService;
    private View viewTvSeeMoreInfo;
    private View viewTvManuallyAddWifi;
    private View viewTvRefresh;
    private View viewLvConnectedWifi;
    private View viewLlBack;
    private View viewTvOtherBtn;

    @UiThread
    public AiPrintMachineWifiConfigActivity_ViewBinding(AiPrintMachineWifiConfigActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole window content; the activity must already have its content view set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiPrintMachineWifiConfigActivity_ViewBinding(final AiPrintMachineWifiConfigActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the field if the id is
        // missing from the layout or the view is not of the expected class. A layout change that
        // drops or retypes one of these views therefore fails here at bind time rather than later
        // with a null.
        target.mLvVersion = Utils.findRequiredViewAsType(source, R.id.lv_version, "field 'mLvVersion'", LinearLayout.class);
        target.mLvCloseTime = Utils.findRequiredViewAsType(source, R.id.lv_close_time, "field 'mLvCloseTime'", LinearLayout.class);
        target.mLvDip = Utils.findRequiredViewAsType(source, R.id.lv_dip, "field 'mLvDip'", LinearLayout.class);
        target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_dev_name, "field 'tvDevName'", TextView.class);
        // For views that are both fields and click targets, the view is fetched untyped first and
        // then cast for the field. The same instance is kept for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'ivEditName' and method 'onViewClick'");
        target.ivEditName = Utils.castView(view, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
        viewIvEditName = view;
        // ButterKnife's debouncing listener ignores clicks until a re-enable, posted after the
        // last accepted click, has run. That flag is shared by every such listener, so a quick
        // double tap calls onViewClick once, and a tap on one target briefly blocks the others
        // too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dev_sn, "field 'tvDevSn' and method 'onViewClick'");
        target.tvDevSn = Utils.castView(view, R.id.tv_dev_sn, "field 'tvDevSn'", TextView.class);
        viewTvDevSn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvDevMac = Utils.findRequiredViewAsType(source, R.id.tv_dev_mac, "field 'tvDevMac'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
        target.tvDip = Utils.findRequiredViewAsType(source, R.id.tv_dip, "field 'tvDip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClick'");
        target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
        viewTvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seeMoreInfo, "field 'tvSeeMoreInfo' and method 'onViewClick'");
        target.tvSeeMoreInfo = Utils.castView(view, R.id.tv_seeMoreInfo, "field 'tvSeeMoreInfo'", TextView.class);
        viewTvSeeMoreInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.lvSaveWifi = Utils.findRequiredViewAsType(source, R.id.lv_save_wifi, "field 'lvSaveWifi'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_manuallyAddWifi, "field 'tvManuallyAddWifi' and method 'onViewClick'");
        target.tvManuallyAddWifi = Utils.castView(view, R.id.tv_manuallyAddWifi, "field 'tvManuallyAddWifi'", TextView.class);
        this.viewTvManuallyAddWifi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivCurRSSI = Utils.findRequiredViewAsType(source, R.id.iv_cur_RSSI, "field 'ivCurRSSI'", ImageView.class);
        target.tvCurSSID = Utils.findRequiredViewAsType(source, R.id.tv_cur_SSID, "field 'tvCurSSID'", TextView.class);
        // Only the reference is stored; a RecyclerView shows no items until the activity gives it
        // a layout manager and an adapter.
        target.rvWifiList = Utils.findRequiredViewAsType(source, R.id.rv_wifi_list, "field 'rvWifiList'", RecyclerView.class);
        target.tvDevNetWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_dev_net_work_status, "field 'tvDevNetWorkStatus'", TextView.class);
        target.tvWifiPoint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_point, "field 'tvWifiPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClick'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        viewTvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_connected_wifi, "field 'lvConnectedWifi' and method 'onViewClick'");
        target.lvConnectedWifi = Utils.castView(view, R.id.lv_connected_wifi, "field 'lvConnectedWifi'", LinearLayout.class);
        viewLvConnectedWifi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.lvWifiListView = Utils.findRequiredViewAsType(source, R.id.lv_wifi_list_view, "field 'lvWifiListView'", LinearLayout.class);
        // Only the pull-to-refresh container reference is stored here; any refresh listener has to
        // be set by the activity.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.lvWifiListHeadView = Utils.findRequiredViewAsType(source, R.id.lv_wifi_list_head_view, "field 'lvWifiListHeadView'", LinearLayout.class);
        target.lvManuallyAddWifi = Utils.findRequiredViewAsType(source, R.id.lv_manuallyAddWifi, "field 'lvManuallyAddWifi'", LinearLayout.class);
        target.tvActivateStatus = Utils.findRequiredViewAsType(source, R.id.tv_activate_status, "field 'tvActivateStatus'", TextView.class);
        target.ivWifiLevel = Utils.findRequiredViewAsType(source, R.id.iv_wifi_level, "field 'ivWifiLevel'", ImageView.class);
        target.lvWifiNetworkStatus = Utils.findRequiredViewAsType(source, R.id.lv_wifi_network_status, "field 'lvWifiNetworkStatus'", LinearLayout.class);
        target.lvWifiTip = Utils.findRequiredViewAsType(source, R.id.lv_wifi_tip, "field 'lvWifiTip'", LinearLayout.class);
        // The back row and tv_other_btn are bound only for clicks, so the description names just
        // the method. These views are reachable afterwards only through viewLlBack and
        // viewTvOtherBtn.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClick'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_btn, "method 'onViewClick'");
        viewTvOtherBtn = view;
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
        AiPrintMachineWifiConfigActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released, which the check above relies on for
        // any later call.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be collected even if the activity
        // object is still referenced. Code in the activity that touches these fields after unbind
        // gets a NullPointerException.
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
        target.tvActivateStatus = null;
        target.ivWifiLevel = null;
        target.lvWifiNetworkStatus = null;
        target.lvWifiTip = null;

        // Each anonymous listener captures the activity through the final target parameter.
        // Removing the listeners breaks that link, so the views no longer keep the activity
        // reachable.
        viewIvEditName.setOnClickListener(null);
        viewIvEditName = null;
        viewTvDevSn.setOnClickListener(null);
        viewTvDevSn = null;
        viewTvService.setOnClickListener(null);
        viewTvService = null;
        viewTvSeeMoreInfo.setOnClickListener(null);
        viewTvSeeMoreInfo = null;
        viewTvManuallyAddWifi.setOnClickListener(null);
        viewTvManuallyAddWifi = null;
        viewTvRefresh.setOnClickListener(null);
        viewTvRefresh = null;
        viewLvConnectedWifi.setOnClickListener(null);
        viewLvConnectedWifi = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewTvOtherBtn.setOnClickListener(null);
        viewTvOtherBtn = null;
    }
}
