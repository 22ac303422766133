package com.talralio.apartmentsabc.activity.device;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.pop.CustomBoxPG3AddDevicePopup;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.adapter.tools7.DeviceItem7Adapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxAddDevicePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.vocabularyCard.DeviceImeiBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.widget.dialog.LoadingDialog;
import com.clj.fastble.data.BleScanState;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.JmDNS;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import unnamed.CommonUtils;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.BleScanManager;
import unnamed.PreferenceStore;

/**
 * This activity is passed as the callback for box binding and A4 device loading, so results come
 * back through the interface methods it implements.
 */
public class DeviceAll6Activity extends MyActivity implements
        HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<ToolsDeviceItemEntity>,ScanListener, IYinJiYunApi,OnBindEpenListener, View.OnClickListener,
        NewBluetoothListAdapter.OnBluetoothItemClickListener,IVocabularyCardApi,IA4WifiApi,
        NewA4BluetoothListAdapter.OnBluetoothItemClickListener , NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    private NewA4BluetoothListAdapter mAdapter;
    private ServerApi mApi;
    private Pc20Api mPc20Api;

    private LoadingDialog mLoadDialog;
    /**
     * -1 means no pending action. It is set before the login prompt and consumed by
     * doLoginSuccess.
     */
    private int mTempAction = -1;
    private DeviceItem7Adapter mDeviceItemAdapter;
    private ArrayList<DevInfo> mDevices;
    private JmDNS mJmdns;
    private List<DevInfo> mDevicesList = new ArrayList<>();
    /**
     * Both maps are cleared at the start of every discovery.
     */
    private Map<String, DevInfo> mNeedScanBleMap = new HashMap<>();
    private Map<String, DevInfo> mNeedScanClssicMap = new HashMap<>();
    /**
     * These are the devices that deviceExisted matches against.
     */
    private List<DevInfo> mTempDevices = new ArrayList<>();


    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;

    @BindView(R.id.zxingview)
    ScanView mScanView;

    @BindView(R.id.ll_ble_model_hint)
    LinearLayout mLlBleModelHint;

    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.ll_ble)
    LinearLayout mLlBle;
    @BindView(R.id.ll_ble_scan)
    LinearLayout mLlBleScan;
    @BindView(R.id.ll_epen_model_hint)
    LinearLayout mLlEpenModelHint;


    @BindView(R.id.ll_box_model_hint)
    LinearLayout mLlBoxModelHint;

    @BindView(R.id.ll_mbrush_model_hint)
    LinearLayout mLlMbrushModelHint;


    @BindView(R.id.ll_c50_model_hint)
    LinearLayout mLlC50ModelHint;



    private List<Integer> scanColors;
    private List<Integer> scanHintColors;


    @BindView(R.id.ll_box_login)
    LinearLayout mLlBoxLogin;

    @BindView(R.id.ll_a4_login)
    LinearLayout mLlA4Login;

    @BindView(R.id.ll_c50_login)
    LinearLayout mLlC50Login;


    @BindView(R.id.ll_vocabulary_card_login)
    LinearLayout mLlVocabularyCardLogin;

    private int mMachineType;

    /**
     * 自律获取孩子列表
     */
    private void dealEpenChildrens(){
        showLoading(false);
        mPc20Api.devicePC20Childrens(new OnC50CommonListener() {
            @Override
            public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean c50ChildrensBean, String message) {
                try{
                    if (c50ChildrensBean != null && c50ChildrensBean.getUser() != null) {
                        DeviceC6ChildrensBean.User parentUser = c50ChildrensBean.getUser();
                        if (parentUser.getRole_id() == 2) {
                            List<DeviceC6ChildrensBean.Children> tempChildrens = c50ChildrensBean.getChildren();
                            // lastParent means exactly one child whose note_num equals the
                            // parent's, which counts the same as having no children. For example,
                            // parent note_num "N1" with children [N1] opens the create-child page,
                            // while children [N1, N2] opens the selection dialog.
                            boolean lastParent = tempChildrens.size() == 1 && parentUser.getNote_num().equals(tempChildrens.get(0).getNote_num());
                            if (lastParent || tempChildrens.isEmpty()) {
                                disLoading();
                                // 没有 添加孩子 或者 只有自己
                                callGoEpenCreateChildPage(DeviceAll6Activity.this);
                            }else {
                                // The list is copied so that appending the parent leaves the
                                // bean's own list unchanged.
                                List<DeviceC6ChildrensBean.Children> childrenBeans = new ArrayList<>(tempChildrens);
                                DeviceC6ChildrensBean.Children children = new DeviceC6ChildrensBean.Children();
                                children.setId(parentUser.getId());
                                children.setUser_avatar(parentUser.getUser_avatar());
                                children.setScreen_name(parentUser.getScreen_name());
                                children.setNote_num(parentUser.getNote_num());
                                children.setSchool(parentUser.getSchool());
                                children.setGrade_id(parentUser.getGrade_id());
                                children.setClass_id(parentUser.getClass_id());
                                children.setGroup_id(parentUser.getGroup_id());
                                children.setGender(parentUser.getGender());
                                children.setRole_id(parentUser.getRole_id());
                                children.setSelected(false);
                                childrenBeans.add(children);
                                disLoading();
                                callShowEpenSelectChildDialog(DeviceAll6Activity.this, childrenBeans);
                            }
                        }
                        else if(parentUser.getRole_id() == 1) {
                            // This is the only branch that does not call disLoading here.
                            callBindEpenDevice(DeviceAll6Activity.this, parentUser.getId());
                        }else {
                            List<DeviceC6ChildrensBean.Children> childrenBeans = new ArrayList<>();
                            //账号为 其他类型
                            DeviceC6ChildrensBean.Children children = new DeviceC6ChildrensBean.Children();
                            children.setId(parentUser.getId());
                            children.setUser_avatar(parentUser.getUser_avatar());
                            children.setScreen_name(parentUser.getScreen_name());
                            children.setNote_num(parentUser.getNote_num());
                            children.setSchool(parentUser.getSchool());
                            children.setGrade_id(parentUser.getGrade_id());
                            children.setClass_id(parentUser.getClass_id());
                            children.setGroup_id(parentUser.getGroup_id());
                            children.setGender(parentUser.getGender());
                            children.setRole_id(parentUser.getRole_id());
                            children.setSelected(false);
                            childrenBeans.add(children);
                            disLoading();
                            callShowEpenSelectChildDialog(DeviceAll6Activity.this, childrenBeans);
                        }
                    }else {
                        disLoading();
                        showToast(TextUtils.isEmpty(message) ? "获取账户信息失败，请稍后再试" : message);
                        startScan(DeviceAll6Activity.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // disLoading is guarded so a second failure does not escape the callback.
                    try{
                        disLoading();
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                }

            }
        });
    }

    //设备连接领取会员
    private void deviceConnect4GainVip(int machineType, OnCustomItemClickListener<String> listener) {
        try {
            DevInfo info = PrintManager2.getInstance().getCurrentDevice();
            if (info == null) {
                if (listener != null) {
                    listener.onCustomItemClick("vip dismiss");
                }
                return;
            }
            // A device qualifies if either the single-device check or the series check passes.
            if (!PrintManager2.getInstance().isGainVipDevice(info) && !PrintManager2.getInstance().isGainVipSeriesDevice(info)) {
                if (listener != null) {
                    listener.onCustomItemClick("vip dismiss");
                }
                return;
            }
            showLoading(false);
            mApi.hardwareConnect4GainVip(info, new OnCommonListener() {
                @Override
                public void onHardwareConnect4GainVipCallback(int code, int vipType, int vipValue, long vipTime, String msg) {
                    try {
                        DeviceAll6Activity.this.disLoading();
                        if (vipValue == 0) {
                            if (listener != null) {
                                listener.onCustomItemClick("vip dismiss");
                            }
                            return;
                        }
                        BaseActivity activity = DeviceAll6Activity.this;
                        activity.showGainVipPopup(activity, vipType, vipValue, vipTime, listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            disLoading();
            if (listener != null) {
                listener.onCustomItemClick("vip dismiss");
            }
            e.printStackTrace();
        }
    }

    //名称和地址都一致时视为已存在
    private boolean deviceExisted(DevInfo info) {
        if (info == null) {
            Logger2.logDebug("deviceExisted # device is null");
            return false;
        }
        for (DevInfo tempDevice : mTempDevices) {
            // Null is turned into "" so equals cannot throw. Empty values are then rejected by the
            // isEmpty checks below.
            String name = info.getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            String address = info.getAddress();
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
            String tempName = tempDevice.getName();
            if (TextUtils.isEmpty(tempName)) {
                tempName = "";
            }
            String tempAddress = tempDevice.getAddress();
            if (TextUtils.isEmpty(tempAddress)) {
                tempAddress = "";
            }
            if (!TextUtils.isEmpty(tempName) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(tempAddress)
                    && !TextUtils.isEmpty(address) && tempName.equals(name) && tempAddress.equals(address)) {
                // As a side effect, the button flag is set on the stored entry, not on the
                // argument.
                tempDevice.setShowBleButton(true);
                Logger2.logDebug("deviceExisted # device is existed：" + name + "——" + address);
                return true;
            }
        }
        Logger2.logDebug("deviceExisted # device is not existed：" + info.getName() + "——" + info.getAddress());
        return false;
    }

    /**
     * Dismissal is posted to the UI thread so this can be called from background callbacks. The
     * isShowing check makes repeat calls harmless.
     */
    private void disLoading4DeviceAll() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mLoadDialog != null && mLoadDialog.isShowing()) {
                        mLoadDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the delay, scrolls the machine-type list so the selected type is in view. If the
     * type's index is at or before the last visible row, indexes 1 to 3 scroll to 0 and any other
     * index is kept. Past the visible rows, index 5 scrolls to 4 and anything else scrolls to the
     * last item. For example, with rows 0 to 3 visible, index 2 scrolls to 0 and index 8 scrolls
     * to size-1. The layout manager must be a LinearLayoutManager for the cast to work.
     */
    private void doDeviceIndexMove(final int machineType, long delay) {
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvDevicesType.getLayoutManager();
                //找到屏幕上的最后一个可见item的位置
                int lastIndex = layoutManager.findLastVisibleItemPosition();
                Logger2.logInfo("findLastVisibleItemPosition" + lastIndex);
                int mDevicePosition = CommonUtils.getInstance().findMachineTypeIndex(machineType, getDeviceItemAdapter(DeviceAll6Activity.this).getData());
                Logger2.logInfo("mDevicePosition" + mDevicePosition);

                if (mDevicePosition <= lastIndex) {
                    switch (mDevicePosition) {
                        case 1:
                        case 2:
                        case 3:
                            mDevicePosition = 0;
                            break;
                    }
                } else {
                    switch (mDevicePosition) {
                        case 5:
                            mDevicePosition = 4;
                            break;
                        default:
                            mDevicePosition = getDeviceItemAdapter(DeviceAll6Activity.this).getData().size() -1;
                            break;
                    }
                }

                // Only scrolls when the adapter has items. Posting runs the scroll after any
                // pending layout, and the notify redraws every item.
                if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                    final int finalMDevicePosition = mDevicePosition;
                    mRvDevicesType.post(new Runnable() {
                        @Override
                        public void run() {
                            mRvDevicesType.smoothScrollToPosition(finalMDevicePosition);
                            getDeviceItemAdapter(DeviceAll6Activity.this).notifyDataSetChanged();
                        }
                    });

                }
            }
        }, delay);//延迟移动
    }

    /**
     * If the user is not logged in, action 2 is saved so that doLoginSuccess resumes box mode.
     * Cancelling the login dismisses loading and resumes scanning.
     */
    private void doBoxConnectNetwork(int machineType, String data) {
        if (TextUtils.isEmpty(getUsrId())) { //未登录，弹出登录框
            mTempAction = 2;
            loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
                @Override
                public void onSelectCancel() {
                    disLoading();
                    mScanView.startScan();
                }
            });
            return;
        }

        // Type 3 uses the PG3 popup and every other type uses the generic one. Both can only be
        // closed from inside the popup. Closing restarts scanning, and showing dismisses loading.
        // Choosing a device binds it using the scanned data, and this activity receives the
        // result.
        if (machineType == 3) {
            CustomBoxPG3AddDevicePopup boxAddDevicePopup = new CustomBoxPG3AddDevicePopup(this, machineType, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(int deviceId) {
                    showLoading(false);
                    getBoxApi(DeviceAll6Activity.this).bindBoxDevice(data, deviceId, DeviceAll6Activity.this);
                }
            });
            new PopupBuilder.Builder(this)
                    .setDismissOnTouchOutside(false)
                    .setHasShadowBg(false)
                    .setDismissOnBackPressed(false)
                    .setListener(new PopupDismissListener() {
                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);
                            startScan(DeviceAll6Activity.this);
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            disLoading();
                        }
                    })
                    .setCustomPopup(boxAddDevicePopup)
                    .show();
        } else {
            CustomBoxAddDevicePopup boxAddDevicePopup = new CustomBoxAddDevicePopup(this, machineType, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(int deviceId) {
                    showLoading(false);
                    getBoxApi(DeviceAll6Activity.this).bindBoxDevice(data, deviceId, DeviceAll6Activity.this);
                }
            });
            new PopupBuilder.Builder(this)
                    .setDismissOnTouchOutside(false)
                    .setHasShadowBg(false)
                    .setDismissOnBackPressed(false)
                    .setListener(new PopupDismissListener() {
                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);
                            startScan(DeviceAll6Activity.this);
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            disLoading();
                        }
                    })
                    .setCustomPopup(boxAddDevicePopup)
                    .show();
        }


    }

    //登录成功后按待处理的功能恢复扫码界面
    private void doLoginSuccess() {
        try {
            int machineType = AppHelper.getCurrentMachineType(this);
            ScanBoxView scanBoxView = mScanView.getScanBox();
            mScanView.openCamera();
            // A pending action takes precedence over the stored machine type.
            mDeviceItemAdapter.setCurrentMachineType(mTempAction != -1 ? mTempAction : machineType);
            mLlA4Login.setVisibility(View.GONE);
            if (mTempAction == 2) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    scanBoxView.setScanLineColor(scanColors);
                    mScanView.startScan();
                    mLlBoxLogin.setVisibility(View.GONE);
                    mLlBoxModelHint.setVisibility(View.VISIBLE);
                    mLlMbrushModelHint.setVisibility(View.GONE);
                    mLlBleModelHint.setVisibility(View.GONE);
                    mLlEpenModelHint.setVisibility(View.GONE);
                    setModelHint(2);
                    scanBoxView.setScanNoticeText("扫描机器二维码绑定设备");
                } else {
                    scanBoxView.setScanLineColor(scanHintColors);
                    mLlBoxLogin.setVisibility(View.VISIBLE);
                    mLlBoxModelHint.setVisibility(View.GONE);
                    scanBoxView.setScanNoticeText("");
                }
            } else if (mTempAction == 7) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    scanBoxView.setScanLineColor(scanColors);
                    mScanView.startScan();
                    mLlC50Login.setVisibility(View.GONE);
                    mLlC50ModelHint.setVisibility(View.VISIBLE);
                    mLlMbrushModelHint.setVisibility(View.GONE);
                    mLlBleModelHint.setVisibility(View.GONE);
                    mLlEpenModelHint.setVisibility(View.GONE);
                    setModelHint(7);
                    scanBoxView.setScanNoticeText("扫描自律手机上显示的二维码");
                } else {
                    scanBoxView.setScanLineColor(scanHintColors);
                    mLlBoxLogin.setVisibility(View.VISIBLE);
                    mLlBoxModelHint.setVisibility(View.GONE);
                    scanBoxView.setScanNoticeText("");
                }
            } else if (mTempAction == 5) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    scanBoxView.setScanLineColor(scanColors);
                    mScanView.openCamera();
                    mScanView.startScan();
                    mLlEpenModelHint.setVisibility(View.GONE);
                    setModelHint(5);
                    scanBoxView.setScanNoticeText("扫码连接设备");
                } else {
                    scanBoxView.setScanLineColor(scanHintColors);
                    mLlBoxLogin.setVisibility(View.VISIBLE);
                    mLlEpenModelHint.setVisibility(View.GONE);
                    scanBoxView.setScanNoticeText("");
                }
            } else if (mTempAction == 6) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    mLlBle.setSelected(false);
                    mLlScan.setSelected(true);
                    mLlBleScan.setBackgroundResource(2131233174);
                    scanBoxView.setScanLineColor(scanColors);
                    mScanView.startScan();
                    mLlVocabularyCardLogin.setVisibility(View.GONE);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    setModelHint(6);
                    scanBoxView.setScanNoticeText("扫码绑定设备");
                } else {
                    scanBoxView.setScanLineColor(scanHintColors);
                    mScanView.stopScan();
                    mLlVocabularyCardLogin.setVisibility(View.VISIBLE);
                    mLlBleModelHint.setVisibility(View.GONE);
                    scanBoxView.setScanNoticeText("");
                }
            }
            // This check runs separately from the chain above, so the values here form their own
            // group.
            if (mTempAction == 3 || mTempAction == 0 || mTempAction == 15 || mTempAction == 400
                    || mTempAction == 1 || mTempAction == 16 || mTempAction == 17) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    mLlA4Login.setVisibility(View.GONE);
                    if (!PrintManager2.getInstance().isConnected()) {
                        // The device lists and adapter are cleared before reloading, so entries
                        // from before login do not mix with the fresh results. Nothing reloads
                        // while a printer is still connected.
                        mDevicesList.clear();
                        mDevices.clear();
                        mTempDevices.clear();
                        mAdapter.setList(null);
                        new A4WifiClient(this).loadDevices(this);
                    }
                    setModelHint(mTempAction);
                } else {
                    mLlA4Login.setVisibility(View.VISIBLE);
                    // The preference key uses mMachineType, not mTempAction.
                    PreferenceStore.putBoolean(this, "KEY_NAME_DEVICE_CONNECT_MODE_" + mMachineType, true);
                    initConnectMode(mMachineType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTempAction = -1;
        }
    }

    /**
     * Clears the pending device maps and cancels any BLE scan in progress before starting a new
     * one, so only one BLE scan runs at a time. Classic discovery starts afterwards.
     */
    private void doStartDiscovery() {
        mNeedScanBleMap.clear();
        mNeedScanClssicMap.clear();
        if (BleScanManager.getInstance().getScanState() == BleScanState.STATE_SCANNING) {
            BleScanManager.getInstance().cancelScan();
        }
        startBleScan();
        startDiscovery(true);
    }

    /**
     * These static accessors let other classes reach private members and methods of a given
     * instance.
     */
    public static JmDNS getJmdns(DeviceAll6Activity activity) {
        return activity.mJmdns;
    }

    public static void callA4SeriesDeviceBind(DeviceAll6Activity activity, DevInfo info) {
        activity.onA4SeriesDeviceBind(info);
    }

    public static LoadingDialog getLoadDialog(DeviceAll6Activity activity) {
        return activity.mLoadDialog;
    }

    public static void callBindLearnPhone(DeviceAll6Activity activity, boolean isContinueBind) {
        activity.onBindLearnPhone(isContinueBind);
    }

    public static int getMachineType(DeviceAll6Activity activity) {
        return activity.mMachineType;
    }

    public static void callBleConnect(DeviceAll6Activity activity, DevInfo info, DeviceImeiBean bean) {
        activity.onBleConnect(info, bean);
    }

    /**
     * getSSID wraps UTF-8 names in double quotes, and the replace strips them. For example,
     * "\"Home\"" becomes "Home".
     */
    private String getConnectWifiSsid() {
        WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService("wifi")).getConnectionInfo();
        String ssid = wifiInfo.getSSID().replace("\"", "");
        Logger2.logInfo("wifiInfo = " + wifiInfo.toString());
        Logger2.logInfo("SSID = " + wifiInfo.getSSID());
        return ssid;
    }
}
