/*
 * Shows and manages one box device, identified by an IMEI passed in the launch intent. initData
 * requests the device details, and onGetDeviceDetailsCallback fills the labels, the manager-only
 * controls and the bound-user list, then requests the firmware version; that callback hides the
 * loading indicator. Buttons open popups or screens that edit, share, reconfigure, transfer or
 * unbind the device, and the API client reports results back through the IYinJiYunApi callbacks on
 * this activity. For some models, network setup runs over the shared TCPCommunicator, moving from
 * a power popup to a Wi-Fi input popup and then a connection popup.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectInputWifiInfoPopup;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectNetworkPopup;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectPowerPopup;
import com.talralio.apartmentsabc.adapter.box.BoxDeviceManageAdapter;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.tcp.TCPCommunicator;
import com.talralio.apartmentsabc.tools.tcp.TCPListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.apartmentsabc.views.dialog.CustomBoxManageUnbindPopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxModifyPermissionPopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxSharePopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxUnbindPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.ApkVersionDetectionEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.BoxWiFiListEntity;
import com.talralio.common.bean.box.BoxWifiInfoBean;
import com.talralio.common.bean.box.DefaultDeviceBean;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.PopupHelper.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.ThreadUtils;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.DeviceModelHelper;

public class BoxDeviceMangerActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, BoxDeviceManageAdapter.OnManageClickListener, CompoundButton.OnCheckedChangeListener, TCPListener {

    /**
     * Views bound by ButterKnife in initView. The manager-only views (permission, manage label,
     * unbind-all, user list) are shown or hidden together from isManage.
     */
    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_device_wifi)
    TextView mTvDeviceWifi;
    @BindView(R.id.tv_configure_net)
    TextView mTvConfigureNet;
    @BindView(R.id.tv_box_new_version)
    TextView mTvBoxNewVersion;
    @BindView(R.id.tv_box_firmware_version)
    TextView mTvBoxFirmwareVersion;
    @BindView(R.id.is_default_device)
    Switch mIsDefaultDevice;
    @BindView(R.id.tv_is_manage)
    TextView mTvIsManage;
    @BindView(R.id.tv_modify_permission)
    TextView mTvModifyPermission;
    @BindView(R.id.tv_all_unbind)
    TextView mTvAllUnbind;
    @BindView(R.id.recycler_view)
    RecyclerView4ScrollView mRecyclerView;
    @BindView(R.id.tv_printer_model)
    TextView mTvPrinterModel;

    private Unbinder mUnbinder;

    /**
     * The API client takes this activity as its callback target, so every request made through it
     * is answered by one of the on…Callback methods below.
     */
    private YinJiYunApiClient mBoxApi;
    private String mImei;
    private String mWifiName;
    private String mPrinterName;
    /**
     * Starts empty rather than null, so the contains and startsWith model checks in onViewClick
     * run without failing before the details arrive. It is filled only from the nested devices
     * bean.
     */
    private String mDeviceName = "";
    /**
     * Other users bound to the device, excluding the manager. It is created only when an IMEI is
     * present. Rows are removed by index after a single-user unbind.
     */
    private List<GetDeviceDetailsEntity.UserBean> mUsersList;
    private BoxDeviceManageAdapter mAdapter;
    /**
     * 1 when the current user manages the device, as reported by the details response. Reset to 0
     * after a successful admin transfer.
     */
    private int isManage;
    /**
     * Row index saved by onManageClick so that onUnbindDeviceCallback knows which list entry to
     * drop.
     */
    private int mCurrentPosition;
    /**
     * Set only when the user unbinds themselves. The unbind callback then closes the screen
     * instead of editing the user list.
     */
    private boolean isFinish;
    /**
     * Gate that keeps programmatic setChecked calls from sending a default-device request. Only a
     * change made while it is true reaches the API.
     */
    private boolean isByCode;
    private TCPCommunicator mTcpClient;
    private BoxConnectPowerPopup connectPowerPopup;
    private BoxConnectInputWifiInfoPopup mBoxConnectInputWifiInfoPopup;
    private BoxConnectNetworkPopup mBoxConnectNetworkPopup;
    private String mMdCode;
    private String mWifiSuffix;

    /**
     * The three extras written here are the keys initData reads back. The type argument ends up as
     * the printer model label, and an empty value shows the not-connected text.
     */
    public static void launch(Context context, String imei, String wifiName, String type) {
        Intent intent = new Intent(context, BoxDeviceMangerActivity.class);
        intent.putExtra("boxDeviceImei", imei);
        intent.putExtra("boxDeviceWifiName", wifiName);
        intent.putExtra("boxDevicePrinterName", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_allot, R.id.tv_share, R.id.tv_configure, R.id.tv_modify_permission, R.id.tv_unbind,
            R.id.tv_all_unbind})
    public void onViewClick(View view) {
        // Drops repeated taps on the same view, so one tap cannot open two popups or send two
        // requests.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_allot:// 编辑设备
                BoxEditEquipmentActivity.start(this, mImei, mTvDeviceName.getText().toString());
                break;
            case R.id.tv_modify_permission:// 修改管理员
                CustomBoxModifyPermissionPopup modifyPermissionPopup = new CustomBoxModifyPermissionPopup(this, mUsersList,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The popup's selected index is passed straight through as the
                                // transfer target. The result arrives in onTransferManageCallback
                                // or onErrorCallback.
                                mBoxApi.transferDevice(mImei, position,
                                        BoxDeviceMangerActivity.this);
                            }
                        });
                new PopupBuilder(BoxDeviceMangerActivity.this).asCustom(modifyPermissionPopup).show();
                break;
            case R.id.tv_configure:// 配网
                // The branch order matters: a name containing PG2 goes to the Wi-Fi config screen
                // even if isPg2Code would also match it. Only names that match none of the first
                // two checks reach the TCP popup flow. Anything else opens a static help page.
                if (mDeviceName.contains("PG2")) {
                    BoxWifiConfigActivity.launch(this, mImei);
                } else if (mDeviceName.contains("PG3")) {
                    BoxPg3ConfigActivity.launch(this, mImei);
                } else if (mDeviceName.startsWith("08650590039") ||
                        DeviceModelHelper.getInstance().isPg2Code(mDeviceName)) {
                    on2LowDistributionConfigureClick(mImei);
                } else {
                    onConfigureClick();
                }
                break;
            case R.id.tv_unbind:// 解绑设备
                // A manager gets a popup of its own and no unbind request is sent from here. Other
                // users confirm, and the request passes 0 as the user argument with isFinish set,
                // so the callback closes the screen.
                if (isManage == 1) {
                    CustomBoxManageUnbindPopup unbindPopup = new CustomBoxManageUnbindPopup(this);
                    new PopupBuilder(this).asCustom(unbindPopup).show();
                } else {
                    CustomBoxUnbindPopup boxUnbindPopup = new CustomBoxUnbindPopup(this, false,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    isFinish = true;
                                    mBoxApi.unbindDevice(mImei, 0,
                                            BoxDeviceMangerActivity.this);
                                }
                            });
                    new PopupBuilder(this).asCustom(boxUnbindPopup).show();
                }

                break;
            case R.id.tv_all_unbind:// 解绑所有用户
                CustomBoxUnbindPopup unbindPopup = new CustomBoxUnbindPopup(this, true,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // On success, onAllUnbindDeviceCallback posts the refresh event
                                // and closes this screen.
                                mBoxApi.unbindAllDevices(mImei, BoxDeviceMangerActivity.this);
                            }
                        });
                new PopupBuilder(this).asCustom(unbindPopup).show();
                break;
            case R.id.tv_share:// 分享设备
                // The MD code is preferred over the IMEI. For TCP-configured models the Wi-Fi
                // suffix is appended, so MD code AB12 with suffix 1234 shares as AB12?1234;
                // without an MD code, the IMEI takes its place.
                String shareImei = TextUtils.isEmpty(mMdCode) ? mImei : mMdCode;
                if (mDeviceName.startsWith("08650590039") ||
                        DeviceModelHelper.getInstance().isPg2Code(mDeviceName)) {
                    if (!TextUtils.isEmpty(mWifiSuffix)) {
                        shareImei += "?" + mWifiSuffix;
                    }
                }
                CustomBoxSharePopup sharePopup = new CustomBoxSharePopup(BoxDeviceMangerActivity.this, mDeviceName, shareImei);
                new PopupBuilder(BoxDeviceMangerActivity.this).asCustom(sharePopup).show();
                break;
        }
    }

    /**
     * The listener and IMEI are set on the shared TCP client before the popup uses it, so that TCP
     * replies and status changes are routed to this activity's handlers. The popup cannot be
     * dismissed by drag, the back key or outside touches, which keeps the flow from being left
     * halfway.
     */
    private void on2LowDistributionConfigureClick(String imei) {
        mTcpClient.setListener(this);
        connectPowerPopup = new BoxConnectPowerPopup(this, imei, mTcpClient);
        mTcpClient.setImei(imei);
        new PopupBuilder(this)
                .enableDrag(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .autoOpenSoftInput(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        // Hides any loading indicator as the popup appears, so the two do not
                        // overlap.
                        disLoading();
                    }
                })
                .asCustom(connectPowerPopup)
                .show();
    }

    /**
     * Fallback for models without an in-app setup flow: it opens the web activity on a static
     * image of the setup steps.
     */
    private void onConfigureClick() {
        Intent subscriptionsIntent = new Intent(this, BaseWebActivity.class);
        subscriptionsIntent.putExtra("activity_title", "配网流程");
        subscriptionsIntent.putExtra("web_url",
                "https://cdn.example/aitest/common/device_bg_process_nor%402x_p.jpg");
        startActivity(subscriptionsIntent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_device_manage;
    }

    @Override
    public void initData() {
        // If no IMEI is given, only a toast is shown and no request is made, so the list stays
        // null and the labels stay empty.
        mImei = getIntent().getStringExtra("boxDeviceImei");
        mWifiName = getIntent().getStringExtra("boxDeviceWifiName");
        mPrinterName = getIntent().getStringExtra("boxDevicePrinterName");
        mBoxApi = new YinJiYunApiClient(BoxDeviceMangerActivity.this);
        if (TextUtils.isEmpty(mImei)) {
            showToast("无法查到该设备信息");
        } else {
            mUsersList = new ArrayList<>();
            // The indicator stays up through both the details request and the version check. It is
            // hidden by the version callback, the error callback, or a null details response.
            showLoading(false);
            mBoxApi.getDeviceDetails(mImei, 1, BoxDeviceMangerActivity.this);
        }
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
        // The switch listener is attached here. From then on, any change to the switch, including
        // setChecked from the details callback, runs onCheckedChanged.
        mIsDefaultDevice.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // Subscribes onEvent to the event bus. Events are delivered on the main thread, as set in
        // the annotation.
        IEventBus.register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(mTitleView)
                .fitsSystemWindows(true)
                .init();
        // The TCP client is a process-wide singleton. This activity makes itself the listener both
        // here and again before each TCP setup flow.
        mTcpClient = TCPCommunicator.getInstance();
        mTcpClient.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getEventCode()) {
            // A rename from the edit screen. An empty name leaves the current label unchanged.
            case 10080: {// 修改盒子设备名称
                String deviceName = event.getStrValue();
                String s = mTvDeviceName.getText().toString();
                mTvDeviceName.setText(TextUtils.isEmpty(deviceName) ? s : deviceName);
                break;
            }
            case 10086:
                finish();
                break;
        }
    }

    @Override
    public void onGetDeviceDetailsCallback(String errorMsg, int httpCode, GetDeviceDetailsEntity
            getDeviceDetailsEntity) {
        // A null entity only hides the loading indicator. No views change and the version check is
        // not started.
        if (getDeviceDetailsEntity != null) {
            GetDeviceDetailsEntity.DevicesBean devices = getDeviceDetailsEntity.getDevices();
            String deviceName = getDeviceDetailsEntity.getDevice_name();
            if (devices != null) {
                mDeviceName = devices.getDevice_name();
            }
            mMdCode = getDeviceDetailsEntity.getMdCode();
            mWifiSuffix = getDeviceDetailsEntity.getWifi_suffix();
            // The top-level display name is preferred, with the nested device name as the
            // fallback.
            mTvDeviceName.setText(TextUtils.isEmpty(deviceName) ? mDeviceName : deviceName);
            // Sets isByCode from the same flag as the switch. If the device is the default,
            // isByCode is false and setChecked(true) changes the state, so onCheckedChanged runs
            // once without a request and then sets isByCode. If it is not the default, the switch
            // stays unchecked, the listener does not fire, and isByCode is already true.
            isByCode = getDeviceDetailsEntity.getIs_default() == 0;
            mIsDefaultDevice.setChecked(getDeviceDetailsEntity.getIs_default() == 1);
            // TCP-configured models show the hotspot name derived from the suffix: suffix "1234"
            // gives "WelveVio-PG2-1234" for a PG2 code, otherwise "CMQLINK-590039-1234". Other
            // models show the raw device name.
            if (mDeviceName.startsWith("08650590039") ||
                    DeviceModelHelper.getInstance().isPg2Code(mDeviceName)) {
                String wifiSuffix = getDeviceDetailsEntity.getWifi_suffix();
                getDeviceDetailsEntity.getWifi_suffix();
                String wifiName;
                GetDeviceDetailsEntity.DevicesBean devicesBean = getDeviceDetailsEntity.getDevices();
                if (devicesBean != null && DeviceModelHelper.getInstance().isPg2Code(devicesBean.getDevice_name())) {
                    wifiName = "WelveVio-PG2-" + wifiSuffix;
                } else {
                    wifiName = "CMQLINK-590039-" + wifiSuffix;
                }
                mTvDeviceWifi.setText(wifiName);
            } else {
                mTvDeviceWifi.setText(mDeviceName);
            }

            // The Wi-Fi name passed in at launch is shown as the configured network, and an empty
            // extra clears the label.
            mTvConfigureNet.setText(TextUtils.isEmpty(mWifiName) ? "" : mWifiName);
            mTvPrinterModel.setText(TextUtils.isEmpty(mPrinterName) ? "打印机未连接" : mPrinterName);
            mTvPrinterModel.setTextColor(getResources().getColor(TextUtils.isEmpty(mPrinterName) ?
                    R.color.register_protocol_color : R.color.theme_color));
            isManage = getDeviceDetailsEntity.getIs_manage();
            mTvModifyPermission.setVisibility(isManage == 1 ? View.VISIBLE : View.GONE);
            mTvIsManage.setVisibility(isManage == 1 ? View.VISIBLE : View.GONE);
            mTvAllUnbind.setVisibility(isManage == 1 ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(isManage == 1 ? View.VISIBLE : View.GONE);
            // Needs the box user saved in preferences. Without it, the login popup is shown and
            // the method returns before the list is built or the version is checked.
            BindUserEntity myUser = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            if (myUser != null) {
                int uuid = myUser.getEngi_uuid();
                // For a manager, the user marked as manager fills the name label and every other
                // user is added to the removable list. For a non-manager, each user overwrites the
                // label, so the last one in the response is shown.
                for (GetDeviceDetailsEntity.UserBean user : getDeviceDetailsEntity.getUser()) {
                    if (isManage == 1) {
                        if (user.getIs_manage() == 1) {
                            mTvUserName.setText(user.getNick_name());
                        } else {
                            mUsersList.add(user);
                        }
                    } else {
                        mTvUserName.setText(user.getNick_name());
                    }
                }
            } else {
                loginPopup();
                return;
            }

            // The adapter is created only for managers. The unbind callback's row removal depends
            // on this, since it checks mAdapter.
            if (isManage == 1) {
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mAdapter = new BoxDeviceManageAdapter(mUsersList);
                mAdapter.setOnManageClickListener(this);
                mRecyclerView.setAdapter(mAdapter);
            }
            mBoxApi.checkApkVersion(mImei, BoxDeviceMangerActivity.this);
        } else {
            disLoading();
        }

    }

    /**
     * Checked sends mode 0 and unchecked sends mode 1. For example, turning the switch on sends
     * imei plus mode 0. The flag is set to true after every call, so only the first programmatic
     * change is skipped.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isByCode) {
            showLoading(false);
            DefaultDeviceBean deviceBean = new DefaultDeviceBean();
            deviceBean.setImei(mImei);
            deviceBean.setMode(!isChecked ? 1 : 0);
            mBoxApi.setDefaultDevice(deviceBean, BoxDeviceMangerActivity.this);
        }
        isByCode = true;
    }

    @Override
    public void onDefaultDeviceCallback(String errorMsg) {
        disLoading();
        // Posts sticky event 10081, the same one the unbind callbacks post before closing.
        IEventBus.postSticky(10081);
        showToast(errorMsg);
    }

    @Override
    public void onApkVersionDetectionCallback(ApkVersionDetectionEntity apkVersionDetectionEntity) {
        if (apkVersionDetectionEntity != null) {
            boolean isUpgrade = apkVersionDetectionEntity.isUpgrade();
            String currentVersion = apkVersionDetectionEntity.getCurrentVersion();
            // Only the current firmware version is shown. The new-version label is cleared and
            // made non-clickable in both branches.
            mTvBoxFirmwareVersion.setText(apkVersionDetectionEntity.getCurrentVersion());
            mTvBoxNewVersion.setText("");
            mTvBoxNewVersion.setOnClickListener(null);
        } else {
            mTvBoxNewVersion.setText("");
            mTvBoxNewVersion.setOnClickListener(null);
        }
        disLoading();
    }

    @Override
    public void onTransferManageCallback(String errorMsg) {
        // After handing over the admin role, the user is no longer a manager, so the manager-only
        // controls are hidden without reloading the details.
        isManage = 0;
        mTvModifyPermission.setVisibility(View.GONE);
        mTvIsManage.setVisibility(View.GONE);
        mTvAllUnbind.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        disLoading();
        showToast(errorMsg);
    }

    @Override
    public void onErrorCallback(String errorMsg) {
        disLoading();
        showToast(errorMsg);
    }

    /**
     * mCurrentPosition is the list index saved by onManageClick. The row at that index is removed
     * whenever an adapter exists, unless this user is unbinding themselves.
     */
    @Override
    public void onUnbindDeviceCallback(String errorMsg) {
        disLoading();
        showToast(errorMsg);
        if (mAdapter != null && !isFinish) {
            mUsersList.remove(mCurrentPosition);
            mAdapter.setList(mUsersList);
        }
        if (isFinish) {
            // Posts the sticky refresh event before finishing, since this user is no longer bound
            // to the device.
            IEventBus.postSticky(10081);
            finish();
        }
    }

    @Override
    public void onAllUnbindDeviceCallback(String errorMsg) {
        disLoading();
        showToast(errorMsg);
        IEventBus.postSticky(10081);
        finish();
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onManageClick(int position, int currentPosition) {
        mCurrentPosition = currentPosition;
        showLoading(false);
        mBoxApi.unbindDevice(mImei, position, BoxDeviceMangerActivity.this);
    }

    @Override
    public void onTCPMessageRecieved(String message, String clientId) {
        Logger2.log("onTCPMessageRecieved: " + message);
        // TCP replies arrive off the main thread, so all popup work is moved to the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A reply is used as a Wi-Fi list only while the power popup is showing and in its
                // list stage. Otherwise, it only marks the TCP status on a connection popup that
                // is in its connecting stage.
                if (connectPowerPopup != null && connectPowerPopup.isShow() && connectPowerPopup.isOperaWifiList()) {
                    try {
                        mBoxConnectInputWifiInfoPopup = new BoxConnectInputWifiInfoPopup(BoxDeviceMangerActivity.this,
                                BoxDeviceMangerActivity.this.mImei, mTcpClient,
                                new BoxConnectInputWifiInfoPopup.OnWifiCustomItemClickListener() {
                                    @Override
                                    public void onCustomItemClick(String wifiName, String password) {
                                        // A network name is needed before the connection popup is
                                        // built. That popup shares the TCP client to send the
                                        // credentials.
                                        if (!TextUtils.isEmpty(mImei) && !TextUtils.isEmpty(wifiName)) {
                                            mBoxConnectNetworkPopup = new BoxConnectNetworkPopup(BoxDeviceMangerActivity.this,
                                                    mImei, wifiName, password, new OnCustomItemClickListener() {
                                                @Override
                                                public void onCustomItemClick(Object targetObject) {

                                                }
                                            }, mTcpClient);
                                            PopupBuilder builder = new PopupBuilder(BoxDeviceMangerActivity.this)
                                                    .dismissOnTouchOutside(Boolean.FALSE)
                                                    .autoOpenSoftInput(Boolean.FALSE)
                                                    .enableDrag(false)
                                                    .dismissOnBackPressed(Boolean.FALSE);
                                            builder.asCustom(mBoxConnectNetworkPopup).show();
                                        }
                                    }
                                });
                        if (connectPowerPopup != null && connectPowerPopup.isShow()) {
                            // The reply send is not a list and leaves the power popup open. Any
                            // other reply is parsed as JSON with an array of Wi-Fi names, each
                            // wrapped in a BoxWifiInfoBean, and shown in the input popup. A parse
                            // failure is caught below and leaves the power popup dismissed.
                            if (!message.equals("send")) {
                                connectPowerPopup.dismiss();
                                Gson gson = new GsonBuilder()
                                        .disableHtmlEscaping() // 禁止转义html标签
                                        .create();
                                ArrayList<BoxWifiInfoBean> wifiInfoBeanList = new ArrayList<>();
                                BoxWiFiListEntity wiFiListEntity = gson.fromJson(message, BoxWiFiListEntity.class);
                                for (int i = 0; i < wiFiListEntity.getWifi().size(); i++) {
                                    BoxWifiInfoBean wifiInfoBean = new BoxWifiInfoBean();
                                    wifiInfoBean.setWifiName(wiFiListEntity.getWifi().get(i));
                                    wifiInfoBeanList.add(wifiInfoBean);
                                }
                                mBoxConnectInputWifiInfoPopup.setWifiList(wifiInfoBeanList);
                                PopupBuilder builder = new PopupBuilder(BoxDeviceMangerActivity.this)
                                        .dismissOnTouchOutside(Boolean.FALSE)
                                        .autoOpenSoftInput(Boolean.FALSE)
                                        .enableDrag(false)
                                        .dismissOnBackPressed(Boolean.FALSE);
                                builder.asCustom(mBoxConnectInputWifiInfoPopup).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mBoxConnectNetworkPopup != null && mBoxConnectNetworkPopup.isShow()
                        && mBoxConnectNetworkPopup.isOperaConnection()) {
                    mBoxConnectNetworkPopup.setTcpStatus(true);
                }
            }
        });
    }

    @Override
    public void onTCPConnectionStatus(int status) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBoxConnectInputWifiInfoPopup != null) {
                    if (mBoxConnectInputWifiInfoPopup.isShow()) {
                    }
                }
            }
        });
    }

    @Override
    public void onTCPConnectionStatusChanged(boolean isConnectedNow) {
        // The status callback also comes from the TCP thread. On the UI thread it hides the
        // loading indicator, shows a toast when the connection is lost, and forwards the status to
        // the power popup while it is visible.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disLoading();
                if (!isConnectedNow) {
                    showToast("与设备未连接或已断开");
                }
                if (connectPowerPopup != null && connectPowerPopup.isShow()) {
                    connectPowerPopup.setTcpStatus(isConnectedNow);
                }
            }
        });
    }
}
