package com.talralio.apartmentsabc.fragment.tools6;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.adapter.pc20.PC20HomeWrongAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomPC20ActivateDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20AddGroupBottomPopup;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceAlreadyBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20SearchDeviceDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindSuccessDialog;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.AttachPopupView;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.ToolsHomeCardDialog;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

/**
 * Home tool page for the PC20 device. It sends the user into device binding and opens Flutter
 * pages for the selected device, keyed by deviceSn.
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnGetGradeListener, OnPc20CommonListener {
    /**
     * Request code sent with the Bluetooth enable intent. Code that reads the result has to match
     * this same value.
     */
    private static final int REQUEST_ENABLE_BT = 10101;
    /**
     * Both values are in milliseconds. 2 * 60 * 1000 = 120000 ms, which is two minutes, or 24
     * intervals of 5000 ms.
     */
    private static final long CHECK_INTERVAL = 5000;
    private static final long MAX_CHECK_TIME = 2 * 60 * 1000;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_device_name)
    LinearLayout mLlDeviceName;
    @BindView(R.id.ll_ble_status)
    LinearLayout mLlBleStatus;
    @BindView(R.id.img_ble_status)
    ImageView mImgBleStatus;
    @BindView(R.id.tv_ble_status)
    TextView mTvBleStatus;
    @BindView(R.id.ll_wifi_status)
    LinearLayout mLlWifiStatus;
    @BindView(R.id.img_user_avater)
    ImageView mImgUserAvater;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_tips)
    TextView mTvDeviceTips;
    @BindView(R.id.img_ble_more)
    ImageView mImgBleMore;
    @BindView(R.id.img_battery)
    ImageView mImgBattery;
    @BindView(R.id.ll_device_status)
    LinearLayout mLlDeviceStatus;
    @BindView(R.id.img_wifi_status)
    ImageView mImgWifiStatus;
    @BindView(R.id.tv_wifi_device_status)
    TextView mTvWifiDeviceStatus;
    @BindView(R.id.img_4g_status)
    ImageView mImg4GStatus;
    @BindView(R.id.iv_more_print)
    ImageView ivMorePrint;

    @BindView(R.id.ll_common_print)
    LinearLayout mLlCommonPrint;

    @BindView(R.id.tv_graphic_print)
    TextView mTvGraphicPrint;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    @BindView(R.id.yc_card_view)
    YcCardView mYcCardView;

    @BindView(R.id.yc_wrong_learn_card_view)
    YcCardView mYcWrongLearnCardView;

    @BindView(R.id.img_banner)
    ImageView mImgBanner;

    @BindView(R.id.card_view_banner)
    CardView mCardViewBanner;

    @BindView(2131363597)
    ImageView ivWrongTip;
    @BindView(2131367893)
    TextView tvWrongTipPrint;
    @BindView(2131367892)
    TextView tvWrongTip;


    @BindView(2131363000)
    ImageView mImgEdgeLine;
    @BindView(2131363001)
    ImageView mImgEdgeLine2;
    @BindView(2131365091)
    LinearLayout lvNewYear;
    @BindView(2131365092)
    LinearLayout lvNewYear2;

    @BindView(2131365208)
    LinearLayout lvWrongReview;
    @BindView(2131365206)
    LinearLayout lvWrongDeal;
    @BindView(2131365209)
    LinearLayout lvWrongType;
    @BindView(2131365204)
    LinearLayout lvWrongAdd;

    @BindView(2131366445)
    TextView mTvAutoInkRemoval;
    @BindView(2131366446)
    TextView mTvAutoInkRemovalTips;
    @BindView(2131366606)
    TextView mTvCloudWrong;
    @BindView(2131366607)
    TextView mTvCloudWrongTips;
    @BindView(2131366705)
    TextView mTvDailyAssignments;
    @BindView(2131367043)
    TextView mTvLabelPrint;
    @BindView(2131367108)
    TextView mTvMembersNum;
    @BindView(2131367275)
    TextView mTvParentMessage;
    @BindView(2131367316)
    TextView mTvPicPrint;
    @BindView(2131367371)
    TextView mTvPrintSetting;
    @BindView(2131367859)
    TextView mTvWeekCollect;
    @BindView(2131367860)
    TextView mTvWeekReview;
    @BindView(2131367861)
    TextView mTvWeekWrong;
    @BindView(2131364473)
    LinearLayout mLlSpecificFunctions;
    @BindView(2131364579)
    LinearLayout mLlWifiModel;

    private PC20HomeWrongAdapter mAdapter;
    @BindView(2131366909)
    TextView tvGo2Buy;
    private String buyUrl,bannerUri,bbgBannerUri;
    private String chickDevSn;
    private String deviceSn;
    private boolean isVerifyDevice = false;//是否显示认证失败
    private boolean isAutoConnected = false;//是否自动连接ble
    private boolean isConnectPc20Device = false;//是否是pc20设备
    private boolean isConnected = false;//是否已经连接(跳flutter用)
    private boolean isConfigSuccess = false;//是否配网成功
    private boolean isActionPC20DeviceConnected;
    private boolean isCreatedChild;
    private boolean isFirstVisible = true;
    private ServerApi mApi;
    private Pc20Api mPc20Api;
    private Main6Activity mActivity;
    private Fragment mParentFragment;
    private View mRootView;
    /**
     * Starts as an empty list, so a fresh fragment takes the first-bind search path until devices
     * are filled in.
     */
    private List<PC20UserDevicesEntity> mPC20UserDevicesList = new ArrayList<>();
    private PC20SearchDeviceDialog mSearchDevicePopup;
    private CustomConnectSuccessPopup mConnectedSuccessDialog;
    private Pc20BindSuccessDialog mBindSuccessPopup;
    private CustomPC20AddGroupBottomPopup mAddGroupPopup;
    private CustomPC20ActivateDevicePopup mActivateDevicePopup;
    private BindConflictDialog mBoundTipsDialog;
    private PC20DeviceAlreadyBoundTipsDialog mAlreadyBoundTipsDialog;
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;
    private ToolsHomeCardDialog mParent2BindDeviceDialog;
    private Pc20BindDialog mSelectChild2BindDeviceDialog;
    private AttachPopupView attachPopupView;
    private AttachPopupView attachPopupView2;
    private DeviceChildInfoBean.BooksBean result;

    @BindView(2131364299)
    LinearLayout mLlLocalFunction;

    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment.
     */
    private Handler mStatusHandler = new Handler();
    private Runnable mCheckStatusRunnable;
    private long mCheckStartTime;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    @BindView(2131364537)
    LinearLayout mLlTopFunction7;
    private int mCourseId;
    private int mViewId;
    int tabIndex;
    private int mLastHeight = 0;
    @BindView(2131366755)
    TextView mTvDeviceMaxNum;
    @BindView(2131366758)
    TextView mTvDeviceName7;
    @BindView(2131364230)
    LinearLayout mLlFunction;
    @BindView(2131365083)
    LinearLayout mLlMorePrint;
    @BindView(2131367132)
    TextView mTvMorePrint;
    @BindView(2131367338)
    TextView mTvPowTip;
    /**
     * Default binding entry. It passes the type "empty" to the search dialog.
     */
    private void bindDevice() {
        bindDevice("empty");
    }
    /**
     * An index of -1 means no "index" argument is sent to the Flutter page.
     */
    private void openFlutterPage(String pageInfo ) {
        openFlutterPage(pageInfo,-1);
    }

    /**
     * The user must have a phone and a non-empty user id. Otherwise only the login popup is shown.
     */
    private void bindDevice(String type) {
        if(!getUsrPhone() || getUsrId().isEmpty()){

            loginPopup();
            return;
        }
        // Nothing happens unless the permission callback reports true. A denial ends the flow
        // silently.
        PermissionRequester.getInstance().requestPermissions(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if(data) {
                            // When Bluetooth is off, the flow stops after asking to enable it.
                            // Nothing resumes here after enabling, so the user has to start
                            // binding again.
                            if(!PrintManager2.getInstance().isBluetoothEnabled()){
                                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBluetooth, REQUEST_ENABLE_BT);
                                return;
                            }

                            // No known devices means a first bind, so the entry is recorded and
                            // the search dialog is shown. With one or more devices the user goes
                            // to the device list instead.
                            if (mPC20UserDevicesList == null || mPC20UserDevicesList.size() == 0) {
                                PrinterHelper.getInstance().recordBindEntry(mActivity, "首页");
                                // One dialog instance is reused while it exists, so a later call
                                // with a different type keeps the first type until the dialog is
                                // dismissed.
                                if (mSearchDevicePopup == null) {
                                    mSearchDevicePopup = new PC20SearchDeviceDialog(mActivity, type);
                                    mSearchDevicePopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {

                                            // Clearing the field on dismiss lets the next call
                                            // build a fresh dialog with the current type.
                                            mSearchDevicePopup = null;
                                        }
                                    });
                                }

                                // Guards against showing the same dialog twice when binding is
                                // triggered again while it is open.
                                if (!mSearchDevicePopup.isShowing()) {
                                    mSearchDevicePopup.show();
                                }
                            } else {
                                DeviceAll6Activity.launch(mActivity);
                                // 进入设备列表页面
                            }
                        }
                    }
                });

    }


    /**
     * Any exception here is only printed, and the page is not opened.
     */
    private void openFlutterPage(String pageInfo,  int index) {
        try {
            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                // Marks that a Flutter jump was pending when login was required.
                isConnected = true;
                loginPopup();
                return;
            }
            // A page is opened only for a selected device. An empty deviceSn shows a toast and
            // stops.
            if (TextUtils.isEmpty(deviceSn)) {

                ToastUtils.show("请先选择设备");
                return;
            }

            HashMap<String, Object> params = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getUserParams(mActivity));
            params.put("deviceSn", deviceSn);
            // -1 is used when no child id is stored. The device info key is built from it, e.g.
            // child 42 reads "KEY_PC20_CURRENT_DEVICE_INFO42" and no child reads
            // "KEY_PC20_CURRENT_DEVICE_INFO-1".
            final long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);

            final DevInfo info = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
            // With no stored device info, mac_address is still sent, as an empty string.
            String deCodedMac = "";
            if(info != null){
                deCodedMac = info.getAddress();
            }
            params.put("mac_address", deCodedMac);
            if (index != -1) {
                params.put("index", index);
            }

            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName(pageInfo)
                    .arguments(params)
                    .opaque(false)
                    .build();
            FlutterBoost.instance().open(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
