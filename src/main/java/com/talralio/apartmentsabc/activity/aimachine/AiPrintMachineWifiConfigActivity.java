/*
 * Shows the details of one DevInfo passed in by launch and handles clicks on the page. launch
 * stores the device under the key serializableModel, and initData reads it back and fills the
 * name, serial, address and version views. Those views are assigned by ButterKnife.bind in
 * initView, so initData depends on initView having run first; onDestroy releases the binding. Back
 * finishes the activity, and three of the clickable ids open the same FlutterBoost route with
 * request parameters built for the current device type.
 */
package com.talralio.apartmentsabc.activity.aimachine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.idlefish.flutterboost.FlutterBoost;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.DevInfo;

import java.io.Serializable;

import unnamed.ClickUtils;

/**
 * Network page of the AI print machine: shows the device's name, serial, address and version; the
 * Wi-Fi actions open the Flutter network setup page (hosted by AiPrintMachineFlutterActivity).
 */
public class AiPrintMachineWifiConfigActivity extends BaseActivity {

    @BindView(R.id.lv_version)
    LinearLayout mLvVersion;
    @BindView(R.id.lv_close_time)
    LinearLayout mLvCloseTime;
    @BindView(R.id.lv_dip)
    LinearLayout mLvDip;
    @BindView(R.id.tv_dev_name)
    TextView tvDevName;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.tv_dev_sn)
    TextView tvDevSn;
    @BindView(R.id.tv_dev_mac)
    TextView tvDevMac;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_dip)
    TextView tvDip;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_seeMoreInfo)
    TextView tvSeeMoreInfo;
    @BindView(R.id.lv_save_wifi)
    LinearLayout lvSaveWifi;
    @BindView(R.id.tv_manuallyAddWifi)
    TextView tvManuallyAddWifi;
    @BindView(R.id.iv_cur_RSSI)
    ImageView ivCurRSSI;
    @BindView(R.id.tv_cur_SSID)
    TextView tvCurSSID;
    @BindView(R.id.rv_wifi_list)
    RecyclerView rvWifiList;
    @BindView(R.id.tv_dev_net_work_status)
    TextView tvDevNetWorkStatus;
    @BindView(R.id.tv_wifi_point)
    TextView tvWifiPoint;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.lv_connected_wifi)
    LinearLayout lvConnectedWifi;
    @BindView(R.id.lv_wifi_list_view)
    LinearLayout lvWifiListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_wifi_list_head_view)
    LinearLayout lvWifiListHeadView;
    @BindView(R.id.lv_manuallyAddWifi)
    LinearLayout lvManuallyAddWifi;
    @BindView(R.id.tv_activate_status)
    TextView tvActivateStatus;
    @BindView(R.id.iv_wifi_level)
    ImageView ivWifiLevel;
    @BindView(R.id.lv_wifi_network_status)
    LinearLayout lvWifiNetworkStatus;
    @BindView(R.id.lv_wifi_tip)
    LinearLayout lvWifiTip;

    /**
     * Returned by ButterKnife.bind; it is null if initView never ran, and onDestroy checks for
     * that before unbinding.
     */
    private Unbinder unbinder;
    /**
     * Assigned only when the launching intent carried a DevInfo; otherwise it stays null.
     */
    private DevInfo mDevInfo;

    /**
     * The extra key must match the string initData reads, or the page opens with its device views
     * unfilled.
     */
    public static void launch(Context context, DevInfo devInfo) {
        Intent intent = new Intent(context, AiPrintMachineWifiConfigActivity.class);
        intent.putExtra("serializableModel", devInfo);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_print_machine_wifi_config;
    }

    @Override
    public void initView() {
        // Must run before initData, which writes into the bound text views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // A missing extra, or one that is not a DevInfo, fails the instanceof check and leaves
        // both the views and mDevInfo untouched.
        Serializable serializable = getIntent().getSerializableExtra("serializableModel");
        if (serializable instanceof DevInfo) {
            mDevInfo = (DevInfo) serializable;
            tvDevName.setText(mDevInfo.getNameTwo());
            tvDevSn.setText(mDevInfo.getSn());
            tvDevMac.setText(mDevInfo.getAddress());
            String version = mDevInfo.getVersion();
            // Keeps the text before the first underscore, upper-cased: "v1.2.3_rel" gives
            // "V1.2.3", "v2" gives "V2", "_x" gives an empty string, and null also shows as empty.
            tvVersion.setText(version == null ? "" : version.split("_")[0].toUpperCase());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null when initView never ran; the check keeps onDestroy from failing in that
        // case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_other_btn, R.id.iv_edit_name, R.id.tv_dev_sn, R.id.tv_service, R.id.tv_seeMoreInfo,
            R.id.tv_manuallyAddWifi, R.id.tv_refresh, R.id.lv_connected_wifi})
    public void onViewClick(View view) {
        // A click for which ClickUtils.isFastClick returns true is dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // These three cases share one action: they open the FlutterBoost route
            // aiPrintConfigureNetworkPage with parameters that AppHelper builds for the device
            // type PrinterHelper reports.
            case R.id.tv_manuallyAddWifi:
            case R.id.tv_refresh:
            case R.id.lv_connected_wifi:
                FlutterBoost.instance().open("aiPrintConfigureNetworkPage",
                        AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this)));
                break;
        }
    }
}
