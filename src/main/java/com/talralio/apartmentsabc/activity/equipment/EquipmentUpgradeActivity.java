/*
 * Shows the firmware upgrade notes for a device and controls when an upgrade may start. The caller
 * passes a FirmwareData bean, and optionally a machine type, through launch. initData reads both
 * extras, asks ServerApi for the type-1 document of that machine type and renders the first
 * entry's HTML content in the WebView. A tap on the upgrade button checks network, printer
 * connection and battery in that order and shows a hint popup for the first check that fails. If
 * all three pass, it requests permissions and hands the bean to EquipmentUpgradingActivity.
 */
package com.talralio.apartmentsabc.activity.equipment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomDeviceUpgradeHintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.bean.system.FirmwareDocData;
import com.talralio.common.listener.system.OnFirmwareDocListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;

//升级设备详情

public class EquipmentUpgradeActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in initView; it is null before that and again after unbind in
     * onDestroy.
     */
    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;

    @BindView(R.id.webView)
    WebView mWebView;
    private Unbinder mUnbinder;
    /**
     * Read in initData and passed on unchanged to EquipmentUpgradingActivity once permissions are
     * granted; it is null if the activity was started without the "serializableBean" extra.
     */
    private FirmwareData mUpdateBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_equipment_upgrade;
    }

    @Override
    public void initData() {
        // Both launch overloads put the bean under "serializableBean", but only the three-argument
        // one sets "tempMachineType".
        mUpdateBean = (FirmwareData) getIntent().getSerializableExtra("serializableBean");
        String tempMachineType = getIntent().getStringExtra("tempMachineType");
        // A missing or empty type falls back to "A4", so the two-argument launch always fetches
        // the A4 document.
        if (TextUtils.isEmpty(tempMachineType)) {
            tempMachineType = "A4";
        }
        new ServerApi(this).getFirmwareDocByType(1, tempMachineType, new OnFirmwareDocListener() {
            @Override
            public void onFirmwareDoc(List<FirmwareDocData> list) {
                try {
                    // An empty list leaves the WebView blank, and a null list throws inside the
                    // try and is only logged.
                    if (!list.isEmpty()) {
                        FirmwareDocData firmwareDocData = list.get(0);
                        String content = firmwareDocData.getContent();
                        // The asset base URL lets relative links in the HTML content resolve
                        // against files bundled in the app.
                        EquipmentUpgradeActivity.this.mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView() {
        // This must run before mTitleView or mWebView are used. The binder is kept so onDestroy
        // can release the views.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true).fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the bound view fields and click listeners are cleared.
        mUnbinder.unbind();
    }

    @OnClick({R.id.iv_home_head_left, R.id.tv_upgrade})
    public void onViewClick(View view) {
        // Taps inside ClickUtils' fast-click window are dropped, so one press cannot open two
        // popups or start the next screen twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_home_head_left:
                //返回按钮
                finish();
                break;
            case R.id.tv_upgrade:
                //升级按钮
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    // The int given to CustomDeviceUpgradeHintPopup differs per failed check: 0
                    // for no network, 1 for no printer connection and 2 for an unknown device or
                    // low battery. Back presses and outside touches do not dismiss any of these
                    // popups.
                    CustomDeviceUpgradeHintPopup noNetworkPopup = new CustomDeviceUpgradeHintPopup(this, 0);
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(Boolean.valueOf(false))
                            .dismissOnTouchOutside(Boolean.valueOf(false))
                            .asCustom(noNetworkPopup)
                            .show();
                    return;
                }
                if (!PrintManager2.getInstance().isConnected()) {
                    CustomDeviceUpgradeHintPopup notConnectedPopup = new CustomDeviceUpgradeHintPopup(this, 1);
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(Boolean.valueOf(false))
                            .dismissOnTouchOutside(Boolean.valueOf(false))
                            .asCustom(notConnectedPopup)
                            .show();
                    return;
                }
                // The upgrade needs a known device with at least 20% battery
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                // Example: a battery reading of 19 shows popup 2 and stops here, while 20 passes.
                // A null DevInfo is treated the same as low battery.
                if ((devInfo == null) || (devInfo.getBattery() < 20)) {
                    CustomDeviceUpgradeHintPopup lowBatteryPopup = new CustomDeviceUpgradeHintPopup(this, 2);
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(Boolean.valueOf(false))
                            .dismissOnTouchOutside(Boolean.valueOf(false))
                            .asCustom(lowBatteryPopup)
                            .show();
                    return;
                }
                // The upgrade screen opens only if the permissions in UPGRADE_PERMISSIONS are
                // granted, using request code 2. A denial leaves the user on this page with
                // nothing further done.
                PermissionRequester.getInstance().requestPermissions(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            EquipmentUpgradeActivity activity = EquipmentUpgradeActivity.this;
                            EquipmentUpgradingActivity.launch(activity, EquipmentUpgradeActivity.this.mUpdateBean);
                        }
                    }
                }, PermissionConstants.UPGRADE_PERMISSIONS);

                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen without a machine type, so initData falls back to "A4".
     */
    public static void launch(Context context, FirmwareData updateBean) {
        Intent intent = new Intent(context, EquipmentUpgradeActivity.class);
        intent.putExtra("serializableBean", updateBean);
        context.startActivity(intent);
    }

    /**
     * latelyMachineNo is stored as "tempMachineType" and chooses which firmware document initData
     * loads.
     */
    public static void launch(Context context, FirmwareData updateBean, String latelyMachineNo) {
        Intent intent = new Intent(context, EquipmentUpgradeActivity.class);
        intent.putExtra("serializableBean", updateBean);
        intent.putExtra("tempMachineType", latelyMachineNo);

        context.startActivity(intent);
    }

}
