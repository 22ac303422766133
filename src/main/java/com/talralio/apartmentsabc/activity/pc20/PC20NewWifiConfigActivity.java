package com.talralio.apartmentsabc.activity.pc20;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.pc20.Pc20NewWifiListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfFAQSPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50CommonEditPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20ConnectingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WifiSearchExitPopup;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.msg.ChatPrintManager;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.talralio.common.bean.pc20.PC20DeviceDetails;
import com.talralio.common.bean.pc20.PC20DeviceStatus;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.airbnb.lottie.LottieAnimationView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

public class PC20NewWifiConfigActivity extends MyActivity implements OnRefreshListener, OnPc20CommonListener, OnCustomItemClickListener<GetWifiScanListEntity> {

    private final static int REQUEST_ENABLE_BT = 10101;

    private LinearLayout lvDmsDevEmpty;
    private LinearLayout lvBindDevEmpty;
    private LinearLayout lvConnectDef;
    @BindView(R.id.lv_wifi_list_head_view)
    LinearLayout lvWifiListHeadView;
    @BindView(R.id.lv_wifi_list_view)
    LinearLayout lvWifiListView;
    @BindView(R.id.lv_manually_add_wifi)
    LinearLayout lvManuallyAddWifi;
    private TextView tvReSearchWifi;
    private TextView tvReconnect;
    private TextView tvStartConnect;
    private TextView tvReSearchDev;
    private TextView tvReSearchOneDev;
    private TextView tvCheckWifi;

    private Unbinder mUnbinder;
    private Pc20Api mPc20Api;
    @BindView(R.id.lv_connected_wifi)
    LinearLayout lvConnectedWifi;//已连接wifi
    @BindView(R.id.tv_device_dev_name)
    TextView tvDevName;//设备名称
    @BindView(R.id.tv_device_sn)
    TextView tvDevSn;//sn
    @BindView(R.id.tv_device_mac)
    TextView tvDevMac;//mac
    @BindView(R.id.tv_device_version)
    TextView tvVersion;//版本号
    @BindView(R.id.tv_device_dip)
    TextView tvDip; //dip
    @BindView(R.id.tv_device_close_time)
    TextView tvCloseTime; //自动休眠
    @BindView(R.id.tv_device_dev_status)
    TextView tvDevNetWorkStatus; //设备wifi状态
    @BindView(R.id.tv_device_4g_status)
    TextView tvDev4GNetWorkStatus; //设备4G状态

    @BindView(R.id.iv_connected_online_status)
    ImageView ivWifiLevel;//wifi信号强度
    @BindView(R.id.iv_connected_4g_level)
    ImageView iv4GLevel;//4G信号强度
    @BindView(R.id.ll_connect_wifi_status)
    LinearLayout lvWifiNetworkStatus;//已连接网络状态wifi
    @BindView(R.id.ll_connect_4g_status)
    LinearLayout lv4GNetworkStatus;//已连接网络状态4g

    @BindView(R.id.rv_wifi_list)
    RecyclerView rvWifiList;//附近可连接wifi设备列表
    @BindView(R.id.sw_rf_refresh_layout)
    SmartRefreshLayout mRefreshLayout;//下拉刷新
    @BindView(R.id.tv_connect_wifi_name)
    TextView tvCurSSID;//连接的wifi名称
    @BindView(R.id.iv_connect_wifi_img)
    ImageView ivCurRSSI;//连接的wifi信号
    @BindView(R.id.sw_switch_status_1)
    Switch switchWifi;//wifi开关
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.tv_activate_status)
    TextView tvActivateStatus;
    @BindView(R.id.tv_activate_time)
    TextView tvActivateTime;
    @BindView(R.id.tv_activate_tip)
    TextView tvActivateTip;
    @BindView(R.id.tv_nano_status)
    TextView tvNanoStatus;
    @BindView(R.id.tv_nano_tip)
    TextView tvNanoTip;

    @BindView(R.id.ll_connect_wifi)
    LinearLayout lvWifiTip;
    @BindView(R.id.lv_4g_network)
    LinearLayout lv4GNetwork;//sim 4G模式布局
    @BindView(R.id.ll_switch_wifi)
    LinearLayout lvSwitchWifi;
    @BindView(R.id.lv_version)
    LinearLayout mLvVersion;
    @BindView(R.id.lv_close_time)
    LinearLayout mLvCloseTime;
    @BindView(R.id.lv_dip)
    LinearLayout mLvDip;
    @BindView(R.id.ll_nano_network)
    LinearLayout lvNanoNetwork;

    @BindView(R.id.tv_see_more_info)
    TextView tvSeeMoreInfo;
    @BindView(R.id.tv_customer_service)
    TextView tvService;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.lv_save_wifi)
    LinearLayout lvSaveWifi;
    @BindView(R.id.tv_manually_add_wifi)
    TextView tvManuallyAddWifi;
    @BindView(R.id.tv_wifi_point)
    TextView tvWifiPoint;

    private Context mActivity;
    private boolean isBind; //是否需要绑定
    private boolean isWifiConnection;
    private BindConflictDialog mBoundTipsDialog;
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;
    private DevInfo mDevInfo;
    private WifiHandler mWifiHandler;
    private long mChildId; // 小朋友id
    private Pc20NewWifiListAdapter mWifiListAdapter;
    private boolean isAutoGetWifiList;
    private View mEmptyDeviceConnectFail;//连不上设备
    private View mEmptyPc20WifiSearchView;//搜索wifi中
    private View mEmptyWifiListView;//搜不到附近wifi
    private View mEmptyWifiOneView;//除已连接wifi无其他可用wifi
    private View mWifiListBottomView;

    private LottieAnimationView mLavSearchWifi;
    private double mRefreshTime;//刷新wifi列表时间
    private boolean isCreatedChild;
    private boolean isConnectedReturn;
    private boolean isSwitchWifiClick; //是否手动点击wifi设置开关
    private int devType;
    private String devSn;
    private long mLastActivateTipClickTime = 0; // 记录上次点击时间
    private long mLastNanoTipClickTime = 0; // 记录上次点击时间

    /**
     * @param isFirstIn 是否是第一次进入页面
     */
    public static void launch(Context mContext, DevInfo devInfo, boolean isFirstIn) {
        Intent intent = new Intent(mContext, PC20NewWifiConfigActivity.class);
        intent.putExtra("serializableModel", devInfo);
        intent.putExtra("is_first_into", isFirstIn);
        intent.putExtra("CHILD_ID", 0);
        mContext.startActivity(intent);
    }

    /**
     * @param childId 孩子id
     */
    public static void launch(Context mContext, DevInfo devInfo, long childId) {
        Intent intent = new Intent(mContext, PC20NewWifiConfigActivity.class);
        intent.putExtra("serializableModel", devInfo);
        intent.putExtra("CHILD_ID", childId);
        mContext.startActivity(intent);
    }

    public static String getDevSn(PC20NewWifiConfigActivity activity) {
        return activity.devSn;
    }

    public static int getDevType(PC20NewWifiConfigActivity activity) {
        return activity.devType;
    }

    public static boolean isBind(PC20NewWifiConfigActivity activity) {
        return activity.isBind;
    }

    public static Context getHostContext(PC20NewWifiConfigActivity activity) {
        return activity.mActivity;
    }

    public static BindConflictDialog getBoundTipsDialog(PC20NewWifiConfigActivity activity) {
        return activity.mBoundTipsDialog;
    }

    public static long getChildId(PC20NewWifiConfigActivity activity) {
        return activity.mChildId;
    }

    public static DevInfo getDevInfo(PC20NewWifiConfigActivity activity) {
        return activity.mDevInfo;
    }

    public static PC20DeviceOtherBoundTipsDialog getOtherBoundTipsDialog(PC20NewWifiConfigActivity activity) {
        return activity.mOtherBoundTipsDialog;
    }

    public static Pc20Api getPc20Api(PC20NewWifiConfigActivity activity) {
        return activity.mPc20Api;
    }

    public static WifiHandler getWifiHandler(PC20NewWifiConfigActivity activity) {
        return activity.mWifiHandler;
    }

    public static TextView getStartConnectView(PC20NewWifiConfigActivity activity) {
        return activity.tvStartConnect;
    }

    public static void setConnectedReturn(PC20NewWifiConfigActivity activity, boolean isConnectedReturn) {
        activity.isConnectedReturn = isConnectedReturn;
    }

    public static void setSwitchWifiClick(PC20NewWifiConfigActivity activity, boolean isSwitchWifiClick) {
        activity.isSwitchWifiClick = isSwitchWifiClick;
    }

    public static void setBoundTipsDialog(PC20NewWifiConfigActivity activity, BindConflictDialog boundTipsDialog) {
        activity.mBoundTipsDialog = boundTipsDialog;
    }

    public static void setOtherBoundTipsDialog(PC20NewWifiConfigActivity activity, PC20DeviceOtherBoundTipsDialog otherBoundTipsDialog) {
        activity.mOtherBoundTipsDialog = otherBoundTipsDialog;
    }

    public static void startDealConnect(PC20NewWifiConfigActivity activity) {
        activity.dealConnect();
    }

    public static void startDealJump(PC20NewWifiConfigActivity activity) {
        activity.dealJump();
    }

    public static void startGetWifiList(PC20NewWifiConfigActivity activity) {
        activity.getWifiList();
    }

    public static void startGoConnect(PC20NewWifiConfigActivity activity) {
        activity.goConnect();
    }

    public static void startInitConnect(PC20NewWifiConfigActivity activity) {
        activity.initConnect();
    }

    public static void applyWifiListData(PC20NewWifiConfigActivity activity, String wifiData, int state) {
        activity.setWifiListData(wifiData, state);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_pc20_new_wifi_config;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {

        switch (entity.getId()) {
            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
            case "EVENT_DEVICE_DISCONNECT":
            case "EVENT_DELETE_DEVICE":
                tvRefresh.setSelected(false);
                tvRefresh.setVisibility(View.VISIBLE);
                setWifiListData("", 2);
                break;

            case "EVENT_ENABLE_WIFI_SUCCESS"://开启关闭wifi成功

                updateWifiStatus(!switchWifi.isChecked());

                mPc20Api.setWifiMode(mDevInfo.getSn(), switchWifi.isChecked() ? 1 : 0, this);

                ToastUtils.show(switchWifi.isChecked() ? "已开启WiFi功能" : "已关闭WiFi功能");


                if (switchWifi.isChecked() && //开启wifi
                        PrintManager2.getInstance().isDeviceConnected() &&//蓝牙已连接
                        mWifiListAdapter.getData().size() == 0) {//列表为空
                    switchWifi.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            disLoading();
                            startGetWifiList(PC20NewWifiConfigActivity.this);

                        }
                    }, 5 * 1000);
                } else {
                    disLoading();
                }


                if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {
                    lvSaveWifi.setVisibility(switchWifi.isChecked() &&
                            mDevInfo.getWifi_status() == 1 &&
                            mDevInfo.getSignal() == 1 ? View.VISIBLE : View.GONE);
                }

                break;
            case "EVENT_ENABLE_WIFI_FAIL"://开启关闭wifi失败

                disLoading();

                ToastUtils.show("设置WIFI开关失败");

                break;
            case "EVENT_SET_ESIM_MODE_SUCCESS"://切换esim成功

                ToastUtils.show("切换到esim卡模式成功");

                break;
            case "EVENT_SET_ESIM_MODE_FAIL"://切换esim失败

                ToastUtils.show("切换到esim卡模式失败");

                break;
            case "EVENT_SET_SIM_MODE_SUCCESS"://切换sim成功

                ToastUtils.show("切换到sim卡模式成功");
                break;
            case "EVENT_SET_SIM_MODE_FAIL"://切换sim失败

                ToastUtils.show("切换到sim卡模式失败");
                break;
            case "EVENT_PC20_CONNECTED_SUCCESSED"://连接成功
                initConnect();
                break;
            case "EVENT_CONNECT_RESULT"://连接结果
                disLoading();

                if (isConnectedReturn) {
                    isConnectedReturn = false;
                    return;
                }
                //清除上一次的打印记录
                ChatPrintManager.getInstance().clearRecords();
                ConnectResult result = (ConnectResult) entity.getData();
                Map<String, Object> paramsConnect = new HashMap<>();
                Logger2.i("PC20NewWifiConfigActivity onEvent result:" + result.isConnectSuccess() + "_onEvent: " + JsonUtils.toJson(result));
                if (result.isConnectSuccess()) {//连接成功

                    if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {
                        tvWifiPoint.postDelayed(() -> PrintManager2.getInstance().sendAction(15), 200);
                    } else {
                        tvWifiPoint.postDelayed(() -> getWifiList(), 200);//获取wifi列表
                    }

                    if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {
                        lvManuallyAddWifi.setVisibility(switchWifi.isChecked() ? View.VISIBLE : View.GONE);
                    } else {
                        lvManuallyAddWifi.setVisibility(View.VISIBLE);
                    }
                } else {//连接失败

                    EventTracker.getInstance().trackEvent("拍印机_网络详情_搜索无设备");

                    setWifiListData("", 2);

                    lvManuallyAddWifi.setVisibility(View.GONE);

                }
                try {
                    paramsConnect.put("结果", result.isConnectSuccess() ? "连接成功" : "连接失败");
                    EventTracker.getInstance().trackEventWithParams("拍印机_网络详情_连接", paramsConnect);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_A4_WIFI_SCAN_LIST"://获取wifi列表

                try {

                    if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {
                        lvManuallyAddWifi.setVisibility(switchWifi.isChecked() ? View.VISIBLE : View.GONE);
                    } else {
                        lvManuallyAddWifi.setVisibility(View.VISIBLE);
                    }

                    tvManuallyAddWifi.setVisibility(View.VISIBLE);

                    mWifiHandler.removeMessages(4);

                    Object data = entity.getData();

                    if (data instanceof String) {
                        String wifiInfo = (String) data;
                        if (!TextUtils.isEmpty(wifiInfo) && wifiInfo.startsWith("[[")) {
                            wifiInfo = wifiInfo.replace("[[", "[");
                        }
                        setWifiListData(
                                TextUtils.isEmpty(wifiInfo) ? wifiInfo :
                                        wifiInfo.replaceAll("\\\\", "U005C")
                                                .replaceAll("\t", "U0009")
                                                .replaceAll("\n", "U000A")
                                                .replaceAll("\r", "U000D")
                                                .replaceAll("/", "U000C"),
                                4);

                        mWifiHandler.sendEmptyMessageDelayed(5, 10 * 1000);

                        mPc20Api.reportDeviceEvent(devSn, devType, "获取wifi列表成功", "网络连接页");

                    } else {
                        showToast("wifi列表获取失败");

                        setWifiListData("", 4);//wifi列表为空

                        mPc20Api.reportDeviceEvent(devSn, devType, "获取wifi列表失败", "网络连接页");

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {

                        tvRefresh.setSelected(false);
                        tvRefresh.setVisibility(View.VISIBLE);
                        disLoading();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "EVENT_GET_4G_STATUS_SUCCESS":
                int mobileStatus = (int) entity.getObject();
                Logger2.i("mobileStatus = " + mobileStatus);
                break;
            case "EVENT_GET_WIFI_STATUS_SUCCESS":
                int wifiStatus = (int) entity.getObject();

                Logger2.i("wifiStatus = " + wifiStatus + "_mDevInfo.getWifi_mode() = " + mDevInfo.getWifi_mode());

                switchWifi.setChecked(wifiStatus == 1);

                lvSwitchWifi.setSelected(wifiStatus == 1);

                if (wifiStatus != mDevInfo.getWifi_mode()) {
                    mPc20Api.setWifiMode(mDevInfo.getSn(), wifiStatus, this);
                }

                updateWifiStatus(wifiStatus == 1);

                if (wifiStatus == 1 && !isSwitchWifiClick) {
                    getWifiList();
                }

                dealClickWifiSwitch();

                break;
            case "EVENT_TOOLS_UNBIND_PC20"://PC20解绑

                try {
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof PC20NewWifiConfigActivity))
                        return;
                    showLoading(false);

                    mPc20Api.bindPc20Device(mChildId, mDevInfo, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "EVENT_REBIND_PC20":

                try {
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof Main6Activity))
                        return;

                    isCreatedChild = (boolean) entity.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "EVENT_FINISH_DEVICE_ACTIVITY":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishCurPage();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishCurPage() {
        if (!isBind) {
            PrintManager2.getInstance().disconnect();
            mWifiHandler.removeMessages(3);
            mWifiHandler.removeMessages(4);
            finish();
        } else {
            PopupHelper.showPopup(this, new CustomPC20WifiSearchExitPopup(this, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    try {

                        PrintManager2.getInstance().setNeedBind(true);

                        DeviceStore.removeDevice(PC20NewWifiConfigActivity.this, mDevInfo);

                        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);

                        //删除本地保存的当前的设备
                        PreferenceStore.remove(PC20NewWifiConfigActivity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                        PrintManager2.getInstance().disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        mWifiHandler.removeMessages(3);
                        mWifiHandler.removeMessages(4);

                        PreferenceStore.putInt(PC20NewWifiConfigActivity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 15);
                        PreferenceStore.putInt(PC20NewWifiConfigActivity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 15);

                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));

                        IEventBus.post(new EventBusEntity("EVENT_FINISH_DEVICE_ACTIVITY"));

                        PreferenceStore.putBoolean(PC20NewWifiConfigActivity.this, "KEY_NAME_PC20_BIND_PROGRSS", false);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));

        }
    }

    @Override
    public void onGetPC20DeviceStatusCallback(@Nullable PC20DeviceStatus entity, String message) {
        try {
            if (entity != null && mDevInfo.getName().startsWith("PPG_PC20Ultra")) {


                lv4GNetwork.setVisibility(View.VISIBLE);
                boolean canvery = PreferenceStore.getBoolean(this, "OPEN_TEST_MODE", false);
                lvNanoNetwork.setVisibility(entity.getCard_4g_type() == 0 || canvery ? View.VISIBLE : View.GONE);
                tvActivateStatus.setText(entity.getCard_4g_type() == 1 ?
                        entity.getCard_4g_status() == 2 || entity.getCard_4g_status() == 1 ? "状态正常" : entity.getCard_4g_status() == 0 ? "未插卡" : "状态异常" : "状态异常");

                tvActivateTime.setText("激活时间：" + CommonUtils.getInstance().formatNormalizedDate(entity.getCard_4g_active_time() * 1000L, "yyyy/MM/dd HH:mm:ss"));

                if (!TextUtils.isEmpty(entity.getCard_4g_label())) {
                    tvActivateTip.setText(entity.getCard_4g_label());
                }

                tvNanoStatus.setText(entity.getCard_4g_type() == 0 ?
                        entity.getCard_4g_status() == 2 || entity.getCard_4g_status() == 1 ? "状态正常" : entity.getCard_4g_status() == 0 ? "未插卡" : "状态异常" : "状态异常");
            }
            if (entity == null && !TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPermission(View view) {

        PermissionRequester.getInstance().requestPermission(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean result) {
                if (result) {
                    if (PrintManager2.getInstance().isBluetoothEnabled()) {
                        switch (view.getId()) {
                            case R.id.tv_jump:
                                mPc20Api.reportDeviceEvent(devSn, devType, "跳过配网", "网络连接页");

                                dealJump();

                                break;

                            case R.id.lv_connected_wifi:
                                if (!PrintManager2.getInstance().isDeviceConnected()) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("laiyuan", "网络连接页_配网");
                                    String model = "未连接";
                                    if (PrintManager2.getInstance().is4GDevice(mDevInfo)) {
                                        model = "4G版";
                                    } else if (PrintManager2.getInstance().isWifiDevice(mDevInfo)) {
                                        model = "WiFi版";
                                    } else if (PrintManager2.getInstance().isBluetoothDevice(mDevInfo)) {
                                        model = "蓝牙版";
                                    }
                                    params.put("shebei", model); //型号：4G版,wifi版,蓝牙版,未连接

                                    EventTracker.getInstance().trackEventWithParams("拍印机_蓝牙连接_连接", params);

                                    //连接设备
                                    PopupHelper.showPopup(PC20NewWifiConfigActivity.this, new CustomPC20ConnectingPopup(PC20NewWifiConfigActivity.this,
                                            getDevInfo(PC20NewWifiConfigActivity.this)));
                                } else {
                                    String psd = PreferenceStore.getStringWithDefault(PC20NewWifiConfigActivity.this, "KEY_NAME_PC20_WIFI_INFO" + getDevInfo(PC20NewWifiConfigActivity.this).getWifi_name() + "_psd", "");
                                    PC20WifiConfigActivity.launch(PC20NewWifiConfigActivity.this, getDevInfo(PC20NewWifiConfigActivity.this), getDevInfo(PC20NewWifiConfigActivity.this).getWifi_name(), psd, isBind(PC20NewWifiConfigActivity.this), getChildId(PC20NewWifiConfigActivity.this));

                                    EventTracker.getInstance().trackEvent("拍印机_网络详情_配置网络");
                                }

                                break;

                            case R.id.ll_switch_wifi:

                                Map<String, Object> paramsSet = new HashMap<>();

                                paramsSet.put("结果", !PrintManager2.getInstance().isDeviceConnected() ? "蓝牙未连接" : switchWifi.isChecked() ? "关闭" : "开启");

                                EventTracker.getInstance().trackEventWithParams("拍印机_网络详情_WiFi", paramsSet);

                                EventTracker.getInstance().trackEvent("拍印机_网络详情_WiFi_连接");


                                if (!PrintManager2.getInstance().isDeviceConnected()) {

                                    Map<String, Object> params = new HashMap<>();

                                    params.put("laiyuan", "网络连接页_开关");

                                    String model = "未连接";
                                    if (PrintManager2.getInstance().is4GDevice(mDevInfo)) {
                                        model = "4G版";
                                    } else if (PrintManager2.getInstance().isWifiDevice(mDevInfo)) {
                                        model = "WiFi版";
                                    } else if (PrintManager2.getInstance().isBluetoothDevice(mDevInfo)) {
                                        model = "蓝牙版";
                                    }
                                    params.put("shebei", model); //型号：4G版,wifi版,蓝牙版,未连接

                                    EventTracker.getInstance().trackEventWithParams("拍印机_蓝牙连接_连接", params);

                                    isConnectedReturn = true;

                                    isSwitchWifiClick = true;

                                    //连接设备
                                    PopupHelper.showPopup(PC20NewWifiConfigActivity.this, new CustomPC20ConnectingPopup(PC20NewWifiConfigActivity.this,
                                            getDevInfo(PC20NewWifiConfigActivity.this)));

                                } else {


                                    int status = switchWifi.isChecked() ? 0 : 1;

                                    showLoading(true);

                                    PrintManager2.getInstance().sendSetting(13, status);
                                }
                                break;
                            case R.id.tv_manually_add_wifi:
                                if (!PrintManager2.getInstance().isDeviceConnected()) {

                                    Map<String, Object> params = new HashMap<>();

                                    params.put("laiyuan", "网络连接页_配网");

                                    String model = "未连接";
                                    if (PrintManager2.getInstance().is4GDevice(mDevInfo)) {
                                        model = "4G版";
                                    } else if (PrintManager2.getInstance().isWifiDevice(mDevInfo)) {
                                        model = "WiFi版";
                                    } else if (PrintManager2.getInstance().isBluetoothDevice(mDevInfo)) {
                                        model = "蓝牙版";
                                    }
                                    params.put("shebei", model); //型号：4G版,wifi版,蓝牙版,未连接

                                    EventTracker.getInstance().trackEventWithParams("拍印机_蓝牙连接_连接", params);

                                    //连接设备
                                    PopupHelper.showPopup(PC20NewWifiConfigActivity.this, new CustomPC20ConnectingPopup(PC20NewWifiConfigActivity.this,
                                            getDevInfo(PC20NewWifiConfigActivity.this)));
                                } else {
                                    getPc20Api(PC20NewWifiConfigActivity.this)
                                            .reportDeviceEvent(
                                                    getDevSn(PC20NewWifiConfigActivity.this),
                                                    getDevType(PC20NewWifiConfigActivity.this),
                                                    "手动添加WiFi",
                                                    "网络连接页"
                                            );

                                    PC20WifiConfigActivity.launch(PC20NewWifiConfigActivity.this, getDevInfo(PC20NewWifiConfigActivity.this), "", "", isBind(PC20NewWifiConfigActivity.this), getChildId(PC20NewWifiConfigActivity.this));
                                }
                                break;

                            default:
                                break;
                        }
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                    }
                }
            }
        });
    }

    private void dealJump() {
        if (!PrintManager2.getInstance().isDeviceConnected()) {
            Map<String, Object> params = new HashMap<>();
            params.put("laiyuan", "网络连接页_配网");
            String model = "未连接";
            if (PrintManager2.getInstance().is4GDevice(mDevInfo)) {
                model = "4G版";
            } else if (PrintManager2.getInstance().isWifiDevice(mDevInfo)) {
                model = "WiFi版";
            } else if (PrintManager2.getInstance().isBluetoothDevice(mDevInfo)) {
                model = "蓝牙版";
            }
            params.put("shebei", model); //型号：4G版,wifi版,蓝牙版,未连接

            EventTracker.getInstance().trackEventWithParams("拍印机_蓝牙连接_连接", params);

            PopupHelper.showPopup(PC20NewWifiConfigActivity.this, new CustomPC20ConnectingPopup(PC20NewWifiConfigActivity.this,
                    mDevInfo));
        } else {
            Map<String, Object> params = new HashMap<>();

            params.put("shebei", PrintManager2.getInstance().isWifiModeFour() ? "4G版" : !PrintManager2.getInstance().isBluetoothMode() ? "蓝牙版" : "WiFi版");

            EventTracker.getInstance().trackEventWithParams("拍印机_仅蓝牙打印", params);

            if (isBind) {

                showLoading(false);

                //蓝牙已连接
                mPc20Api.checkGroupMembers(mDevInfo, new OnPc20CommonListener() {
                    @Override
                    public void onGetPC20GroupHasCallback(DevInfo currentInfo, PC20GroupHasEntity entity, String message) {
                        try {
                            if (entity != null) {
                                disLoading();
                                //1、从接口数据中，获取当前用户的信息，包含编号和角色
                                //2、获取绑定对象信息
                                //3、获取管理者账号信息
                                UserInfo currentUser = UserManager.getInstance().getUserInfo();
                                PC20GroupHasEntity.BindUserInfoEntity userInfoEntity = entity.getBind_user_info();
                                PC20GroupHasEntity.ManageInfoEntity managerInfoEntity = entity.getManage_info();

                                if (currentUser != null && currentUser.getRole_id() == 1 && userInfoEntity != null && managerInfoEntity != null) {
                                    BoundDeviceDialogs.showBindDialog(PC20NewWifiConfigActivity.this, null, entity, null);

                                } else {


                                    currentInfo.setBind_status(entity.getWifi_status());

                                    PrintManager2.getInstance().setCurrentDevice(currentInfo);

                                    DeviceStore.addDevice(PC20NewWifiConfigActivity.this, currentInfo);

                                    int bindType = entity.getBind_type();
                                    if (bindType == 1 || bindType == 2) {

                                        if (getBoundTipsDialog(PC20NewWifiConfigActivity.this) == null) {
                                            setBoundTipsDialog(PC20NewWifiConfigActivity.this, new BindConflictDialog(getHostContext(PC20NewWifiConfigActivity.this), new OnCustomItemClickListener<String>() {
                                                @Override
                                                public void onCustomItemClick(String s) {
                                                    finish();
                                                }
                                            }));
                                        }
                                        if (!getBoundTipsDialog(PC20NewWifiConfigActivity.this).isShowing()) {
                                            getBoundTipsDialog(PC20NewWifiConfigActivity.this).setBindInfo(bindType, userInfoEntity);
                                            getBoundTipsDialog(PC20NewWifiConfigActivity.this).show();
                                        }
                                    } else if (bindType == 3 || bindType == 4 || bindType == 5 || bindType == 6) {
                                        disLoading();

                                        if (getOtherBoundTipsDialog(PC20NewWifiConfigActivity.this) == null) {
                                            setOtherBoundTipsDialog(PC20NewWifiConfigActivity.this, new PC20DeviceOtherBoundTipsDialog(getHostContext(PC20NewWifiConfigActivity.this), new OnSelectListener() {
                                                @Override
                                                public void onSelect(int position, String text) {
                                                    if (position == 1) {
                                                        //申请加入管理组
                                                        showLoading(false);
                                                        long childId = entity.getBind_user_info().getChild_id();
                                                        getPc20Api(PC20NewWifiConfigActivity.this).inviteToGroup(childId, currentInfo, new OnPc20CommonListener() {
                                                            @Override
                                                            public void onGetPC20GroupInviteCallback(DevInfo currentInfo, boolean result, String message) {
                                                                try {

                                                                    disLoading();

                                                                    getOtherBoundTipsDialog(PC20NewWifiConfigActivity.this).updateApplyButton(result);
                                                                    if (result) {
                                                                        PC20NewWifiConfigActivity.this.showToast("已向管理员发送申请");
                                                                    } else {
                                                                        PC20NewWifiConfigActivity.this.showToast(message);
                                                                    }

                                                                    PreferenceStore.putBoolean(getHostContext(PC20NewWifiConfigActivity.this), "KEY_PC20_IS_NEED_BIND", false);
                                                                    PreferenceStore.remove(getHostContext(PC20NewWifiConfigActivity.this), "KEY_PC20_CURRENT_DEVICE_INFO" + PreferenceStore.getLong(getHostContext(PC20NewWifiConfigActivity.this), "KEY_NAME_CHILD_ID_NEW", -1L));
                                                                    PrintManager2.getInstance().setNeedBind(true);

                                                                    DeviceStore.removeDevice(getHostContext(PC20NewWifiConfigActivity.this), currentInfo);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        PreferenceStore.putBoolean(getHostContext(PC20NewWifiConfigActivity.this), "KEY_PC20_IS_NEED_BIND", false);
                                                        long childIdTwo = PreferenceStore.getLong(getHostContext(PC20NewWifiConfigActivity.this), "KEY_NAME_CHILD_ID_NEW", -1L);

                                                        PreferenceStore.remove(getHostContext(PC20NewWifiConfigActivity.this), "KEY_PC20_CURRENT_DEVICE_INFO" + childIdTwo);
                                                        PrintManager2.getInstance().setNeedBind(false);
                                                        DeviceStore.removeDevice(getHostContext(PC20NewWifiConfigActivity.this), currentInfo);
                                                    }
                                                }
                                            }));

                                            getOtherBoundTipsDialog(PC20NewWifiConfigActivity.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    finish();
                                                }
                                            });

                                        }

                                        if (!getOtherBoundTipsDialog(PC20NewWifiConfigActivity.this).isShowing()) {


                                            getOtherBoundTipsDialog(PC20NewWifiConfigActivity.this).setBindState(bindType, managerInfoEntity);
                                            getOtherBoundTipsDialog(PC20NewWifiConfigActivity.this).show();
                                        }
                                    } else {

                                        showLoading(false);
                                        getPc20Api(PC20NewWifiConfigActivity.this).bindPc20Device(getChildId(PC20NewWifiConfigActivity.this), currentInfo, PC20NewWifiConfigActivity.this);
                                    }
                                }

                            } else {
                                disLoading();
                                showToast(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void dealClickWifiSwitch() {
        if (isSwitchWifiClick) {
            isSwitchWifiClick = false;
            showLoading(true);

            int status = switchWifi.isChecked() ? 0 : 1;

            PrintManager2.getInstance().sendSetting(13, status);
        }
    }

    private void dealConnect() {
        PermissionRequester.getInstance().requestPermission(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean result) {
                if (result) {
                    if (PrintManager2.getInstance().isBluetoothEnabled()) {
                        startGoConnect(PC20NewWifiConfigActivity.this);
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                    }
                }
            }
        });
    }

    private void goConnect() {
        PopupHelper.showPopup(this, new CustomPC20ConnectingPopup(this, mDevInfo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            goConnect();
        }
    }

    private void initConnect() {

        lvDmsDevEmpty.setVisibility(isBind ? View.VISIBLE : View.GONE);

        lvBindDevEmpty.setVisibility(isBind ? View.GONE : View.VISIBLE);

        lvConnectDef.setVisibility(View.GONE);

        if (PrintManager2.getInstance().isDeviceAvailable(mDevInfo)) {

            if (mDevInfo.getName().startsWith("PPG_PC20Ultra") && mDevInfo.getWifi_mode() == 1) {

                isAutoGetWifiList = true;

                PrintManager2.getInstance().sendAction(15);
            } else if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {

                if (switchWifi.isChecked() && !isSwitchWifiClick) {
                    getWifiList();
                }

                dealClickWifiSwitch();

            } else {
                getWifiList();
            }
        } else {
            dealConnect();
        }
    }

    @Override
    public void initData() {

        mPc20Api = new Pc20Api(this);

        PreferenceStore.putBoolean(PC20NewWifiConfigActivity.this, "KEY_NAME_PC20_BIND_PROGRSS", true);

        isBind = getIntent().getBooleanExtra("is_first_into", true);

        mChildId = getIntent().getLongExtra("CHILD_ID", 0);

        tvJump.setVisibility(isBind ? View.VISIBLE : View.GONE);

        Serializable serializable = getIntent().getSerializableExtra("serializableModel");
        if (serializable instanceof DevInfo) {
            mDevInfo = (DevInfo) serializable;
            if (mDevInfo != null) {
                isWifiConnection = (1 == mDevInfo.getUser_bind());
                setDeviceInfoMessage();

                devSn = mDevInfo.getSn();

                devType = PrintManager2.getInstance().is4GDevice(mDevInfo) ? 1 : 2;

                mPc20Api.reportDeviceEvent(devSn, devType, "进入配网", "网络连接页");
            } else {
                finish();
            }
        }

        initSearchDevice();
    }

    private void initSearchDevice() {

        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh();//开始刷新
            }
        }, 200);

        if (isBind) {
            initConnect();
        } else {

            setWifiListData("", 0);

        }
    }

    private void getWifiList() {
        Logger2.d("获取wifi列表，发送获取wifi列表指令");

        setWifiListData("", 3);
        PrintManager2.getInstance().requestWifiScan();
        mWifiHandler.sendEmptyMessageDelayed(4, 20 * 1000);

        mPc20Api.reportDeviceEvent(devSn, devType, "获取WiFi列表", "网络连接页");
    }

    private void updateWifiStatus(boolean isOpen) {
        switchWifi.setChecked(isOpen);
        lvSwitchWifi.setSelected(isOpen);
        lvWifiListView.setVisibility(switchWifi.isChecked() ? View.VISIBLE : View.GONE);
        lvManuallyAddWifi.setVisibility(!PrintManager2.getInstance().isDeviceConnected() || !switchWifi.isChecked() ? View.GONE : View.VISIBLE);
    }

    /**
     * 解析并展示wifi列表，state决定列表为空时展示的布局
     */
    private void setWifiListData(String wifiData, int state) {
        List<GetWifiScanListEntity> newList = new ArrayList<>();
        boolean removedConnectedWifi = false;
        try {
            if (!TextUtils.isEmpty(wifiData)) {
                if (wifiData.startsWith("OK")) {
                    wifiData = wifiData.replaceFirst("OK", "");
                } else if (wifiData.startsWith("ok")) {
                    wifiData = wifiData.replaceFirst("ok", "");
                }
                if (wifiData.startsWith("\ufffd\u0001")) {
                    wifiData = wifiData.replaceFirst("\ufffd\u0001", "");
                }
                if (wifiData.startsWith("\ufffd??")) {
                    wifiData = wifiData.replaceFirst("\ufffd??", "");
                }
                List<GetWifiScanListEntity> wifiScanList = JsonUtils.parseArray(!wifiData.startsWith("[{") ? trimBeforeJsonArray(wifiData) : wifiData, GetWifiScanListEntity.class);
                Iterator<GetWifiScanListEntity> iterator = wifiScanList.iterator();
                while (iterator.hasNext()) {
                    GetWifiScanListEntity scanEntity = iterator.next();
                    if (TextUtils.isEmpty(scanEntity.getSsid())) {
                        iterator.remove();
                        continue;
                    }
                    //还原转义过的特殊字符
                    scanEntity.setSsid(scanEntity.getSsid()
                            .replaceAll("U005C", "\\\\")
                            .replaceAll("U0009", "\t")
                            .replaceAll("U000A", "\n")
                            .replaceAll("U000D", "\r")
                            .replaceAll("U000C", "/"));
                }
                //按信号强度从强到弱排序
                wifiScanList.sort((first, second) -> second.getRssi() - first.getRssi());
                //去除重复的ssid
                for (GetWifiScanListEntity scanEntity : wifiScanList) {
                    String ssid = scanEntity.getSsid();
                    boolean exists = false;
                    for (GetWifiScanListEntity added : newList) {
                        if (ssid.equals(added.getSsid())) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        newList.add(scanEntity);
                    }
                }
                Logger2.d("wifiScanList = " + wifiScanList + "，newList = " + newList);
            }

            //已连接的wifi不在列表中展示
            if (isWifiConnection && mDevInfo != null && !TextUtils.isEmpty(mDevInfo.getWifi_name()) && newList.size() > 0) {
                for (GetWifiScanListEntity scanEntity : newList) {
                    if (scanEntity.getSsid().equals(mDevInfo.getWifi_name())) {
                        newList.remove(scanEntity);
                        removedConnectedWifi = true;
                        break;
                    }
                }
            }

            mWifiListAdapter.setList(newList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (mWifiListAdapter.getData().size() == 0) {
                    mWifiListAdapter.setEmptyView(state == 0 ? mEmptyDeviceConnectFail :
                            state == 2 ? mEmptyDeviceConnectFail :
                                    state == 3 ? mEmptyPc20WifiSearchView :
                                            removedConnectedWifi ? mEmptyWifiOneView : mEmptyWifiListView);
                    mWifiListAdapter.removeAllFooterView();
                    if (state == 4) {
                        mWifiListAdapter.setFooterView(mWifiListBottomView);
                    }
                    lvWifiListHeadView.setVisibility(state != 3 && state != 4 ? View.GONE : View.VISIBLE);
                    if (state == 0) {
                        lvDmsDevEmpty.setVisibility(View.GONE);
                        lvBindDevEmpty.setVisibility(View.GONE);
                        lvConnectDef.setVisibility(View.VISIBLE);
                    } else if (state == 2) {
                        lvDmsDevEmpty.setVisibility(isBind ? View.VISIBLE : View.GONE);
                        lvBindDevEmpty.setVisibility(isBind ? View.GONE : View.VISIBLE);
                        lvConnectDef.setVisibility(View.GONE);
                    }
                } else {
                    lvWifiListHeadView.setVisibility(View.VISIBLE);
                    mWifiListAdapter.removeEmptyView();
                    mWifiListAdapter.setFooterView(mWifiListBottomView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 去掉json数组之前的多余内容
     */
    public static String trimBeforeJsonArray(String data) {
        int index = data.indexOf("[{");
        return index != -1 ? data.substring(index) : data;
    }

    @Override
    public void initView() {

        mUnbinder = ButterKnife.bind(this);
        mActivity = this;

        IEventBus.register(this);

        ImmersionBar.with(this)
                .titleBar(R.id.tv_toolbar_title)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorScreenManager)
                .fitsSystemWindows(true)
                .init();

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setNoMoreData(true);

        mWifiHandler = new WifiHandler(this);

        mEmptyDeviceConnectFail = LayoutInflater.from(this).inflate(R.layout.empty_pc20_wifi_no_dev, null);

        mEmptyPc20WifiSearchView = LayoutInflater.from(this).inflate(R.layout.layout_pc20_loading, null);//搜索wifi中

        mEmptyWifiListView = LayoutInflater.from(this).inflate(R.layout.empty_pc20_wifi_no_wifi, null);//连接上wifi找不到更多可用于连接的wifi

        mEmptyWifiOneView = LayoutInflater.from(this).inflate(R.layout.empty_pc20_wifi_second_wifi, null);//除已连接wifi无其他可用wifi

        mWifiListBottomView = LayoutInflater.from(this).inflate(R.layout.layout_wifi_list_bottom, null);

        mLavSearchWifi = mEmptyPc20WifiSearchView.findViewById(R.id.lav_wifi_loading);

        mLavSearchWifi.setAnimation("lottie/icon_pc20_new_wifi_search_loading.json");

        mLavSearchWifi.playAnimation();

        lvDmsDevEmpty = mEmptyDeviceConnectFail.findViewById(R.id.ll_dms_device_disconnected);
        lvBindDevEmpty = mEmptyDeviceConnectFail.findViewById(R.id.ll_bind_device_disconnected);
        lvConnectDef = mEmptyDeviceConnectFail.findViewById(R.id.ll_default_device_disconnected);

        tvCheckWifi = mWifiListBottomView.findViewById(R.id.tv_check_network_status);
        tvReSearchWifi = mEmptyWifiListView.findViewById(R.id.tv_empty_research);
        tvReSearchOneDev = mEmptyWifiOneView.findViewById(R.id.tv_one_research);
        tvReconnect = mEmptyDeviceConnectFail.findViewById(R.id.tv_dms_reconnect);
        tvReSearchDev = mEmptyDeviceConnectFail.findViewById(R.id.tv_empty_search_dev);
        tvStartConnect = mEmptyDeviceConnectFail.findViewById(R.id.tv_start_connect);

        mWifiListAdapter = new Pc20NewWifiListAdapter(null);
        rvWifiList.setLayoutManager(new LinearLayoutManager(this));
        rvWifiList.setAdapter(mWifiListAdapter);
        mWifiListAdapter.setOnCustomItemClickListener(this);

        ViewUtils.bindDebounce(tvJump);
        ViewUtils.bindDebounce(tvRefresh);
        ViewUtils.bindDebounce(tvCheckWifi);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        tvReSearchOneDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v))
                    return;

                if (PrintManager2.getInstance().isDeviceConnected()) {
                    startGetWifiList(PC20NewWifiConfigActivity.this);
                } else {
                    startDealConnect(PC20NewWifiConfigActivity.this);
                }

            }
        });
        tvReSearchWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick(v))
                    return;

                if (PrintManager2.getInstance().isDeviceConnected()) {
                    startGetWifiList(PC20NewWifiConfigActivity.this);
                } else {
                    startDealConnect(PC20NewWifiConfigActivity.this);
                }


            }
        });
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v))
                    return;

                EventTracker.getInstance().trackEvent("拍印机_网络详情_搜索设备");

                startDealConnect(PC20NewWifiConfigActivity.this);
            }
        });
        tvReSearchDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v))
                    return;

                PrinterHelper.getInstance().updateBluetoothTipsStatus(PC20NewWifiConfigActivity.this, "网络状态页-修改设备网络");

                EventTracker.getInstance().trackEvent("拍印机_网络详情_搜索设备");

                startDealConnect(PC20NewWifiConfigActivity.this);

            }
        });
        tvStartConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v))
                    return;

                EventTracker.getInstance().trackEvent("拍印机_网络详情_搜索设备");

                getPc20Api(PC20NewWifiConfigActivity.this)
                        .reportDeviceEventStep(
                                getDevSn(PC20NewWifiConfigActivity.this),
                                getDevType(PC20NewWifiConfigActivity.this),
                                "在网络连接页连接", "网络连接页", 1);
                tvStartConnect.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startInitConnect(PC20NewWifiConfigActivity.this);

                    }
                }, 500);

            }
        });
        tvCheckWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v))
                    return;

                PermissionRequester.getInstance().requestPermission(PC20NewWifiConfigActivity.this, 8, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean result) {
                        if (result) {
                            CheckWifiTypeActivity.launch(PC20NewWifiConfigActivity.this, getDevInfo(PC20NewWifiConfigActivity.this), isBind(PC20NewWifiConfigActivity.this), getChildId(PC20NewWifiConfigActivity.this));
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventTracker.getInstance().trackEvent("拍印机_配网");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mPc20Api.reportDeviceEvent(devSn, devType, "中断退出", "网络连接页");

        PrinterHelper.getInstance().updateBluetoothTipsStatus(PC20NewWifiConfigActivity.this, "1");

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        IEventBus.unRegister(this);

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public class WifiHandler extends Handler {

        private final WeakReference<PC20NewWifiConfigActivity> activityRef;

        public WifiHandler(PC20NewWifiConfigActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {

                if (PC20NewWifiConfigActivity.this.isDestroyed() ||
                        PC20NewWifiConfigActivity.this.isFinishing()) {
                    return;
                }

                PC20NewWifiConfigActivity activity = activityRef.get();
                if (activity == null) return;

                switch (msg.what) {
                    case 4:

                        if (tvRefresh != null) {
                            tvRefresh.setVisibility(View.VISIBLE);
                        }

                        if (PC20NewWifiConfigActivity.this.isDestroyed() ||
                                PC20NewWifiConfigActivity.this.isFinishing()) {
                            return;
                        }

                        applyWifiListData(PC20NewWifiConfigActivity.this, "", 4);//获取wifi列表超时，设置成空数据


                        break;
                    case 5:

                        if (tvRefresh != null) {
                            tvRefresh.setVisibility(View.VISIBLE);
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void setDeviceInfoMessage() {
        try {

            if (mDevInfo != null) {

                ivEditName.setVisibility(isBind ? View.GONE : View.VISIBLE);


                tvDevName.setText(mDevInfo.getNameTwo());
                tvDevSn.setText(mDevInfo.getSn());
                tvDevMac.setText(mDevInfo.getAddress());

                try {
                    String version = mDevInfo.getVersion().split("_")[0].toUpperCase();
                    tvVersion.setText(version.replace("SD", "").replace("UHD", "").replace("HD", "").replace("WIFI", ""));
                } catch (Exception e) {
                    tvVersion.setText(mDevInfo.getVersion().toUpperCase().replace("SD", "").replace("UHD", "").replace("HD", "").replace("WIFI", ""));
                    e.printStackTrace();
                }

                tvDip.setText(PrintManager2.getInstance().getDipValue(mDevInfo.getName(), mDevInfo.getVersion()));

                int time = PreferenceStore.getInt(this, SPKey.SHUTTIME.getKey() + mDevInfo.getAddress(), 20);
                tvCloseTime.setText(getMinuteStr(time));

                ivCurRSSI.setImageResource(mDevInfo.getWifi_level() >= -40 ? R.drawable.ic_wifi_connected_four :
                        mDevInfo.getWifi_level() >= -60 && mDevInfo.getWifi_level() < -40 ?
                                R.drawable.ic_wifi_connected_three : R.drawable.ic_wifi_connected_two);

                tvCurSSID.setText(!TextUtils.isEmpty(mDevInfo.getWifi_name()) ? mDevInfo.getWifi_name() : "Unknown");

                if (isWifiConnection && !TextUtils.isEmpty(mDevInfo.getWifi_name()) && mWifiListAdapter != null) {
                    List<GetWifiScanListEntity> entityList = mWifiListAdapter.getData();
                    if (entityList != null && entityList.size() > 0) {
                        for (GetWifiScanListEntity entity : entityList) {
                            if (entity == null || TextUtils.isEmpty(entity.getSsid())) {
                                continue;
                            }
                            if (entity.getSsid().equals(mDevInfo.getWifi_name())) {
                                entityList.remove(entity);
                                mWifiListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }

                if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {
                    lvSaveWifi.setVisibility(mDevInfo.getWifi_status() == 1 &&
                            mDevInfo.getSignal() == 1 &&
                            !TextUtils.isEmpty(mDevInfo.getWifi_name()) ? View.VISIBLE : View.GONE);
                } else {
                    lvSaveWifi.setVisibility(mDevInfo.getWifi_status() == 1 &&
                            !TextUtils.isEmpty(mDevInfo.getWifi_name()) ? View.VISIBLE : View.GONE);
                }

                if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {

                    tvDevNetWorkStatus.setText(mDevInfo.getWifi_status() != 1 ||
                            1 != mDevInfo.getSignal() ? "离线" : "WiFi在线");

                    lvWifiNetworkStatus.setVisibility(mDevInfo.getWifi_status() != 1 ||
                            1 == mDevInfo.getSignal() ||
                            2 != mDevInfo.getSignal() ? View.VISIBLE : View.GONE);


                    ivWifiLevel.setVisibility(1 == mDevInfo.getWifi_status() &&
                            1 == mDevInfo.getSignal() ? View.VISIBLE : View.GONE);
                } else {
                    ivWifiLevel.setVisibility(1 == mDevInfo.getWifi_status() ? View.VISIBLE : View.GONE);

                    tvDevNetWorkStatus.setText(1 != mDevInfo.getWifi_status() ? "WiFi离线" : "WiFi在线");

                    lvWifiNetworkStatus.setVisibility(View.VISIBLE);
                }

                tvDevNetWorkStatus.setTextColor(1 == mDevInfo.getUser_bind() ? getResources().getColor(R.color.colorEnableIcon) : getResources().getColor(R.color.color_palette_4));

                ivWifiLevel.setImageResource(mDevInfo.getWifi_level() >= -40 ? R.drawable.ic_wifi_connected_four :
                        mDevInfo.getWifi_level() >= -60 && mDevInfo.getWifi_level() < -40 ?
                                R.drawable.ic_wifi_connected_three : R.drawable.ic_wifi_connected_two);

                lv4GNetworkStatus.setVisibility(mDevInfo.getWifi_status() == 1 &&
                        CommonUtils.getInstance().isTypeTwo(mDevInfo.getSignal()) &&
                        mDevInfo.getName().startsWith("PPG_PC20Ultra") ? View.VISIBLE : View.GONE);

                tvDev4GNetWorkStatus.setText(mDevInfo.getWifi_status() == 1 ?
                        CommonUtils.getInstance().isTypeTwo(mDevInfo.getSignal()) ?
                                "4G在线" : "4G离线" : "离线");

                lvSwitchWifi.setVisibility(mDevInfo.getName().startsWith("PPG_PC20Ultra") ? View.VISIBLE : View.INVISIBLE);

                lvWifiTip.setVisibility(mDevInfo.getName().startsWith("PPG_PC20Ultra") ? View.VISIBLE : View.GONE);

                lv4GNetwork.setVisibility(mDevInfo.getName().startsWith("PPG_PC20Ultra") ? View.VISIBLE : View.GONE);

                if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {

                    int batteryLevel = CommonUtils.getInstance().getLevelByPercent(mDevInfo.getCard_4g_level());

                    iv4GLevel.setImageResource(batteryLevel == 1 ? R.drawable.ic_lead_wifi_signal_weak :
                            batteryLevel == 2 ? R.drawable.ic_lead_wifi_signal_middle : batteryLevel == 3 ?
                                    R.drawable.ic_lead_wifi_signal_good :
                                    R.drawable.ic_lead_wifi_signal_strong);


                    switchWifi.setChecked(mDevInfo.getWifi_mode() == 1);

                    lvSwitchWifi.setSelected(mDevInfo.getWifi_mode() == 1);


                    lvWifiListView.setVisibility(switchWifi.isChecked() ? View.VISIBLE : View.GONE);

                    lvManuallyAddWifi.setVisibility(switchWifi.isChecked() ? View.VISIBLE : View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新设备详情
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mDevInfo != null) {
            mPc20Api.getDeviceDetails(mDevInfo.getSn(), mDevInfo.getAddress(), this);


            if (mDevInfo.getName().startsWith("PPG_PC20Ultra")) {
                mPc20Api.getDeviceStatus(mDevInfo.getSn(), this);
            }
        }
    }

    @Override
    public void onCustomItemClick(GetWifiScanListEntity entity) {

        EventTracker.getInstance().trackEvent("拍印机_网络详情_配置网络");

        String ssid = entity.getSsid();
        String pwd = PreferenceStore.getStringWithDefault(this, "KEY_NAME_PC20_WIFI_INFO" + entity.getSsid() + "_psd", "");
        PC20WifiConfigActivity.launch(this, mDevInfo, ssid, pwd, isBind, mChildId);

        mPc20Api.reportDeviceEvent(devSn, devType, "列表选择WiFi", "网络连接页-选择网络" + ssid + "-连接");
    }

    @OnClick({R.id.iv_back_img, R.id.tv_jump, R.id.tv_look_help, R.id.tv_see_more_info, R.id.tv_device_sn, R.id.iv_edit_name, R.id.tv_customer_service, R.id.tv_refresh, R.id.tv_manually_add_wifi, R.id.lv_connected_wifi, R.id.ll_switch_wifi, R.id.tv_activate_tip, R.id.tv_nano_tip})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view))
            return;

        isSwitchWifiClick = false;
        tvRefresh.setSelected(false);

        boolean canvery = PreferenceStore.getBoolean(this, "OPEN_TEST_MODE", false);

        switch (view.getId()) {
            case R.id.iv_back_img:
                finishCurPage();
                break;
            case R.id.iv_edit_name:
                if (mDevInfo != null) {
                    CustomC50CommonEditPopup customC50CommonEditPopup = new CustomC50CommonEditPopup(this, 0, mDevInfo.getNameTwo(), new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(String result) {
                            showLoading(true);
                            getPc20Api(PC20NewWifiConfigActivity.this).modifyUserSimple(getDevInfo(PC20NewWifiConfigActivity.this).getSn(), getDevInfo(PC20NewWifiConfigActivity.this).getAddress(), result, getDevInfo(PC20NewWifiConfigActivity.this).getVoltage(), getDevInfo(PC20NewWifiConfigActivity.this).getBatteryPower(), -1, "", -1, PC20NewWifiConfigActivity.this);
                        }
                    });

                    new PopupFactory.PopupBuilder(this)
                            .setHasShadowBg(false)
                            .setDismissOnTouchOutside(false)
                            .asCustom(customC50CommonEditPopup)
                            .show();

                }
                break;
            case R.id.lv_connected_wifi:
            case R.id.ll_switch_wifi:
            case R.id.tv_manually_add_wifi:
            case R.id.tv_jump:

                checkPermission(view);

                break;

            case R.id.tv_activate_tip:// sim esim模式切换

                if (canvery) {
                    // 获取当前时间
                    long currentTime = System.currentTimeMillis();

                    // 判断是否超过最小点击间隔
                    if (currentTime - mLastActivateTipClickTime > 5 * 1000) {
                        mLastActivateTipClickTime = currentTime;

                        PrintManager2.getInstance().sendAction(17);

                        showToast("切换到esim卡模式");
                    } else {
                        showToast("操作太频繁，请5秒后再试");
                    }
                }
                break;

            case R.id.tv_nano_tip:// sim esim模式切换

                if (canvery) {
                    // 获取当前时间
                    long currentTime = System.currentTimeMillis();

                    // 判断是否超过最小点击间隔
                    if (currentTime - mLastNanoTipClickTime > 5 * 1000) {
                        mLastNanoTipClickTime = currentTime;

                        PrintManager2.getInstance().sendAction(18);

                        showToast("切换到sim卡模式");
                    } else {
                        showToast("操作太频繁，请5秒后再试");
                    }
                }

                break;
            case R.id.tv_look_help:
                CustomA4WIfFAQSPopup faqsPopup = new CustomA4WIfFAQSPopup(this, "pc20");

                new PopupFactory.PopupBuilder(this)
                        .setDismissOnTouchOutside(false)
                        .setHasShadowBg(false)
                        .setDismissOnBackPressed(false)
                        .setAutoOpenSoftInput(false)
                        .asCustom(faqsPopup)
                        .show();
                break;
            case R.id.tv_refresh:
                long currentTime = System.currentTimeMillis();
                int time = 5 * 1000;
                if (currentTime - mRefreshTime > time) {
                    mRefreshTime = System.currentTimeMillis();

                    if (PrintManager2.getInstance().isDeviceConnected()) {

                        tvRefresh.setSelected(true);
                        tvRefresh.setVisibility(View.INVISIBLE);

                        setWifiListData("", 3);//刷新wifi列表清空
                        PrintManager2.getInstance().requestWifiScan();
                        mWifiHandler.sendEmptyMessageDelayed(4, 20 * 1000);

                        mPc20Api.reportDeviceEvent(devSn, devType, "刷新wifi列表", "网络连接页");

                    } else {
                        showToast("打印机连接失败，请检查打印机状态");
                        finish();
                    }
                }
                break;
            case R.id.tv_see_more_info:
                tvSeeMoreInfo.setSelected(!tvSeeMoreInfo.isSelected());
                tvSeeMoreInfo.setText(tvSeeMoreInfo.isSelected() ? "收起" : "更多设备信息");
                ViewUtils.setTextIcon(this, tvSeeMoreInfo.isSelected() ?
                        R.drawable.ic_shouqi : R.drawable.ic_more, tvSeeMoreInfo);

                mLvVersion.setVisibility(tvSeeMoreInfo.isSelected() ? View.VISIBLE : View.GONE);
                mLvCloseTime.setVisibility(tvSeeMoreInfo.isSelected() ? View.VISIBLE : View.GONE);
                mLvDip.setVisibility(tvSeeMoreInfo.isSelected() ? View.VISIBLE : View.GONE);
                tvService.setVisibility(tvSeeMoreInfo.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_device_sn://复制sn
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("sn", tvDevSn.getText().toString().trim());
                clip.setPrimaryClip(mClipData);
                ToastUtils.show("设备SN已复制");
                break;

            case R.id.tv_customer_service:
                EventTracker.getInstance().trackEvent("PC20_联系客服");
                PrinterHelper.getInstance().showCustomerService(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPC20UserModifyCallback(boolean result, String message, String sn, String mac, int battery, String nickName, int batteryPower, int signal, String iMei, String wifiName, String nameTwo, int shutTime, String version, int wifiConn) {
        try {
            if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }

            if (result) {

                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);

                DevInfo devInfo = null;
                try {
                    Object localData = PreferenceStore.getGenericObject(this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    devInfo = (DevInfo) localData;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(nameTwo)) {
                    mDevInfo.setNameTwo(nameTwo);

                    if (devInfo != null) {
                        devInfo.setNameTwo(nameTwo);
                    }

                    DevInfo currentDevice = PrintManager2.getInstance().getCurrentDevice();
                    if (currentDevice != null) {
                        currentDevice.setNameTwo(nameTwo);
                    }

                    tvDevName.setText(nameTwo);
                } else if (shutTime != -1) {
                    mDevInfo.setShut_time(shutTime);

                    if (devInfo != null) {
                        devInfo.setShut_time(shutTime);
                    }

                    PrintManager2.getInstance().setShutTime(shutTime);
                    PreferenceStore.putInt(this, SPKey.SHUTTIME.getKey() + mDevInfo.getAddress(), shutTime);
                    tvCloseTime.setText(getMinuteStr(shutTime));
                } else if (!TextUtils.isEmpty(version)) {
                    mDevInfo.setVersion(version);

                    if (devInfo != null) {
                        devInfo.setVersion(version);
                    }

                    try {
                        String version2 = mDevInfo.getVersion().split("_")[0].toUpperCase();
                        tvVersion.setText(version2.replace("SD", "").replace("UHD", "").replace("HD", "").replace("WIFI", ""));
                    } catch (Exception e) {
                        tvVersion.setText(mDevInfo.getVersion().toUpperCase().replace("SD", "").replace("UHD", "").replace("HD", "").replace("WIFI", ""));
                        e.printStackTrace();
                    }
                }

                if (devInfo != null) {
                    PreferenceStore.saveObject(this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, devInfo);

                    IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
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
        }
    }

    public String getMinuteStr(int time) {
        String[] arrayStrs = getResources().getStringArray(R.array.shut_time_array);
        int[] nums = {20, 60, 180, 360, 1439, 0};
        for (int i = 0; i < 6; i++) {
            if (time == nums[i]) {
                return arrayStrs[i];
            }
        }

        return arrayStrs[0];
    }

    @Override
    public void onBindPc20DeviceCallback(int result, int id, int isPermanentMember, String message) {
        try {

            disLoading();

            long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            if (result == 1) {
                PreferenceStore.saveObject(this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, mDevInfo);
                PreferenceStore.putBoolean(this, "KEY_PC20_IS_NEED_BIND", false);

                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));

                mLvVersion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrintManager2.getInstance().setCurrentDevice(getDevInfo(PC20NewWifiConfigActivity.this));
                        PreferenceStore.putInt(PC20NewWifiConfigActivity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 15);
                        PreferenceStore.putInt(PC20NewWifiConfigActivity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 15);

                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));

                        IEventBus.post(new EventBusEntity("EVENT_FINISH_DEVICE_ACTIVITY"));

                        IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED", isPermanentMember, 1));

                        ActivityStack.getInstance().backToActivity(Main6Activity.class);
                    }
                }, 200);
            } else {
                showToast(message);
                if (result == 41000 || result == 41001) {
                    PreferenceStore.putBoolean(this, "KEY_PC20_IS_NEED_BIND", false);
                    PreferenceStore.remove(this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    PrintManager2.getInstance().setNeedBind(true);
                    DeviceStore.removeDevice(PC20NewWifiConfigActivity.this, mDevInfo);
                    ActivityStack.getInstance().backToActivity(Main6Activity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPC20DeviceSettingsCallback(boolean result, String message) {
        if (!result) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onGetPc20DeviceDetailsCallback(PC20DeviceDetails entity, String message) {
        try {
            if (entity != null) {
                mDevInfo = new DevInfo();

                int status = Integer.parseInt(entity.getWifi_status());
                int level = entity.getSignal();

                boolean isCard4g = PrintManager2.getInstance().isCard4gDevice(entity.getDevice_name());

                boolean isNormalStatus = false;
                if (isCard4g) {
                    isNormalStatus = level == 1 || level == 2;
                    isNormalStatus = isNormalStatus && status == 1;
                } else {
                    isNormalStatus = status == 1;
                }

                mDevInfo.setCard_4g_mode(entity.getCard_4g_mode());
                mDevInfo.setCard_4g_status(entity.getCard_4g_status());
                mDevInfo.setCard_4g_level(entity.getCard_4g_level());
                mDevInfo.setCard_4g_active_time(entity.getCard_4g_active_time());

                mDevInfo.setWifi_mode(entity.getWifi_mode());
                mDevInfo.setWifi_status(status);
                mDevInfo.setCard_4g_type(entity.getCard_4g_type());
                mDevInfo.setSignal(level);
                mDevInfo.setNiceName(entity.getNick_name());
                mDevInfo.setSn(entity.getDevice_sn());
                mDevInfo.setName(entity.getDevice_name());
                mDevInfo.setNameTwo(entity.getName_two());
                mDevInfo.setAddress(entity.getMac_address());
                mDevInfo.setBattery(entity.getBattery_level());
                mDevInfo.setDeviceId(entity.getDevice_sn());
                mDevInfo.setShut_time(entity.getAuto_shutdown_time());
                mDevInfo.setVersion(entity.getFirmware_version());
                mDevInfo.setWifi(entity.getWifi_name());
                mDevInfo.setUser_bind(isNormalStatus ? 1 : 2);
                mDevInfo.setVoltage(entity.getGrade_id());
                mDevInfo.setBatteryPower(entity.getClass_id());

                mDevInfo.setBind_status(entity.getTotal_bind());
                mDevInfo.setPrintHeadTemperature(entity.getBind_num());

                mDevInfo.setWifi_level(entity.getWifi_level());
                mDevInfo.setWifi_name(entity.getWifi_name());
                mDevInfo.setWifi_status(status);
                mDevInfo.setDevIcon(entity.getDevice_icon());

                PC20DeviceDetails.Bind_info bind_info = entity.getBind_info();
                if (bind_info != null) {
                    mDevInfo.setIs_manage(bind_info.getIs_manage());
                }

                isWifiConnection = (1 == status);
                setDeviceInfoMessage();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                mRefreshLayout.finishRefresh();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
