package com.talralio.apartmentsabc.activity.device;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.C1InputDeviceNumberDialog;
import com.talralio.apartmentsabc.adapter.tools7.DeviceItem7Adapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomCupBleConnectingBindPopup;
import com.talralio.apartmentsabc.views.dialog.EpenDeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.ChildSelectDialog;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.vocabularyCard.DeviceImeiBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.dialog.LoadingDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.clj.fastble.data.BleDevice;
import com.idlefish.flutterboost.FlutterBoost;
import java.util.ArrayList;
import java.util.List;

import javax.jmdns.JmDNS;
import me.devilsen.czxing.view.ScanListener;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener,
        View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi,
        NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {
    private PrintTestConfig mConfig;
    private boolean mIsEpenNewBindFlow;
    private long mEpenBindChildId;
    private DeviceImeiBean mDeviceImeiBean;

    private EpenDeviceOtherBoundTipsDialog mEpenOtherBoundTipsDialog;

    private BleDevice mBluetoothDevice;
    private NewA4BluetoothListAdapter mAdapter;


    private NewHpListAdapter mHpAdapter;

    private String mConnectAddress;
    private String mBleScanResult;
    private boolean showIsalertPop;

    private LoadingDialog mLoadDialog;

    //region 控件
    @BindView(R.id.lv_scan)
    LinearLayout lvScan;
    //endregion

    //region 成员变量
    private ArrayList<DevInfo> mDevices;
    private List<DevInfo> mDevicesList = new ArrayList<>();
    private int mTempAction = -1;
    private YinJiYunApiClient mBoxApi;
    private ServerApi mApi;
    private JmDNS mJmdns;
    private String mScanResult;
    private String mTempScanResult;
    private ImageView ivHpEmptyImg;
    private LottieAnimationView ivHpSearch2;
    private boolean isCupDeviceConnectClick;
    private boolean isShowChgModelToast;
    private boolean mIsGoingType;
    private EpenApi mEpenApi;
    private PC20GroupHasEntity mEpenGroupHasEntity;
    private ChildSelectDialog mSelectChild2BindDeviceDialog;
    private String mEpenQrData;
    private CallPhoneDialog mUnauthorizedTipsDialog;
    private WifiManager.MulticastLock lock;
    private boolean isWifiCofigConnect;
    private DeviceItem7Adapter mDeviceItemAdapter;
    private long currentSecond = 0;
    private CustomCupBleConnectingBindPopup mCupBleConnectingBindPopup;
    boolean isForceSmallsize = true;
    /**
     * Bound to the main looper, so posted updates run on the UI thread whatever thread posts them.
     */
    private Handler mDeviceUpdateHandler = new Handler(Looper.getMainLooper());
    //endregion

    private void autoPrintTestPage(boolean isA4Type, DevInfo devInfo, boolean isModeType) {


        // Returning here skips the reward step, so onBackClick is never reached and the screen
        // stays open.
        if (devInfo == null) return;
        if (TextUtils.isEmpty(devInfo.getSn())) return;
        // The key is the base key plus the serial number, so the first-connect state is kept per
        // printer, and a printer with no stored value counts as a first connect.
        boolean isFirstConnect = PreferenceStore.getBoolean(this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + devInfo.getSn(), true);
        Logger2.log("是否是第一次连接:" + isFirstConnect);
        // Offline or repeat connects skip the config query and go straight to the reward step, so
        // a slow or failed lookup only delays first connects that have a network.
        if (isFirstConnect && NetworkUtils.isNetworkAvailable(this)) {
            final String appId = AppHelper.getDeviceUuid(this);
            ServerApi serverApi = new ServerApi(this);
            //打印机首次连接的时候，查询打印测试页配置
            serverApi.getPrintTestConfigDefault(devInfo.getSn(), devInfo.getMac(), appId, new OnCommonListener() {

                @Override
                public void onGetPrintTestConfig(PrintTestConfig config) {
                    mConfig = config;
                    // A null config takes the else branch, so a missing config means no test page.
                    // The guide is shown only when either hand flag equals exactly 1.
                    if (config != null && (config.getA40_hand() == 1 || config.getCtj_hand() == 1)) {
                        //首次连接且已配置错题机打印测试页，触发打印测试页
                        Logger2.log("首次连接且已配置错题机打印测试页，触发打印测试页");
                        // The type passed to the guide is 3 for A4 and 0 otherwise. It is fixed by
                        // the caller, not read from the screen type.
                        showPaperLoadGuideDialog(DeviceAll6Activity.this, config, isA4Type ? 3 : 0,
                                new OnCommonListener() {
                                    @Override
                                    public void onFinish() {
                                        if (isModeType) {
                                            // In mode type the A4 check is left out, so the order
                                            // C1 (1), then A40 (15), then 0 applies. The first
                                            // match wins, so a device reporting both C1 and A40
                                            // gets 1.
                                            deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2.getInstance().isA40Screen() ? 15 : 0,
                                                    new OnCustomItemClickListener<String>() {
                                                        @Override
                                                        public void onCustomItemClick(String item) {
                                                            // Each path ends by leaving the screen once the
                                                            // reward step reports back.
                                                            onBackClick();
                                                        }
                                                    });
                                        } else {
                                            // Outside mode type, A4 (3) is checked after C1 and
                                            // A40. For example, a device that is only A4 gets 3,
                                            // and one that is both A40 and A4 gets 15.
                                            deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2.getInstance().isA40Screen() ? 15 : PrintManager2.getInstance().isA4Screen() ? 3 : 0,
                                                    new OnCustomItemClickListener<String>() {
                                                        @Override
                                                        public void onCustomItemClick(String item) {
                                                            onBackClick();
                                                        }
                                                    });
                                        }
                                    }
                                });
                    } else {
                        //首次连接未配置错题机打印测试页，不触发打印测试页
                        if (isModeType) {
                            deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2
                                            .getInstance().isA40Screen() ? 15 : 0,
                                    new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String item) {
                                            onBackClick();
                                        }
                                    });
                        } else {
                            deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2
                                            .getInstance().isA40Screen() ? 15 : PrintManager2.getInstance().isA4Screen() ? 3 : 0,
                                    new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String item) {
                                            onBackClick();
                                        }
                                    });
                        }
                    }
                }
            });
        } else {
            //非首次连接或网络不可用
            if (isModeType) {
                deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2.getInstance().isA40Screen() ? 15
                                : 0,
                        new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String item) {
                        onBackClick();
                    }
                });
            } else {
                deviceConnect4GainVip(PrintManager2.getInstance().isC1Screen() ? 1 : PrintManager2.getInstance()
                                .isA40Screen() ? 15 : PrintManager2.getInstance().isA4Screen() ? 3 : 0,
                        new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String item) {
                        onBackClick();
                    }
                });
            }
        }
    }

    private void alertInput() {

        // The going-type flow is logged against the activity Flutter reports as current, not this
        // one.
        if (mIsGoingType) {
            AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_tianjia", "C1_\u8fde\u63a5_\u8bbe\u5907\u7801\u6dfb\u52a0\u8bbe\u5907");
        } else {
            AnalyticsTracker.getInstance().onEvent(this, "c1_sb_shebeima", "C1_\u8bbe\u5907\u7ba1\u7406_\u8bbe\u5907\u7801\u6dfb\u52a0\u8bbe\u5907");
        }
        C1InputDeviceNumberDialog c1InputDeviceNumberDialog = new C1InputDeviceNumberDialog(this);
        c1InputDeviceNumberDialog.setOnAddClickListener(new C1InputDeviceNumberDialog.OnAddClickListener() {
            @Override
            public void onCloseClick() {
                // Closing the input dialog simulates a tap on the scan row, which sends the user
                // back to scanning.
                lvScan.performClick();
            }

            @Override
            public void onItemClick(String pass) {
                String trim = pass.trim();
                // 设备码为4位
                if (TextUtils.isEmpty(trim) || trim.length() != 4) {
                    return;
                }
                // The trimmed code is the whole query string. For example, "1234" gives a URL
                // ending in "?1234".
                String url = "http://dc1.printer-host.example?" + trim;
                // The dialog is dismissed and the model changed only when upDataDev accepts the
                // URL.
                if (upDataDev(url)) {
                    if (c1InputDeviceNumberDialog != null) {
                        c1InputDeviceNumberDialog.dismiss();
                    }
                    // new Handler() binds to the calling thread's looper. The one-second delay
                    // pushes the model change past the dismissal.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Model 4 is stored both in preferences and through PrinterHelper
                            // before the events go out, so listeners see the new model.
                            PreferenceStore.putInt(DeviceAll6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 4);
                            PrinterHelper.getInstance().saveConnectedDevice(DeviceAll6Activity.this, 4);
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            IEventBus.post(new EventBusEntity("EVENT_SHOW_C1_HOME"));
                            // After the reward step, the activity itself is finished rather than
                            // going through onBackClick.
                            deviceConnect4GainVip(4, new OnCustomItemClickListener<String>() {
                                @Override
                                public void onCustomItemClick(String item) {
                                    finish();
                                }
                            });
                        }
                    }, 1000);
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        // Back and outside taps cannot close the popup, so the dialog's own close and add actions
        // are the only ways out. The keyboard opens at once.
        builder.dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .autoOpenSoftInput(true);
        builder.asCustom(c1InputDeviceNumberDialog)
                .show();
    }

    /**
     * 绑定设备，设备信息不完整时绑定失败
     */
    private void bindDevice(DevInfo devInfo) {
        // All four fields must be non-empty. The plan result is delivered back to this activity as
        // an IVocabularyCardApi.
        if (!TextUtils.isEmpty(devInfo.getSn()) && !TextUtils.isEmpty(devInfo.getName())
                && !TextUtils.isEmpty(devInfo.getVersion()) && !TextUtils.isEmpty(devInfo.getSeries())) {
            new VocabularyCardApi(this).getDevicePlan(devInfo.getSn(), devInfo.getName(),
                    devInfo.getVersion(), devInfo.getSeries(), this);
        } else {
            Logger2.logError("\u7ed1\u5b9a\u5931\u8d25");
            // The failure is logged every time, but the analytics event is sent only for type-six
            // machines.
            if (PrinterHelper.getInstance().isTypeSixMachine(this)) {
                AnalyticsTracker.getInstance().onEvent(this, "bdf_sm_fail", "\u80cc\u591a\u5206_\u626b\u7801\u7ed1\u5b9a\u5931\u8d25");
            }
        }
    }

    /**
     * 将点读笔绑定到指定孩子
     */
    private void bindEpenDevice(long childId) {
        // The flag and child id are set before the request so they are already in place when the
        // bind result arrives.
        mIsEpenNewBindFlow = true;
        this.mEpenBindChildId = childId;
        showLoading(false);
        // Uses the QR data from the last scan, so mEpenQrData must be set before this is called.
        mEpenApi.bindEpen(childId, mEpenQrData, this);
    }

    /**
     * 切换设备
     */
    private void chgDevice(DevInfo devInfo, int modelType) {
        showLoading4DeviceAll(false);
        // The hint applies only to a small-size device, with the pop flag on, and model types 5, 6
        // or 7.
        if (PrintManager2.getInstance().isSmallSizeDevice(devInfo) && showIsalertPop
                && (modelType == 5 || modelType == 6 || modelType == 7)) {
            SPKey hintKey = SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT;
            // 只提示一次
            if (!PreferenceStore.getBoolean(this, hintKey.getKey(), false) && isForceSmallsize) {
                PreferenceStore.putBoolean(this, hintKey.getKey(), true);
                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
            }
        }
        // The switch runs 500 ms later, after the loading view and any hint event, and always runs
        // even when no hint is shown.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                PrintManager2.getInstance().switchDevice(devInfo);
            }
        }, 500L);
    }

}
