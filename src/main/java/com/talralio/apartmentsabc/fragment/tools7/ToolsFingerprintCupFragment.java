/*
 * Shows a water cup's drinking data on one card: today's amount and drink count, fingerprint
 * count, a doll animation, reminder icons and a seven-bar weekly chart. The card's taps lead
 * through login, location, permission and Bluetooth checks to popups or to Flutter pages opened
 * with FlutterBoost. Two stores of device state are kept in step: PrintManager2's in-memory
 * device, and the DevInfo cached in preferences under KEY_CUP_CURRENT_DEVICE_INFO plus the current
 * child id. onLoginState loads the child's cups from FamilyApi, caches one, then requests its
 * index data, which onStartIndexCallback draws; setEmptyDataContent draws the placeholder state
 * instead. Connection, unbind, reminder and upgrade results arrive as EventBus events in onEvent,
 * while an RxJava timer retries the connection every 41 seconds and a Handler rotates a tip every
 * 10 seconds until onDestroy stops both.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.CustomRoundProgressBar2;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.dialog.BluetoothConnectionCheckBoxDialog;
import com.talralio.apartmentsabc.views.dialog.BluetoothConnectionTipDialog;
import com.talralio.apartmentsabc.views.dialog.CupBindDialog;
import com.talralio.apartmentsabc.views.dialog.CupSearchDeviceDialog;
import com.talralio.apartmentsabc.views.dialog.CustomCupBleConnecting4FlutterPopup;
import com.talralio.apartmentsabc.views.dialog.CustomCupBleConnectingBindPopup;
import com.talralio.apartmentsabc.views.dialog.CustomCupBleConnectingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomCupBluetoothUnlockingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomCupDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomFingerCupBindFailedPopup;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentCupPopup;
import com.talralio.apartmentsabc.views.dialog.CustomWaterReminderSettingPopup;
import com.talralio.apartmentsabc.views.dialog.FingerCupBindSuccessDialog;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.FamilyApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.cup.CupIndexEntity;
import com.talralio.common.bean.cup.ToyInfoEntity;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.CupUserDevicesEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.zyp.cardview.YcCardView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.BleConnectManager;
import unnamed.ClickUtils;
import unnamed.DateFormatter;
import unnamed.DateUtil2;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * Passes itself as the OnCupCallbackListener to FamilyApi.getStartIndex and
 * getStartIndexWithAction, so every index request made in this class ends in onStartIndexCallback
 * below, with or without an action string.
 */
public class ToolsFingerprintCupFragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnCupCallbackListener {
    /**
     * Preference key for the remembered state of the checkbox in the Bluetooth prompt. It is read
     * with a default of true, so the box starts ticked until the user unticks it once, and each
     * button press stores the box's state again.
     */
    public static final String SP_KEY_NO_REMIND_CHECKBOX_DEFAULT = "cup_no_remind_today_history_default";
    /**
     * Preference key holding the yyyy-MM-dd day on which the user chose not to be reminded; when
     * it equals today's formatted date, the history tiles open their pages without asking to
     * connect.
     */
    public static final String SP_KEY_NO_REMIND_TODAY_HISTORY = "cup_no_remind_today_history";
    /**
     * Preference flag set just before the enrolment page opens. initData, the pending check in
     * onResume and the ACT_PUP refresh event each clear it; the last two then reload with action
     * refresh, which can open the doll activation dialog.
     */
    public static final String SP_KEY_PENDING_FINGER_ENROLL = "cup_pending_finger_enroll";

    @BindView(R.id.yc_cardview)
    YcCardView mYcCardView;
    @BindView(R.id.tv_drinking_frequency)
    TextView mTvDrinkingFrequency;
    /**
     * Ring progress set from CupIndexEntity.getLv_ml when data arrives, and reset to 0 by
     * setEmptyDataContent.
     */
    @BindView(R.id.rroundProgressBar)
    CustomRoundProgressBar2 mRroundProgressBar;
    @BindView(R.id.tv_todayProgress)
    TextView mTvTodayProgress;
    @BindView(R.id.tv_todayProgress_detail)
    TextView mTvTodayProgressDetail;
    @BindView(R.id.tv_todayProgress_tip)
    TextView tvTodayProgressTip;
    @BindView(R.id.tv_fingerprint_count)
    TextView mTvFingerprintCount;
    /**
     * The seven bars are gathered into progressBars in initView in the order 1 to 7, so
     * progressBar1 is index 0 of both chart renderers.
     */
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.progressBar5)
    ProgressBar progressBar5;
    @BindView(R.id.progressBar6)
    ProgressBar progressBar6;
    @BindView(R.id.progressBar7)
    ProgressBar progressBar7;
    /**
     * Gathered into tvDateList in initView in the same order as the bars, so label i always sits
     * under bar i.
     */
    @BindView(R.id.tv_date_1)
    TextView tvDate1;
    @BindView(R.id.tv_date_2)
    TextView tvDate2;
    @BindView(R.id.tv_date_3)
    TextView tvDate3;
    @BindView(R.id.tv_date_4)
    TextView tvDate4;
    @BindView(R.id.tv_date_5)
    TextView tvDate5;
    @BindView(R.id.tv_date_6)
    TextView tvDate6;
    @BindView(R.id.tv_date_7)
    TextView tvDate7;
    /**
     * Example label shown only in the empty state without a cup; it is hidden as soon as index
     * data arrives or the account has a cup.
     */
    @BindView(R.id.tv_example)
    TextView mTvExample;
    @BindView(R.id.tv_update_time)
    TextView mTvUpdataTime;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    /**
     * Second device-name label; setDeviceName7Status hides it whenever the name given is empty.
     */
    @BindView(R.id.tv_device_name_7)
    TextView mTvDeviceName7;
    /**
     * Lottie view that loops the doll's drinking animation loaded from a URL; setEmptyDataContent
     * cancels it.
     */
    @BindView(R.id.img_doll_skin)
    LottieAnimationView mImgDollSkin;
    /**
     * This skin container and the GIF container below are toggled as a pair, so exactly one of
     * them is visible after any redraw.
     */
    @BindView(R.id.ll_toy_doll_skin)
    ConstraintLayout mLlToyDollSkin;
    @BindView(R.id.ll_toy_gif)
    ConstraintLayout mLlToyGif;
    /**
     * Visible only when the parent fragment is a ToolsFragment7, together with the wrong-function
     * row and the separator line; initView decides.
     */
    @BindView(R.id.ll_top_function)
    LinearLayout mLlTopFunction7;
    @BindView(R.id.ll_wrong_function_7)
    LinearLayout mLlWrongFunction7;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Receives banner images each time the fragment becomes visible; an empty result keeps
     * whatever it already shows.
     */
    @BindView(R.id.banner)
    HomeConner banner;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_home_fragment_pc)
    LinearLayout mLlFunction;
    /**
     * Both new-year strips switch to their alternate backgrounds when the ISNEWYEAR preference
     * flag is true, and are hidden entirely in the embedded layout.
     */
    @BindView(R.id.lv_new_year)
    LinearLayout lvNewYear;
    @BindView(R.id.lv_new_year_2)
    LinearLayout lvNewYear2;
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;
    /**
     * Underlined login link; onUnLoginState shows it and onLoginState hides it.
     */
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    /** 分隔线ImageView */
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    /** 指纹杯绑定按钮（无设备数据时显示） */
    @BindView(R.id.tv_bind_fingerprint_cup)
    TextView mTvBindFingerprintCup;
    /** 水提醒-饮水提醒 */
    @BindView(R.id.iv_bubbling_tip_running)
    ImageView ivWaterTipRunning;
    /** 水提醒-吃药监测 */
    @BindView(R.id.iv_drugs_monitoring_tip_running)
    ImageView ivDrugsTipRunning;
    /** 水提醒-自定义提醒 */
    @BindView(R.id.iv_custom_reminder_tip_running)
    ImageView ivCustomTipRunning;
    /**
     * Connection row: updateBleConnectStatus sets its selected state and text, while
     * setEmptyDataContent, onStartIndexCallback and chickLoginStatus decide whether it is visible
     * at all.
     */
    @BindView(R.id.ll_ble_connect_status)
    LinearLayout mLlBleConnectStatus;
    @BindView(R.id.iv_ble_connect_icon)
    ImageView mIvBleConnectIcon;
    @BindView(R.id.tv_ble_connect_status)
    TextView mTvBleConnectStatus;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //变量
    private View mRootView;
    /**
     * Last measured root height. The layout listener updates it, EVENT_APP_ONPAUSE stores it under
     * height_<tabIndex>, and onResume passes it to AppHelper.checkPageHeight; 0 means no layout
     * pass has been measured yet.
     */
    private int mLastHeight = 0;
    /**
     * Filled once in initView with the seven bars; both chart renderers index it in step with
     * tvDateList, so the two lists must keep the same length and order.
     */
    private List<ProgressBar> progressBars = new ArrayList<>();
    private List<TextView> tvDateList = new ArrayList<>();
    /**
     * Banner client created in initView from the host activity; used on every visibility change
     * and for the VIP report.
     */
    private ServerApi mApi;
    /**
     * Cup client for the child's device list, index data and binding; its callbacks come back
     * either to anonymous listeners or to this fragment.
     */
    private FamilyApi mCupApi;
    private boolean isFirstInto;
    /**
     * One-shot flag set by EVENT_REBIND_CUP; the next EVENT_ACTION_BIND_CHILD_SELF_DONE resets it
     * to false before reading its payload, so each rebind request leads to at most one bind.
     */
    private boolean isCreatedChild;
    /**
     * Tab position read from the labelIndex argument in initData, 0 when absent; it forms the
     * preference key height_<tabIndex> and goes to checkPageHeight.
     */
    private int tabIndex;

    /**
     * Stores the tab index in the arguments bundle under labelIndex, where initData reads it back;
     * arguments survive fragment re-creation, unlike a constructor field.
     */
    public static ToolsFingerprintCupFragment newInstance(int index) {
        ToolsFingerprintCupFragment tf = new ToolsFingerprintCupFragment();
        Bundle b = new Bundle();
        b.putInt("labelIndex", index);
        tf.setArguments(b);
        return tf;
    }
    /**
     * Set in onAttach; initView chooses between the stand-alone and the embedded layout from
     * whether this is a ToolsFragment7.
     */
    private Fragment mParentFragment;
    /**
     * Host activity, assumed to be a Main6Activity; set in onCreate and re-read by
     * isLocationServiceEnabled when still null. Dialogs, preferences and Flutter parameters all go
     * through it.
     */
    private Main6Activity mActivity;
    /**
     * Search dialog for a first binding; its dismiss listener nulls the field. While it is
     * showing, onEvent ignores every BLE result and the reconnect timer skips its tick.
     */
    private CupSearchDeviceDialog mCupSearchDeviceDialog;
    private FingerCupBindSuccessDialog mBindSuccessPopup;
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;
    private BindConflictDialog mBoundTipsDialog;
    private CustomFingerCupBindFailedPopup mFingerCupBindFailedPopup;
    /**
     * Connecting popup for EVENT_CONNECT_FINGERPRINTCUP_DEVICE; non-null only until its dismiss
     * callback runs. While it shows, the timer does not retry and setEmptyDataContent leaves
     * PrintManager2's device in place.
     */
    private CustomCupBleConnectingPopup mCustomCupBleConnectingPopup;
    /**
     * Connecting popup used by the two Bluetooth prompt dialogs; a new one is built only when none
     * is showing, and onEvent's connect-failure toast depends on this field holding a popup that
     * is no longer shown.
     */
    private CustomCupBleConnectingBindPopup mCustomCupBleConnectingBindPopup;
    /**
     * Checked in the EVENT_ACTION_BIND_CHILD_SELF_DONE branch, which returns early while it is
     * null.
     */
    private PC20GroupHasEntity mPC20GroupHasEntity;
    private CupBindDialog mSelectChild2BindDeviceDialog;
    /**
     * 返回后是否需要重新获取数据（从提醒设置页面返回时为true）
     */
    private boolean mNeedRefreshOnReturn = false;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //通用方法
    /**
     * 打开Flutter页面，自动添加公共参数及当前设备信息
     *
     * @param pageName    Flutter页面名称
     */
    private void openFlutterPage(String pageName) {
        // Starts from the common request params for the current device type, adds the cached cup's
        // address, name, sn and is_manage when one is cached, and always the current child id,
        // which is -1 when none is stored. Any exception is printed and the page is not opened.
        try {
            HashMap<String, Object> rp = AppHelper.buildRequestParams(mActivity,PrinterHelper.getInstance().getDeviceType(mActivity));
            long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo curDevInfo = getSavedDevInfo();
            if (curDevInfo != null) {
                rp.put("macAddress", curDevInfo.getAddress());
                rp.put("deviceName", curDevInfo.getName());
                rp.put("deviceSn", curDevInfo.getSn());
                rp.put("is_manage", curDevInfo.getIs_manage());
            }
            // Only the fingerprint-enrolment page receives isBind=1 on top of the shared
            // parameters.
            if ("waterAddFingerprintPage".equals(pageName)) {//录入指纹新增参数
                rp.put("isBind", 1);
            }
            rp.put("childId", childId);
            openFlutterPage(pageName, rp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the named Flutter page through FlutterBoost with the given map as its arguments;
     * opaque(false) asks for a non-opaque route, so the page can draw over this screen.
     */
    private void openFlutterPage(String pageName,HashMap<String,Object> rp) {
        FlutterBoostRouteOptions lOptions = new FlutterBoostRouteOptions.Builder()
                .pageName(pageName)
                .arguments(rp)
                .opaque(false)
                .build();
        FlutterBoost.instance().open(lOptions);
    }

    /**
     * 当前保存的指纹杯设备：优先取内存中的指纹杯设备，否则取当前孩子缓存的设备信息
     */
    private DevInfo getSavedDevInfo() {
        // PrintManager2's in-memory device wins only when isW40W50Device accepts it; otherwise the
        // DevInfo cached for the current child is read, for example under
        // KEY_CUP_CURRENT_DEVICE_INFO-1 when no child id is stored. A null result means no cup is
        // known.
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && PrintManager2.getInstance().isW40W50Device(devInfo)) {
            return devInfo;
        }
        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        return PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
    }

    /**
     * 经典蓝牙连接检查方法
     * 检查登录状态、设备绑定状态，蓝牙未连接时弹出连接提示弹窗
     * 用于水提醒等需要蓝牙连接的操作
     */
    private boolean checkBluetoothForAction(Runnable lRunnable) {
        // 1. 检查登录状态和设备绑定
        if (checkLoginAndBindStatus()) {
            // A true result tells the caller to stop: the login popup or the bind toast has
            // already been shown.
            return true;
        }

        // 2. 检查蓝牙是否已连接，未连接时弹出蓝牙连接弹窗
        if (!isBluetoothConnected()) {
            // The runnable is handed on to the connecting popup and runs only after a successful
            // connection, so the caller's action resumes there rather than here.
            showBluetoothConnectionTip(lRunnable);
            return true;
        }

        // False only when logged in, a cup is cached and its cached flag says connected; the
        // caller may then act directly.
        return false;
    }

    /**
     * 专用的蓝牙检查方法，支持"不再提醒今日"功能
     * 用于统计、打卡等功能
     */
    private boolean checkBluetoothForHistoryPage(String pageType, Runnable lRunnable) {
        // 1. 检查登录状态和设备绑定
        if (checkLoginAndBindStatus()) {
            // Same login and binding gate as checkBluetoothForAction; a true return always means
            // the caller must not open its page itself.
            return true;
        }

        // 2. 检查蓝牙是否已连接
        if (!isBluetoothConnected()) {
            // 检查是否勾选了"不再提醒今日"
            if (isNoRemindToday()) {
                // 勾选了，直接打开历史数据页面
                if ("clock_in".equals(pageType)) {
                    // Today's no-remind choice opens the history page straight away even though
                    // the cup is offline; returning true keeps the caller from opening it a second
                    // time.
                    openFlutterPage("waterClockInPage");
                } else if ("frequency".equals(pageType)) {
                    openFlutterPage("waterStatisticsPage");
                }
                return true;
            }

            // 未勾选，显示带 CheckBox 的连接提示弹窗
            showBluetoothConnectionWithCheckBox(pageType, lRunnable);
            // Without today's choice the prompt offers both connecting and viewing history; the
            // runnable is replayed only after a successful connection.
            return true;
        }

        // False means the cup is connected and the caller opens the page itself.
        return false;
    }

    /**
     * 检查登录状态和设备绑定状态
     */
    private boolean checkLoginAndBindStatus() {
        // 检查登录状态
        if (TextUtils.isEmpty(getUsrId()) || !getUsrPhone()) {
            // Logged in here requires both a non-empty user id and getUsrPhone() returning true;
            // failing either shows the login popup.
            loginPopup();
            return true;
        }

        // 检查设备信息
        DevInfo curDevInfo = getSavedDevInfo();
        if (curDevInfo == null) {
            // A logged-in user without any cached cup gets this toast, and the caller stops.
            showToast("请先绑定指纹杯");
            return true;
        }

        return false;
    }

    /**
     * 判断蓝牙是否已连接
     */
    private boolean isBluetoothConnected() {
        // Reads only the cached connect flag, which onEvent's connect and disconnect branches and
        // onCreate keep up to date; no Bluetooth query is made here.
        DevInfo curDevInfo = getSavedDevInfo();
        return curDevInfo != null && curDevInfo.isCurrentConnectStatus();
    }

    /**
     * 检查系统定位服务是否已开启
     *
     * @param silent 为 true 时不弹 toast、不跳转设置页，仅返回结果（供定时轮询使用）
     */
    private boolean isLocationServiceEnabled(boolean silent) {
        // Re-reads the host activity when the field is still null, since the system service lookup
        // below needs a context.
        if (mActivity == null) mActivity = (Main6Activity) getActivity();
        android.location.LocationManager lm = (android.location.LocationManager)
                mActivity.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Either the network provider or the GPS provider being on counts as location enabled.
        boolean enabled = lm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER) ||
                lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        if (!enabled) {
            Logger2.warn("系统定位服务未开启，BLE 扫描/连接将失败");
            // The reconnect timer passes silent=true, so a background tick never opens the
            // settings screen; taps pass false and get a toast plus the system location settings
            // page.
            if (!silent) {
                showToast("请先打开手机定位服务以搜索蓝牙设备");
                // 跳转到系统定位设置页
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
        return enabled;
    }

    /**
     * 显示带"不再提醒今日"复选框的蓝牙连接提示弹窗
     */
    private void showBluetoothConnectionWithCheckBox(String pageType, Runnable lRunnable) {
        // 读取缓存的"记住选择"状态（同时作为"不再提醒今日"的初始值）
        boolean cachedDefault = getNoRemindCheckboxDefault();

        // Both buttons first store the checkbox as the next default and, when ticked, today's
        // date, so either choice can silence the prompt for the rest of the day.
        BluetoothConnectionCheckBoxDialog customPopup = new BluetoothConnectionCheckBoxDialog(mActivity, cachedDefault, new BluetoothConnectionCheckBoxDialog.OnBtCheckBoxClickListener() {
            @Override
            public void onConnectClick(boolean isChecked) {
                // 保存"记住选择"状态（供下次读取）
                saveNoRemindCheckboxDefault(isChecked);
                // 保存"不再提醒今日"
                saveNoRemindToday(isChecked);

                // Connecting stops here when location is off; the non-silent check has already
                // opened the location settings.
                if (!isLocationServiceEnabled(false)) {
                    return;
                }
                // Request code 0 is the one every tap-driven flow in this class uses; nothing
                // happens unless the callback reports authorized.
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAuthorized) {
                        if (isAuthorized) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                // 显示正常的连接弹窗
                                if (mCustomCupBleConnectingBindPopup == null || !mCustomCupBleConnectingBindPopup.isShow()) {
                                    // A new connecting popup is built only when no popup exists or
                                    // the last one is no longer shown, so repeated taps do not
                                    // stack popups.
                                    mCustomCupBleConnectingBindPopup = new CustomCupBleConnectingBindPopup(mActivity);
                                    DevInfo devInfo = getSavedDevInfo();
                                    mCustomCupBleConnectingBindPopup.setDeviceInfo(devInfo);
                                    mCustomCupBleConnectingBindPopup.setFromClickEvent(true);
                                    mCustomCupBleConnectingBindPopup.setOnConnectionSuccessListener(new CustomCupBleConnectingBindPopup.OnConnectionSuccessListener() {
                                        @Override
                                        public void onConnectionSuccess() {
                                            // The deferred action, for example opening
                                            // waterStatisticsPage, runs only after the connection
                                            // succeeds; a failed connection drops it.
                                            if (lRunnable != null) lRunnable.run();
                                        }
                                    });
                                    PopupHelper.showPopupWithCallback(mActivity, mCustomCupBleConnectingBindPopup, new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            // Clearing the field on dismiss lets the next tap
                                            // build a fresh popup, and makes onEvent's
                                            // failure-toast check see no popup.
                                            mCustomCupBleConnectingBindPopup = null;
                                        }
                                    });
                                }
                            } else {
                                // 打开系统自带的蓝牙请求界面
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // The answer comes back to onActivityResult under
                                // REQUEST_ENABLE_BT; the deferred runnable is not replayed from
                                // there.
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
            }

            // Opens the offline history page without connecting; a pageType other than clock_in or
            // frequency opens nothing.
            @Override
            public void onHistoryDataClick(boolean isChecked) {
                // 保存"记住选择"状态
                saveNoRemindCheckboxDefault(isChecked);
                // 保存"不再提醒今日"状态
                saveNoRemindToday(isChecked);

                // 打开历史数据页面
                if ("clock_in".equals(pageType)) {
                    openFlutterPage("waterClockInPage");
                } else if ("frequency".equals(pageType)) {
                    openFlutterPage("waterStatisticsPage");
                }
            }
        });
        PopupHelper.showPopup(mActivity, customPopup);
    }

    /**
     * 显示蓝牙连接提示弹窗
     */
    private void showBluetoothConnectionTip(Runnable lRunnable) {
        // Same connect flow as the checkbox prompt but with nothing remembered; cancelling does
        // nothing and drops the deferred action.
        BluetoothConnectionTipDialog customPopup = new BluetoothConnectionTipDialog(mActivity, new BluetoothConnectionTipDialog.OnBtTipClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConnectClick() {
                if (!isLocationServiceEnabled(false)) {
                    return;
                }
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAuthorized) {
                        if (isAuthorized) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                // 显示正常的连接弹窗
                                if (mCustomCupBleConnectingBindPopup == null || !mCustomCupBleConnectingBindPopup.isShow()) {
                                    mCustomCupBleConnectingBindPopup = new CustomCupBleConnectingBindPopup(mActivity);
                                    DevInfo devInfo = getSavedDevInfo();
                                    mCustomCupBleConnectingBindPopup.setDeviceInfo(devInfo);
                                    mCustomCupBleConnectingBindPopup.setFromClickEvent(true);
                                    mCustomCupBleConnectingBindPopup.setOnConnectionSuccessListener(new CustomCupBleConnectingBindPopup.OnConnectionSuccessListener() {
                                        @Override
                                        public void onConnectionSuccess() {
                                            if (lRunnable != null) lRunnable.run();
                                        }
                                    });
                                    PopupHelper.showPopupWithCallback(mActivity, mCustomCupBleConnectingBindPopup, new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            mCustomCupBleConnectingBindPopup = null;
                                        }
                                    });
                                }
                            } else {
                                // 打开系统自带的蓝牙请求界面
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
            }
        });
        PopupHelper.showPopup(mActivity, customPopup);
    }

    /** 保存"不再提醒今日"状态 */
    private void saveNoRemindToday(boolean isChecked) {
        // Only a ticked box writes today's date; an unticked box leaves any stored date as it is.
        if (isChecked) {
            PreferenceStore.putString2(mActivity, SP_KEY_NO_REMIND_TODAY_HISTORY, DateUtil2.formatNow("yyyy-MM-dd"));
        }
    }

    /** 判断"今日是否不再提醒" */
    private boolean isNoRemindToday() {
        String savedDate = PreferenceStore.getStringWithDefault(mActivity, SP_KEY_NO_REMIND_TODAY_HISTORY, "");
        // A date stored on an earlier day no longer equals today's string, so the prompt returns
        // the next day; an empty stored value never matches.
        return DateUtil2.formatNow("yyyy-MM-dd").equals(savedDate);
    }

    /** 保存"记住选择"复选框状态 */
    private void saveNoRemindCheckboxDefault(boolean isChecked) {
        PreferenceStore.putBoolean(mActivity, SP_KEY_NO_REMIND_CHECKBOX_DEFAULT, isChecked);
    }

    /** 获取"记住选择"复选框初始状态 */
    private boolean getNoRemindCheckboxDefault() {
        return PreferenceStore.getBoolean(mActivity, SP_KEY_NO_REMIND_CHECKBOX_DEFAULT, true);
    }

    /**
     * 蓝牙连接状态定时检查，41s 一次
     */
    private Disposable mConnectCheckDisposable;
    /**
     * Period of the reconnect timer in seconds; the interval starts with a delay of 0, so the
     * first tick fires immediately.
     */
    private static final long CONNECT_CHECK_INTERVAL_S = 41;

    private void startConnectCheckTimer() {
        // Prevents a second live subscription if initView runs again while the timer is still
        // running; onDestroy disposes it.
        if (mConnectCheckDisposable != null && !mConnectCheckDisposable.isDisposed()) return;
        // Ticks at 0, 41, 82 seconds and so on, each handled on the main thread. Errors are only
        // logged, and in RxJava an error ends the interval stream.
        mConnectCheckDisposable = Observable.interval(0, CONNECT_CHECK_INTERVAL_S,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //定时更新Flutter连接状态
                    Logger2.info("定时发送Flutter连接状态: " + "isAdded=" + isAdded());
                    int deviceType = AppHelper.getMachineType(mActivity);
                    // The tick does nothing when detached, when PrintManager2 reports a printer
                    // ready, or when the saved machine type is not 17, the value
                    // saveConnectedDevice records when a cup connects.
                    if (!isAdded() || PrintManager2.getInstance().isPrinterReady() || deviceType != 17) {
                        return;
                    }

                    DevInfo curDevInfo = getSavedDevInfo();
                    Logger2.info("curDevInfo="+curDevInfo);
                    // Only a cached device that isW40W50Device accepts is retried.
                    if (curDevInfo ==null|| !PrintManager2.getInstance().isW40W50Device(curDevInfo)) {
                        return;
                    }

                    // No retry while the search dialog is showing, so a binding in progress is not
                    // disturbed by a second connection attempt.
                    if (mCupSearchDeviceDialog != null && mCupSearchDeviceDialog.isShowing()) {
                        return;
                    }

                    // Likewise no retry while the connecting popup opened from an event is on
                    // screen.
                    if (mCustomCupBleConnectingPopup != null && mCustomCupBleConnectingPopup.isShow()) {
                        return;
                    }

                    Logger2.info("try connectDevice="+curDevInfo.getName());
                    // Bluetooth off ends the tick quietly; the user is only prompted by explicit
                    // taps.
                    if (!PrintManager2.getInstance().isBluetoothEnabled()) {
                        Logger2.info("蓝牙未开启，跳过本次定时重连");
                        return;
                    }
                    // Silent check, so a background tick never shows a toast or opens settings.
                    if (!isLocationServiceEnabled(true)) {
                        return;
                    }
                    // Permission request with code 9, unlike the code 0 used by taps; the
                    // connection starts only when the callback reports authorized.
                    PermissionRequester.getInstance().request(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isAuthorized) {
                                        if (isAuthorized) {
                                            // The service UUIDs, manufacturer data and service
                                            // data on the device object read at this tick are
                                            // cleared before that same object is passed to
                                            // BleConnectManager.connect.
                                            curDevInfo.setServiceUuids(null);
                                            curDevInfo.setManufacturerData(null);
                                            curDevInfo.setServiceData(null);
                                            BleConnectManager.getInstance().connect(mActivity,1, "connect",curDevInfo);
                                            Logger2.info("定时发送Flutter连接状态: deviceName=" + curDevInfo.getName());
                                        }
                                    }
                                });
                }, error -> Logger2.warn("连接状态定时检查异常: " + error));
    }

    /**
     * 底部饮水提示 文字滚动定时器
     */
    private static final long TIP_SCROLL_INTERVAL_MS = 5000L;
    /**
     * Eighteen tip lines; showRandomProgressTip picks one at random on each run.
     */
    private final String[] mProgressTipMessages = {
            "每杯水，都是更好的自己",
            "每日足量饮水，守护肌肤水润好状态",
            "多喝一杯水，冲淡身体小负担",
            "规律喝水不偷懒，肠胃舒适少麻烦",
            "温水润脏腑，健康藏在每一次饮水里",
            "清露润身，活水养人，且饮一杯清欢",
            "浅酌温水，涤尽尘乏，心安身自舒",
            "一泓清水入喉，消解半日劳碌",
            "润喉清腑，以水养身，岁岁常安康",
            "汲清泉一盏，慰奔波之躯",
            "水养精气神，常饮自安然",
            "喝水，是给自己温柔的善待",
            "慢饮一杯清水，给生活片刻松弛",
            "喝下一杯蕴含元气的温热水，来滋养身体",
            "不必匆忙，喝口水，再继续奔赴热爱",
            "细碎的补水日常，拼凑出闪闪发光的自己",
            "清水抚平疲惫，温柔包裹当下的你",
            "按时喝水，认真照顾独一无二的自己"
    };
    private final Random mTipRandom = new Random();
    private final Handler mTipHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 before the first tip, so any index may be drawn the first time.
     */
    private int mCurrentTipIndex = -1;
    /**
     * Re-posts itself after every run, giving a new tip every 10 seconds (5000 ms times 2) until
     * stopProgressTipScroll removes it.
     */
    private final Runnable mTipScrollRunnable = new Runnable() {
        @Override
        public void run() {
            showRandomProgressTip();
            mTipHandler.postDelayed(this, TIP_SCROLL_INTERVAL_MS * 2);
        }
    };

    /**
     * 启动底部提示滚动定时器
     */
    private void startProgressTipScroll() {
        // 立即显示第一条提示
        showRandomProgressTip();
        // 启动定时器
        mTipHandler.postDelayed(mTipScrollRunnable, TIP_SCROLL_INTERVAL_MS * 2);
    }

    /**
     * 停止底部提示滚动定时器
     */
    private void stopProgressTipScroll() {
        // Removes only pending posts of the tip runnable; called from onDestroy so no tip run is
        // still queued once the fragment is destroyed.
        mTipHandler.removeCallbacks(mTipScrollRunnable);
    }


    /**
     * Which reminder tile was tapped. Reset to 0 on every click and set by
     * showWaterReminderSettingPopup; read later by the getOtaUpgradeInfo branch of onEvent and
     * sent as titleIndex to the reminder page.
     */
    private int clickIndex;

    /**
     * Width limit handed to PrinterHelper.ellipsizeByWidth wherever a device name is displayed.
     */
    private final static int DEVICE_NAME_MAX_LENGTH = 17;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_fingerprintcup;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so initView can pick its layout; null for a fragment attached directly to
        // an activity, which selects the stand-alone layout.
        mParentFragment = getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstInto = true;
        // Main6Activity is assumed as host; a different host activity would throw
        // ClassCastException here.
        mActivity = (Main6Activity) getActivity();
        // Only on a fresh creation, not on restore, the cached cup is rewritten as disconnected,
        // so the card starts as not connected until a real connect event arrives.
        if (savedInstanceState == null) {
            // 首次创建时将缓存设备标记为未连接
            long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo currentDeviceInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
            if (currentDeviceInfo != null) {
                currentDeviceInfo.setCurrentConnectStatus(false);
                Logger2.info("ToolsFingerprintCup- save1 device" + JsonUtils.toJson(currentDeviceInfo));
                PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, currentDeviceInfo);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        // Views must be bound first, because every statement below touches the @BindView fields.
        ButterKnife.bind(this, rootView);

        // Registers for the events handled in onEvent; onDestroy unregisters.
        IEventBus.register(this);

        mRootView = rootView;
        mApi = new ServerApi(getActivity());
        mCupApi = new FamilyApi(getActivity());

        // check new year
        if (PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false)) {
            lvNewYear.setBackgroundResource(R.drawable.mian_new_year2);
            lvNewYear2.setBackgroundResource(R.mipmap.new_year2);
        }

        // Four-column grid for the function list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        LinearLayout.LayoutParams yc_cardview_layout = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        int yc_cardview_margin = (int) getResources().getDimension(R.dimen._16dp);
        float yc_cardview_radius = getResources().getDimension(R.dimen._12dp);
        float yc_cardview_elevation = getResources().getDimension(R.dimen._8dp);
        float yc_cardview_max_elevation = getResources().getDimension(R.dimen._2dp);
        // Stand-alone mode (parent is not a ToolsFragment7) shows banner, content and new-year
        // strips with a flat card set 16dp in from each side; embedded mode shows the function
        // rows and separator with a rounded, raised card and no side margins.
        if (mParentFragment == null || !(mParentFragment instanceof ToolsFragment7)) {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);
            mLlBanner.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.VISIBLE);
            mLlTopFunction7.setVisibility(View.GONE);
            mLlWrongFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);

            // A top margin of -4 px pulls the flat card up over the strip above it.
            yc_cardview_layout.topMargin = -4;
            yc_cardview_layout.leftMargin = yc_cardview_margin;
            yc_cardview_layout.rightMargin = yc_cardview_margin;
            mLlContent.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            mLlFunction.setBackgroundResource(R.drawable.bg_function_sub_home_7);
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        } else {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlBanner.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mLlWrongFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);

            // The embedded card's top margin uses the _8dp dimension, while its elevation and
            // maximum elevation both use the _2dp one.
            yc_cardview_layout.topMargin = (int) yc_cardview_elevation;
            yc_cardview_layout.leftMargin = 0;
            yc_cardview_layout.rightMargin = 0;
            mLlContent.setBackgroundColor(getResources().getColor(R.color.white));
            mLlFunction.setBackgroundColor(getResources().getColor(R.color.white));
            mYcCardView.setRadius(yc_cardview_radius);
            mYcCardView.setCardElevation(yc_cardview_max_elevation);
            mYcCardView.setMaxCardElevation(yc_cardview_max_elevation);
        }
        // The span runs from 0 to 9, the full nine-character text, so the whole link is
        // underlined.
        SpannableString spannableString = new SpannableString("已绑定设备，去登录");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLogin.setText(spannableString);

        // Order matters: index i of progressBars and tvDateList is the same day in both chart
        // renderers.
        progressBars.add(progressBar1);
        progressBars.add(progressBar2);
        progressBars.add(progressBar3);
        progressBars.add(progressBar4);
        progressBars.add(progressBar5);
        progressBars.add(progressBar6);
        progressBars.add(progressBar7);

        tvDateList.add(tvDate1);
        tvDateList.add(tvDate2);
        tvDateList.add(tvDate3);
        tvDateList.add(tvDate4);
        tvDateList.add(tvDate5);
        tvDateList.add(tvDate6);
        tvDateList.add(tvDate7);

        // 启动底部提示滚动定时器
        startProgressTipScroll();

        // 启动连接状态定时检查（每41秒）
        startConnectCheckTimer();

        // 初始化蓝牙连接状态
        updateBleConnectStatus(false);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to tab 0 when the key is absent.
            tabIndex = bundle.getInt("labelIndex", 0);
        } else {
            tabIndex = 0;
        }

        // Either a non-empty user id or getUsrPhone() counts as logged in for this first load.
        if (!getUsrId().isEmpty() || getUsrPhone()) {
            //有登录
            //清除等待录入指纹的标记
            PreferenceStore.putBoolean(mActivity, SP_KEY_PENDING_FINGER_ENROLL, false);
            // A leftover enrolment flag from an earlier session is cleared first, then refresh
            // lets onStartIndexCallback open the doll activation dialog when the toy reports
            // showActGif 0.
            onLoginState("refresh");
        } else {
            //没有登录
            onUnLoginState();
        }
    }

    @Override
    public void initListener() {
        // Any change of root height, up or down, posts EVENT_HEIGHT_CHANGED with the new value;
        // equal heights are ignored, so repeated layout passes send nothing.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当前布局的高度
                int height = mRootView.getHeight();
                if (Math.abs(height - mLastHeight) > 0) {
                    mLastHeight = height;
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", mLastHeight));
                }
            }
        };
        // The same listener object is removed and re-added in onHiddenChanged, which is why it is
        // kept in a field.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    private ViewTreeObserver.OnGlobalLayoutListener listener;

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.info("ToolsFingerprintCupFragment onFragmentVisibleChange：" + isVisible);
        if (!isVisible) {
            return;
        }
        // Fetches banners with argument 2 each time the fragment becomes visible; becoming
        // invisible fetches nothing.
        mApi.getBannersByMachine(2, new OnGetBannnersListener() {
            @Override
            public void oOnGetBanners(List<BannerInfo> data) {
                // A null or empty list leaves the current banner images in place.
                if (data != null && data.size() > 0) {
                    banner.setBannerImages(data);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.info("ToolsFingerprintCupFragment onHiddenChanged：" + hidden);
        // Removing before re-adding keeps exactly one registration; while hidden the fragment
        // reports no height changes.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info("ToolsFingerprintCupFragment-onPause" + mLastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info("ToolsFingerprintCupFragment-onResume" + mLastHeight);
        // Passes the tab index and last measured height to AppHelper.checkPageHeight; before any
        // layout pass the height is still 0.
        AppHelper.checkPageHeight(mActivity, tabIndex, mLastHeight, this.getClass().getSimpleName());
        //埋点
        HashMap<String, Object> params = new HashMap<>();
        DevInfo curDevInfo = getSavedDevInfo();
        // Tracks the model as 蓝牙版 whenever any cup is known, otherwise 无设备.
        params.put("xinghao", curDevInfo != null ? "蓝牙版" : "无设备");
        String shenfen = "未登录";
        // Role for this event: role 2 is 家长, every other role including 1 is 孩子, and no cached
        // child info leaves 未登录.
        ToolsHomeCardEntity user = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if (user != null) {
            shenfen = "孩子";
            if (user.getRole_id() == 1) {
                shenfen = "孩子";
            } else if (user.getRole_id() == 2) {
                shenfen = "家长";
            }
        }
        params.put("shenfen", shenfen);
        EventTracker.getInstance().trackEvent("保温杯_首页", params);

        //检查待处理的跳转（如录入指纹跳转异常关闭的情况）
        checkPendingFingerEnroll();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the 41-second reconnect loop so it does not keep ticking after the fragment is
        // destroyed.
        if (mConnectCheckDisposable != null && !mConnectCheckDisposable.isDisposed()) {
            mConnectCheckDisposable.dispose();
        }
        // 停止底部提示滚动定时器
        stopProgressTipScroll();
        // Unregistering here pairs with the register call in initView.
        IEventBus.unRegister(this);
    }

    @OnClick({R.id.tv_device_name_7, R.id.ll_everyWorkDone, R.id.tv_bind_fingerprint_cup, R.id.tv_login, R.id.ll_weekWorkDone,
            R.id.ll_drinking_frequency, R.id.ll_ble_connect_status, R.id.ll_edit_device,
            R.id.ll_fingerprint_management, R.id.ll_function_2, R.id.ll_drinking_clock_in, R.id.ll_toy_doll_skin, R.id.ll_toy_gif,
            R.id.ll_drugs_monitoring_tip, R.id.ll_custom_reminder_tip})
    public void onViewAntiShakeClick(View view) {
        // Rapid repeat taps are dropped before any state changes.
        if (ClickUtils.isFastClick(view)) return;
        // Reset on every tap, so only the three reminder tiles leave a non-zero value for the
        // upgrade answer in onEvent.
        clickIndex = 0;
        switch (view.getId()) {
            case R.id.tv_bind_fingerprint_cup: //Bound to fingerprint cup device
                EventTracker.getInstance().trackClick("保温杯_首页_绑定");
                // A failed login check marks the bind button selected; the refresh events later
                // clear the mark with setSelected(false).
                if (TextUtils.isEmpty(getUsrId()) || !getUsrPhone()) {
                    mTvBindFingerprintCup.setSelected(true);
                    loginPopup();
                    return;
                }
                //检查定位服务
                if (!isLocationServiceEnabled(false)) {
                    return;
                }
                // Login and location are already confirmed; the search dialog opens only when
                // permission is granted and Bluetooth is on.
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAuthorized) {
                        if (isAuthorized) {
                            //到此已经有登录和定位权限了，添加设备弹窗
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                // The dialog is reused while it exists; its dismiss listener nulls
                                // the field, which lets BLE results and timer retries resume.
                                if (mCupSearchDeviceDialog == null) {
                                    mCupSearchDeviceDialog = new CupSearchDeviceDialog(mActivity);
                                }
                                mCupSearchDeviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        mCupSearchDeviceDialog = null;
                                    }
                                });
                                if (!mCupSearchDeviceDialog.isShowing()) {
                                    mCupSearchDeviceDialog.show();
                                }
                            } else {
                                // 打开系统自带的蓝牙请求界面
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
                break;
            // Refreshes index data: a connected cup goes straight to getStartIndex, a disconnected
            // one is sent through checkBluetoothForAction.
            case R.id.ll_ble_connect_status: //更新数据
                EventTracker.getInstance().trackEvent("保温杯_首页_更新数据", getCupTrackMap());
                try {
                    //检查定位服务
                    if (!isLocationServiceEnabled(false)) {
                        return;
                    }
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isAuthorized) {
                            if (isAuthorized) {
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    if (!isBluetoothConnected()) {
                                        // With the cup offline this call always returns true,
                                        // after showing the login popup, bind toast or connect
                                        // prompt, so getStartIndex runs only for a connected cup.
                                        // The null runnable means a later connection does not
                                        // refetch by itself.
                                        if (checkBluetoothForAction(null)) {
                                            return;
                                        }
                                    }
                                    Logger2.debug("getStartIndex add 6");
                                    // The answer arrives in onStartIndexCallback with no action
                                    // string, so no dialogs open from it.
                                    mCupApi.getStartIndex(getSavedDevInfo().getAddress(), getSavedDevInfo().getSn(), ToolsFingerprintCupFragment.this);
                                } else {
                                    // 打开系统自带的蓝牙请求界面
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Needs a cached cup, location, permission and Bluetooth on before the unlocking popup
            // is built for the cached device.
            case R.id.ll_edit_device: //蓝牙解锁
                HashMap<String, Object> trackMap = getCupTrackMap();
                trackMap.put("jieguo", "点击");
                EventTracker.getInstance().trackEvent("保温杯_首页_蓝牙解锁", trackMap);
                try {
                    DevInfo curBleDevInfo = getSavedDevInfo();
                    if (curBleDevInfo == null) {
                        showToast("请先绑定指纹杯");
                        return;
                    }
                    //检查定位服务
                    if (!isLocationServiceEnabled(false)) {
                        return;
                    }
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isAuthorized) {
                            if (isAuthorized) {
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    DevInfo devInfo = getSavedDevInfo();
                                    // The device is read again inside the callback, so a change
                                    // made while the permission dialog was open is picked up.
                                    CustomCupBluetoothUnlockingPopup customPopup = new CustomCupBluetoothUnlockingPopup(mActivity, devInfo);
                                    PopupHelper.showPopup(mActivity, customPopup);
                                } else {
                                    // 打开系统自带的蓝牙请求界面
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_drinking_frequency:
            case R.id.ll_weekWorkDone:
                EventTracker.getInstance().trackEvent("保温杯_首页_饮水频率", getCupTrackMap());
                // True means the page is already open, a prompt is waiting, or login or binding is
                // missing; false means the cup is connected and the page opens just below.
                if (checkBluetoothForHistoryPage("frequency", new Runnable() {
                    @Override
                    public void run() {
                        openFlutterPage("waterStatisticsPage");
                    }
                })) return;
                openFlutterPage("waterStatisticsPage");
                break;
            //设备切换
            case R.id.ll_everyWorkDone:
            // The second device-name label is tappable and shares this device-switching flow.
            case R.id.tv_device_name_7:
                AnalyticsTracker.getInstance().trackEvent(mActivity, "ctj_sy_down", "错题机_首页_下拉");
                // Loads the child's cups afresh on every tap: one cup opens the device page,
                // several open a picker, none starts adding a device.
                mCupApi.getChildrenCupDevice(new OnCupCallbackListener() {
                    @Override
                    public void onChildrenDevicesCallback(ChildrenDeviceEntity deviceEntity, String msg) {
                        Logger2.info("ToolsFingerprintCup-onChildrenDevicesCallback2 步骤1: 进入回调, deviceEntity="
                                + (deviceEntity != null ? "非空" : "null") + ", msg=" + msg);
                        try {
                            // Counting sits in its own try, so a tracking failure cannot stop the
                            // routing that follows.
                            int count = 0;
                            if (deviceEntity != null && deviceEntity.getWlist() != null) {
                                count = deviceEntity.getWlist().size();
                            }
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("Num", String.valueOf(count));
                            EventTracker.getInstance().trackEvent("保温杯_设备列表", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (deviceEntity != null) {
                            List<CupUserDevicesEntity> deviceList = deviceEntity.getWlist();
                            // A non-null entity is expected to carry a list here; a null entity
                            // does nothing at all.
                            if (deviceList.size() == 1) {
                                openFlutterPage("waterDevicePage");
                            } else {
                                if (!deviceList.isEmpty()) {
                                    //多台设备，跳转列表
                                    CustomCupDevicePopup customPopup = new CustomCupDevicePopup(mActivity, deviceList);
                                    // The picker can only be closed from inside: back press and
                                    // outside touches are disabled and the popup is kept after
                                    // dismissal.
                                    new PopupBuilder.Builder(mActivity)
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .isDestroyOnDismiss(false)
                                            .asCustom(customPopup)
                                            .show();
                                } else {
                                    //默认未绑定，添加设备
                                    //检查定位服务
                                    if (!isLocationServiceEnabled(false)) {
                                        return;
                                    }
                                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean isAuthorized) {
                                            if (isAuthorized) {
                                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                                    // With Bluetooth on, the device list screen opens
                                                    // directly; with it off, the same screen opens from
                                                    // onActivityResult once the user enables Bluetooth.
                                                    DeviceAll6Activity.launch(mActivity);
                                                } else {
                                                    // 打开系统自带的蓝牙请求界面
                                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
                break;
            // Same flow as the statistics tile, targeting waterClockInPage and the clock_in page
            // type.
            case R.id.ll_drinking_clock_in:
                EventTracker.getInstance().trackEvent("保温杯_首页饮水打卡", getCupTrackMap());
                if (checkBluetoothForHistoryPage("clock_in", new Runnable() {
                    @Override
                    public void run() {
                        openFlutterPage("waterClockInPage");
                    }
                })) return;
                openFlutterPage("waterClockInPage");
                break;
            // The three reminder tiles share one flow and differ only in the index 0, 1 or 2
            // passed on; when the cup is offline that index is replayed after a successful
            // connection.
            case R.id.ll_function_2:
                EventTracker.getInstance().trackEvent("保温杯_首页_饮水提醒", getCupTrackMap());
                //检查定位服务
                if (!isLocationServiceEnabled(false)) {
                    return;
                }
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAuthorized) {
                        if (isAuthorized) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                // True from the check means a prompt or popup is already shown and
                                // the runnable will call the reminder flow later; false means the
                                // cup is connected.
                                if (checkBluetoothForAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWaterReminderSettingPopup(0);
                                    }
                                })) return;
                                showWaterReminderSettingPopup(0);
                            } else {
                                // 打开系统自带的蓝牙请求界面
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
                break;
            case R.id.ll_drugs_monitoring_tip:
                //检查定位服务
                if (!isLocationServiceEnabled(false)) {
                    return;
                }
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAuthorized) {
                        if (isAuthorized) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                if (checkBluetoothForAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWaterReminderSettingPopup(1);
                                    }
                                })) return;
                                showWaterReminderSettingPopup(1);
                            } else {
                                // 打开系统自带的蓝牙请求界面
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
                break;
            case R.id.ll_custom_reminder_tip:
                //检查定位服务
                if (!isLocationServiceEnabled(false)) {
                    return;
                }
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAuthorized) {
                        if (isAuthorized) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                if (checkBluetoothForAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWaterReminderSettingPopup(2);
                                    }
                                })) return;
                                showWaterReminderSettingPopup(2);
                            } else {
                                // 打开系统自带的蓝牙请求界面
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
                break;
            case R.id.ll_fingerprint_management:
                EventTracker.getInstance().trackEvent("保温杯_首页_指纹管理", getCupTrackMap());
                // The fingerprint page needs the network and a cached cup but not a live Bluetooth
                // connection.
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    showToast("无网络");
                    return;
                }

                DevInfo curDevInfo = getSavedDevInfo();
                if (curDevInfo == null) {
                    showToast("请先绑定指纹杯");
                    return;
                }
                openFlutterPage("waterFingerprintManagePage");
                break;
            case R.id.ll_toy_doll_skin:
                // Unlike the GIF tile below, a logged-out tap here does nothing, with no login
                // popup.
                if (TextUtils.isEmpty(getUsrId()) || !getUsrPhone()) {
                    return;
                }
                DevInfo curDevInfoDollSkin = getSavedDevInfo();
                if (curDevInfoDollSkin == null) {
                    showToast("请先绑定指纹杯");
                    return;
                }
                HashMap<String, Object> rpSkin = AppHelper.buildRequestParams(mActivity,PrinterHelper.getInstance().getDeviceType(mActivity));
                // The stored child id is unboxed with longValue(); -1 when none is stored.
                rpSkin.put("childId", PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L).longValue());
                rpSkin.put("deviceSn", curDevInfoDollSkin.getSn());
                openFlutterPage("dollGuidePage",rpSkin);

                Map<String,Object> skinMap = new HashMap<>();
                int currentRoleIdSkin0 = 0;
                if (UserManager.getInstance().getCurrentUser() != null){
                    currentRoleIdSkin0 = UserManager.getInstance().getCurrentUser().getRole_id();
                }
                // Role comes from UserManager's current user, not the cached child info: 1 is 学生,
                // 2 is 家长, anything else or no user is 其他.
                String skinRole = currentRoleIdSkin0 == 1 ? "学生": (currentRoleIdSkin0 == 2 ? "家长" : "其他");
                skinMap.put("shenfen", skinRole);
                EventTracker.getInstance().trackEvent("保温杯_首页_公仔图鉴", skinMap);
                break;
            case R.id.ll_toy_gif:
                if (TextUtils.isEmpty(getUsrId()) || !getUsrPhone()) {
                    loginPopup();
                    return;
                }
                DevInfo devInfo = getSavedDevInfo();
                if (devInfo == null) {
                    showToast("请先绑定指纹杯");
                    return;
                }
                // Opens the same doll guide page as the skin tile with the same sn and child id,
                // but without tracking.
                HashMap<String, Object> rp = AppHelper.buildRequestParams(mActivity,PrinterHelper.getInstance().getDeviceType(mActivity));
                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                rp.put("deviceSn", devInfo.getSn());
                rp.put("childId", childId);
                openFlutterPage("dollGuidePage",rp);
                break;
            case R.id.tv_login: //Click the login
                EventTracker.getInstance().trackClick("保温杯_首页_登录");
                // Marks the bind button selected before the login popup; the refresh events reset
                // the mark.
                mTvBindFingerprintCup.setSelected(true);
                loginPopup();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 检查是否是蓝牙启用请求的结果
        if (requestCode == REQUEST_ENABLE_BT) {
            // Every Bluetooth-enable request in this class shares REQUEST_ENABLE_BT, so once the
            // user agrees the device list screen opens, whichever flow asked; a refusal does
            // nothing.
            if (resultCode == Activity.RESULT_OK) {
                //用户已启用蓝牙
                DeviceAll6Activity.launch(mActivity);
            }
        }
    }

    /**
     * 统一的埋点公共信息获取方法
     *
     * @return 埋点信息Map，包含：
     *         - shenfen: 身份信息（"孩子"/"家长"/"未登录"）
     *         - guanliyuan: 是否管理员（"是"/"否"/"未知"）
     */
    private HashMap<String, Object> getCupTrackMap() {
        // Role 2 maps to 家长 with admin 是; role 1 or any other value maps to 孩子 with 否; no cached
        // child info gives 未登录 and 未知.
        HashMap<String, Object> trackMap = new HashMap<>();

        ToolsHomeCardEntity user = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if (user != null) {
            int roleId = user.getRole_id();
            String shenfen = (roleId == 1) ? "孩子" : (roleId == 2 ? "家长" : "孩子");
            String guanliyuan = roleId == 2 ? "是" : "否";
            trackMap.put("shenfen", shenfen);
            trackMap.put("guanliyuan", guanliyuan);
        } else {
            trackMap.put("shenfen", "未登录");
            trackMap.put("guanliyuan", "未知");
        }

        return trackMap;
    }

    /**
     * Reports the cached cup through hardwareConnect4GainVip behind a loading indicator and, when
     * the reply grants a non-zero vipValue, shows the host activity's gain-VIP popup. With no
     * cached cup no request is made.
     */
    private void deviceConnect4GainVip() {
        try {
            DevInfo curDevInfo = getSavedDevInfo();
            if (curDevInfo == null) {
                return;
            }
            showLoading(false);
            mApi.hardwareConnect4GainVip(curDevInfo, new OnCommonListener() {
                @Override
                public void onHardwareConnect4GainVipCallback(int code, int vipType, int vipValue, long expireTime, String msg) {
                    try {
                        disLoading();
                        // Zero means nothing was granted, so only the loading indicator is
                        // removed.
                        if (vipValue == 0) {
                            return;
                        }
                        Logger2.warn("The Android interface is at the top");
                        mActivity.showGainVipPopup(mActivity, vipType, vipValue, expireTime, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles EventBus events on the main thread, chosen by id. Most branches either patch the
     * cached DevInfo and redraw directly, or call onLoginState or onUnLoginState to rebuild from
     * the server; BLE results carry a map whose action key selects the sub-branch. Most branches
     * wrap their work in try/catch, so one bad payload does not stop later events from being
     * handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String eventId = eventBusEntity.getId();
        Logger2.warn("========================= ToolsFingerprintCupFragment：eventId = " + eventId);
        if ("EVENT_ACTION_BLE_ACTION_RESULT".equals(eventId)) {
            // While the search dialog is showing, every BLE result is ignored here, including
            // connect and disconnect results.
            if (mCupSearchDeviceDialog != null && mCupSearchDeviceDialog.isShowing()) {
                return;
            }
            try {
                Logger2.info("ToolsFingerprintCupFragment onEvent 进入: eventId=" + eventId + ", mCupSearchDeviceDialog=" + mCupSearchDeviceDialog + ", mCustomCupBleConnectingPopup=" + mCustomCupBleConnectingPopup);

                // Any loading indicator is hidden before parsing, including for payloads that are
                // then rejected.
                disLoading();
                Object data = eventBusEntity.getData();
                Logger2.info("步骤1: event数据获取完成, data=" + (data != null ? "非空" : "null"));

                if (data == null) {
                    Logger2.warn("步骤1失败: event.getData() 为 null");
                    return;
                }

                // The payload must be a Map<String, Object>; any other type throws
                // ClassCastException, which the surrounding catch prints.
                Map<String, Object> map = (Map<String, Object>) data;
                String aCase = (String) map.get("action");
                Logger2.info("步骤2: action=" + aCase);

                // Disconnect only touches the cached cup whose address equals the event's
                // macAddress; without that key the comparison is against an empty string.
                if ("disconnect".equalsIgnoreCase(aCase)) {
                    Logger2.info("步骤3: 进入 disconnect 分支");
                    String deviceAddress = "";
                    if (map.containsKey("macAddress")) {
                        deviceAddress = (String) map.get("macAddress");
                    }
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo currentDeviceInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                    if (currentDeviceInfo != null) {
                        if (currentDeviceInfo.getAddress().equals(deviceAddress)) {
                            Logger2.info("disconnect: 地址匹配，设置断开连接");
                            currentDeviceInfo.setCurrentConnectStatus(false);
                            // PrintManager2's device is overwritten only while no printer is
                            // ready, so a ready printer is not replaced here; the preference entry
                            // is written in either case.
                            if(!PrintManager2.getInstance().isPrinterReady()) {
                                PrintManager2.getInstance().saveDevInfo(currentDeviceInfo);
                            }
                            Logger2.info("ToolsFingerprintCup- save7 device" +  JsonUtils.toJson(currentDeviceInfo));

                            PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, currentDeviceInfo);
                            updateBleConnectStatus(false);
                            Logger2.info("disconnect: 状态已保存");
                        } else {
                            Logger2.info("disconnect: 地址不匹配，忽略");
                        }
                    } else {
                        Logger2.info("disconnect: currentDeviceInfo 为 null，忽略");
                    }
                } else if ("connect".equalsIgnoreCase(aCase)) {
                    Logger2.info("步骤3: 进入 connect 分支");
                    String deviceName = (String) map.get("deviceName");
                    String deviceAddress = (String) map.get("macAddress");
                    // isConnected and isKeepAlive are unboxed directly, so both keys must be
                    // present; a missing one throws and the outer catch drops the whole event.
                    boolean isConnected = (boolean) map.get("isConnected");
                    int isKeepAlive = (int) map.get("isKeepAlive");
                    String msg = "";
                    if (map.containsKey("msg")) {
                        msg = (String) map.get("msg");
                    }
                    Logger2.info("connect参数: deviceName=" + deviceName + ", deviceAddress=" + deviceAddress + ", isConnected=" + isConnected + ", isKeepAlive=" + isKeepAlive + ", msg=" + msg);
                    try {
                        HashMap<String, Object> trackMap = getCupTrackMap();
                        // isKeepAlive 1 is tracked as an automatic connection, any other value as
                        // a Bluetooth connection.
                        trackMap.put("leixing", isKeepAlive == 1 ? "自动连接" : "蓝牙");
                        trackMap.put("jieguo", isConnected ? "成功" : "失败");
                        EventTracker.getInstance().trackEvent("保温杯_蓝牙连接_连接", trackMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    Logger2.info("步骤4: childId=" + childId);

                    DevInfo currentDeviceInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                    Logger2.info("步骤5: currentDeviceInfo=" + (currentDeviceInfo != null ? currentDeviceInfo.getAddress() : "null"));

                    // The three outcomes: connected to the cached cup, connected to some other
                    // address, or nothing cached for this child.
                    if (isConnected) {
                        Logger2.info("步骤6: isConnected=true");
                        if (currentDeviceInfo != null) {
                            Logger2.info("步骤7: currentDeviceInfo 非空，检查地址匹配");
                            if (currentDeviceInfo.getAddress().equals(deviceAddress)) {
                                // Records machine type 17, the value the reconnect timer compares
                                // against before retrying.
                                PrinterHelper.getInstance().saveConnectedDevice(mActivity, 17);
                                Logger2.info("步骤8: 地址匹配，更新为已连接 deviceName=" + deviceName);
                                currentDeviceInfo.setName(deviceName);
                                currentDeviceInfo.setCurrentConnectStatus(true);
                                DevInfo deviceInfo1 = DeviceStore.getDevice(mActivity, deviceAddress);
                                // The shown name prefers the nameTwo stored in DeviceStore for
                                // this address, falls back to the advertised deviceName, and is
                                // then shortened to DEVICE_NAME_MAX_LENGTH.
                                String storedNameTwo = deviceInfo1 != null ? deviceInfo1.getNameTwo() : deviceName;
                                String nestName = PrinterHelper.getInstance().ellipsizeByWidth(storedNameTwo, DEVICE_NAME_MAX_LENGTH);
                                mTvDeviceName.setText(nestName);
                                setDeviceName7Status(nestName);
                                updateBleConnectStatus(true);
                            } else {
                                // A connection to another address means the cached cup is not the
                                // connected one, so it is marked offline and the page is rebuilt
                                // from the server list.
                                Logger2.info("步骤8-else: 地址不匹配，设置为未连接 currentAddr=" + currentDeviceInfo.getAddress() + " != deviceAddr=" + deviceAddress);
                                currentDeviceInfo.setCurrentConnectStatus(false);
                                mTvDeviceName.setText("未连接");
                                updateBleConnectStatus(false);
                                if (!getUsrId().isEmpty() || getUsrPhone()) {
                                    //有登录
                                    onLoginState("");
                                } else {
                                    //没有登录
                                    onUnLoginState();
                                }
                            }
                            // Both address outcomes are persisted: to PrintManager2 only when no
                            // printer is ready, and always to the current child's preference
                            // entry.
                            if(!PrintManager2.getInstance().isPrinterReady()) {
                               PrintManager2.getInstance().saveDevInfo(currentDeviceInfo);
                            }
                            Logger2.info("ToolsFingerprintCup- save4 device" +  JsonUtils.toJson(currentDeviceInfo));

                            PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, currentDeviceInfo);
                            Logger2.info("步骤9: currentDeviceInfo 已保存");
                        } else {
                            // Nothing cached for this child means the connection cannot be tied to
                            // a cup, so the label shows 未连接 and the page reloads.
                            Logger2.info("步骤7-else: currentDeviceInfo 为 null，设置为未连接");
                            mTvDeviceName.setText("未连接");
                            updateBleConnectStatus(false);
                            if (!getUsrId().isEmpty() || getUsrPhone()) {
                                onLoginState("");
                            } else {
                                onUnLoginState();
                            }
                        }
                    } else {
                        Logger2.info("步骤6-else: isConnected=false");

                        // A failed connection changes the cache only when the event's address
                        // matches the cached cup.
                        if (currentDeviceInfo != null) {
                            if (currentDeviceInfo.getAddress().equals(deviceAddress)) {
                                Logger2.info("步骤6-else-3: 地址匹配，更新本地缓存为未连接状态");
                                currentDeviceInfo.setCurrentConnectStatus(false);
                                if(!PrintManager2.getInstance().isPrinterReady()) {
                                    PrintManager2.getInstance().saveDevInfo(currentDeviceInfo);
                                }
                                Logger2.info("ToolsFingerprintCup- save6 device" +  JsonUtils.toJson(currentDeviceInfo));
                                PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, currentDeviceInfo);
                                Logger2.info("步骤6-else-4: currentDeviceInfo 缓存已更新为未连接");
                                updateBleConnectStatus(false);

                                boolean isOTAUpgrade = false;
                                // Optional keys fall back to false and 100, so a disconnect
                                // without upgrade data shows no upgrade popup.
                                if(map.containsKey("isOTAUpgrade")) isOTAUpgrade = (boolean) map.get("isOTAUpgrade");
                                int batteryLevel =100;
                                if(map.containsKey("batteryLevel")) batteryLevel = (int) map.get("batteryLevel");
                                //CUP OTA
                                if(isOTAUpgrade){
                                    // A disconnect flagged isOTAUpgrade opens the upgrade popup
                                    // with true as its first argument and the reported battery,
                                    // name and address.
                                    EventTracker.getInstance().trackEvent("保温杯_首页_异常OTA", getCupTrackMap());
                                    CustomUpdateEquipmentCupPopup customPopup = new CustomUpdateEquipmentCupPopup(mActivity, true,batteryLevel,deviceName,deviceAddress);
                                    PopupHelper.showPopup(mActivity, customPopup);
                                }
                            }
                        } else {
                            Logger2.info("步骤6-else-1: currentDeviceInfo 为 null，设置为未连接");
                            mTvDeviceName.setText("未连接");
                            setDeviceName7Status("");
                        }

                        //非自动连接失败时才toast
                        if (mCustomCupBleConnectingBindPopup != null && !mCustomCupBleConnectingBindPopup.isShow() && isKeepAlive != 1) {
                            // The failure toast needs a connecting popup object that is no longer
                            // shown and isKeepAlive other than 1; with no popup, a visible popup,
                            // isKeepAlive 1 or an empty msg nothing is toasted.
                            Logger2.info("步骤6-else-2: isKeepAlive=" + isKeepAlive + ", 显示toast msg=" + msg);
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                    Logger2.info("connect 分支处理完成");
                } else if ("unbind".equalsIgnoreCase(aCase)) {
                    Logger2.info("步骤3: 进入 unbind 分支");
                    String deviceAddress = "";
                    if (map.containsKey("macAddress")) {
                        deviceAddress = (String) map.get("macAddress");
                    }
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo currentDeviceInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                    if (currentDeviceInfo != null) {
                        if (currentDeviceInfo.getAddress().equals(deviceAddress)) {
                            Logger2.info("unbind: 地址匹配，执行解绑逻辑");
                            DevInfo curDevInfo = getSavedDevInfo();
                            Logger2.info("unbind: curDevInfo=" + (curDevInfo != null ? curDevInfo.getAddress() : "null") + ", isFingerprintCupType=" + (curDevInfo != null ? PrintManager2.getInstance().isW40W50Device(curDevInfo) : "N/A"));
                            // The in-memory W40W50 copy is first marked disconnected and saved,
                            // when no printer is ready.
                            if (curDevInfo != null && PrintManager2.getInstance().isW40W50Device(curDevInfo)) {
                                curDevInfo.setCurrentConnectStatus(false);
                                if(!PrintManager2.getInstance().isPrinterReady()) {
                                    PrintManager2.getInstance().saveDevInfo(curDevInfo);
                                }
                                Logger2.info("unbind: curDevInfo 已更新");
                            }
                            // saveDevInfo(null) then empties PrintManager2's device, unless a
                            // printer is ready; afterwards the child's preference entry is removed
                            // and the page rebuilt.
                            if(!PrintManager2.getInstance().isPrinterReady()) {
                                PrintManager2.getInstance().saveDevInfo(null);
                            }
                            PreferenceStore.remove(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                            Logger2.info("unbind: SPUtils 已移除");
                            chickLoginStatus();
                        } else {
                            Logger2.info("unbind: 地址不匹配，忽略");
                        }
                    } else {
                        // With no cached cup the page is still rebuilt, so a stale display is
                        // replaced.
                        chickLoginStatus();
                        Logger2.info("unbind: currentDeviceInfo 为 null，忽略");
                    }
                } else if ("addFinger".equalsIgnoreCase(aCase) || "delFinger".equalsIgnoreCase(aCase)) {
                    Logger2.info("步骤3: 进入 addFinger/delFinger 分支, action=" + aCase);
                    try {
                        if ("addFinger".equalsIgnoreCase(aCase)) {
                            int isBind =0;
                            if(map.containsKey("isBind")){
                                isBind =  (int)map.get("isBind");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                            return;
                        }
                        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo curDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                        if (curDevInfo == null) {
                            return;
                        }
                        Logger2.debug("getStartIndex add 1");
                        // Passing this as listener routes the reply to onStartIndexCallback with
                        // no action string.
                        mCupApi.getStartIndex(curDevInfo.getAddress(), curDevInfo.getSn(), this);
                        return;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("getDrinkReminderStatus".equalsIgnoreCase(aCase)) {
                    boolean success = false;
                    if (map.containsKey("success")) {
                        success = (boolean) map.get("success");
                    }
                    String msg = "";
                    if (map.containsKey("msg")) {
                        msg = (String) map.get("msg");
                    }
                    if (success) {
                        // Once success is true these four keys are unboxed directly and must be
                        // present.
                        boolean isOpen = (boolean) map.get("enabled");
                        int startHour = (int) map.get("startHour");
                        int endHour = (int) map.get("endHour");
                        int interval = (int) map.get("interval");
                        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo currentDeviceInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                        try {
                            HashMap<String, Object> trackMap = getCupTrackMap();
                            trackMap.put("jieguo", isOpen ? "开启" : "关闭");
                            if (map.containsKey("startHour") && map.containsKey("endHour")) {
                                // Hours are zero-padded, e.g. startHour 8 and endHour 22 give
                                // 08:00-22:00.
                                trackMap.put("time", String.format("%02d:00-%02d:00", startHour, endHour));
                            }
                            if (map.containsKey("interval")) {
                                trackMap.put("jiange", String.valueOf(interval));
                            }
                            EventTracker.getInstance().trackEvent("保温杯_首页_饮水提醒", trackMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // currentDeviceInfo must be cached at this point; its sn identifies the
                        // cup to the popup.
                        CustomWaterReminderSettingPopup customPopup = new CustomWaterReminderSettingPopup(mActivity, currentDeviceInfo.getSn(), isOpen, startHour, endHour, interval, new CustomWaterReminderSettingPopup.OnWaterReminderSettingListener() {
                            @Override
                            public void onCancel() {
                                Logger2.info("取消喝水提醒设置");
                            }

                            @Override
                            public void onSettingChanged(boolean isOpen, int startHour, int endHour, int intervalMinutes) {
                                Logger2.info("喝水提醒设置变更: enabled=" + isOpen + ", " + String.format("%02d:00-%02d:00", startHour, endHour) + ", interval=" + intervalMinutes + "分钟");
                                // Changes are written to the cup through
                                // BleConnectManager.setDrinkReminder, with the chosen interval in
                                // minutes and the hours from the popup.
                                BleConnectManager.getInstance().setDrinkReminder(mActivity, isOpen, intervalMinutes, 0, startHour, endHour);
                            }
                        });

                        // The popup is destroyed on dismiss, and every dismissal, saved or
                        // cancelled, refetches index data so the running icons reflect the cup.
                        new PopupBuilder.Builder(mActivity)
                                .setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        Logger2.info("water reminder popup dismiss");
                                        //弹窗消失，刷新设备数据
                                        onRefreshDeviceData();
                                    }
                                })
                                .isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(true)
                                .asCustom(customPopup)
                                .show();
                    } else {
                        showToast(msg);
                    }
                } else if ("setDrinkReminder".equalsIgnoreCase(aCase)) {
                    // success and, when true, enabled are unboxed directly, so both keys must be
                    // present.
                    boolean success = (boolean) map.get("success");
                    if (success) {
                        boolean isOpen = (boolean) map.get("enabled");
                        Logger2.info("设置喝水提醒成功");
                        // One enabled flag drives all three running icons here, whereas
                        // onStartIndexCallback sets each icon from its own field.
                        ivWaterTipRunning.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
                        ivDrugsTipRunning.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
                        ivCustomTipRunning.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
                    } else {
                        showToast((String) map.get("msg"));
                    }
                } else if ("updateTime".equalsIgnoreCase(aCase)) {
                    Logger2.info("步骤3: 进入 updateTime 分支");
                    boolean success = (boolean) map.get("success");
                    String msg = (String) map.get("msg");
                    boolean isConnected = (boolean) map.get("isConnected");
                    Logger2.info("updateTime: success=" + success + ", msg=" + msg + ", isConnected=" + isConnected);
                    updateBleConnectStatus(isConnected);
                    if (success) {
                        Logger2.info("updateTime: 时间更新成功，重新获取数据");
                        DevInfo curDevInfo = getSavedDevInfo();
                        if (curDevInfo != null) {
                            Logger2.debug("getStartIndex add 2");
                            mCupApi.getStartIndex(curDevInfo.getAddress(), curDevInfo.getSn(), this);
                        }
                    } else {
                        Logger2.info("updateTime: 时间更新失败, msg=" + msg);
                    }
                } else if ("getLogs".equalsIgnoreCase(aCase)) {
                    Logger2.info("进入 getLogs 分支");
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo currentDeviceInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                    if (currentDeviceInfo != null) {
                        Logger2.debug("getStartIndex add 3");
                        mCupApi.getStartIndex(currentDeviceInfo.getAddress(), currentDeviceInfo.getSn(), this);
                    }
                }else if ("getOtaUpgradeInfo".equals(aCase)) {
                    try {
                        disLoading();
                        boolean isOTAUpgrade = (boolean) map.get("isOTAUpgrade");
                        if(isOTAUpgrade){
                            // Index 0 was already tracked at tap time as the water reminder, so
                            // only 1 and 2 are tracked here.
                            if (clickIndex == 1 || clickIndex == 2) {
                                EventTracker.getInstance().trackEvent("保温杯_首页_新功能OTA", getCupTrackMap());
                            }
                            // batteryLevel is required whenever isOTAUpgrade is true; the popup's
                            // false first argument distinguishes this case from the disconnect
                            // one.
                            int batteryLevel = (int) map.get("batteryLevel");
                            CustomUpdateEquipmentCupPopup customPopup = new CustomUpdateEquipmentCupPopup(mActivity, false,batteryLevel,null,null);
                            PopupHelper.showPopup(mActivity, customPopup);
                        }else{
                            if(clickIndex == 1){
                                EventTracker.getInstance().trackEvent("保温杯_首页_吃药提醒", getCupTrackMap());
                            }else if (clickIndex == 2){
                                EventTracker.getInstance().trackEvent("保温杯_首页_自定义提醒", getCupTrackMap());
                            }
                            // No upgrade pending: the reminder page opens, subject to the network
                            // and connection checks inside.
                            showWaterReminderSettingPage();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger2.info("步骤3: 未知 action=" + aCase + ", 不做处理");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_ACTION_BIND_CHILD_SELF_DONE".equals(eventId)) {
            try {
                if (!(ActivityStack.getInstance().getTopActivity() instanceof Main6Activity)) {
                    return;
                }
                DevInfo curDevInfo = PrintManager2.getInstance().getDevInfo2();
                if(curDevInfo==null||mPC20GroupHasEntity==null)return;

                if (isCreatedChild) {
                    isCreatedChild = false;
                    Map<String, Object> map = (Map<String, Object>) eventBusEntity.getData();
                    if (map.containsKey("action")) {
                        String aCase = (String) map.get("action");
                        // back ends the flow without binding; isCreatedChild is already false, so
                        // another EVENT_REBIND_CUP is needed before a bind can happen.
                        if ("back".equalsIgnoreCase(aCase)) {
                            return;
                        }
                        // childId arrives as an int and is widened to long before it becomes the
                        // stored current child, so the bind and the cache key that follows both
                        // use the new child.
                        int childId = (int) map.get("childId");
                        long bindChildId = childId;
                        PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", bindChildId);
                        try {
                            HashMap<String, Object> trackMap = getCupTrackMap();
                            trackMap.put("Num", String.valueOf(DeviceStore.getDevicesMatchingD1(mActivity) != null ? DeviceStore.getDevicesMatchingD1(mActivity).size() : 0));
                            if ("bindSelf".equalsIgnoreCase(aCase)) {
                                trackMap.put("Kid", String.valueOf(childId));
                                EventTracker.getInstance().trackEvent("保温杯_绑定更多_绑自己", trackMap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showLoading(false);
                        // Loading stays up until onDefaultBindDevice's callback hides it.
                        onDefaultBindDevice(curDevInfo,bindChildId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_REBIND_CUP".equals(eventId)) {
            try {
                if (!(ActivityStack.getInstance().getTopActivity() instanceof Main6Activity)) {
                    return;
                }
                // The payload must be a Boolean; it arms or disarms the one-shot bind of the next
                // BIND_CHILD_SELF_DONE event.
                isCreatedChild = (boolean) eventBusEntity.getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ("EVENT_DELETE_DEVICE".equals(eventId) || "EVENT_DEVICE_DISCONNECT".equals(eventId)) {
            if (eventBusEntity.getData() == null || !(eventBusEntity.getData() instanceof DevInfo)) {
                return;
            }
            try {
                DevInfo curDevInfo = (DevInfo) eventBusEntity.getData();
                // Only a device that is not a W40W50 cup resets the display here; cup devices are
                // handled by the BLE result branches.
                if(!PrintManager2.getInstance().isW40W50Device(curDevInfo)){
                    DevInfo curDevInfo2 = getSavedDevInfo();
                    // A new blank DevInfo is used when nothing is cached, so the resets below
                    // never meet null.
                    if(curDevInfo2==null)curDevInfo2= new DevInfo("","");
                    curDevInfo2.setCurrentConnectStatus(false);
                    curDevInfo2.setNameTwo("");
                    curDevInfo2.setSn("");
                    mTvDeviceName.setText("未连接");
                    if (getUsrId().isEmpty() && !getUsrPhone()) {
                        onUnLoginState();
                    }else {
                        onLoginState("");//刷新图片
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_CUP_BIND_SUCCESSED".equals(eventId)) {
            // Posted by onDefaultBindDevice after a successful bind.
            onShowBindSuccessDialog();
        }  else if ("EVENT_FUNCTION_GAMEPLAY_STATUS_7".equals(eventId)) {
            try {
                Object data = eventBusEntity.getData();
                if (data instanceof Boolean)
                {
                    boolean value = (Boolean)data;
                    mYcCardView.setVisibility(value?View.VISIBLE:View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_DEVICE_EDIT_NAME".equals(eventId)) {
            if (eventBusEntity.getData() == null || !(eventBusEntity.getData() instanceof DevInfo)) {
                return;
            }
            try {
                DevInfo aDevInfo = (DevInfo) eventBusEntity.getData();
                DevInfo curDevInfo = getSavedDevInfo();
                // A rename applies only when it targets the saved cup by address and the renamed
                // device is a W40W50 cup.
                if (curDevInfo != null && curDevInfo.getAddress().equals(aDevInfo.getAddress())) {
                    if(PrintManager2.getInstance().isW40W50Device(aDevInfo)) {
                        String deviceName = aDevInfo.getNameTwo();
                        curDevInfo.setNameTwo(deviceName);
                        // The object returned by getSavedDevInfo gets the new nameTwo in any case,
                        // but the labels change only when the event's device is connected.
                        if (aDevInfo.isCurrentConnectStatus()) {
                            String nestName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, DEVICE_NAME_MAX_LENGTH);
                            mTvDeviceName.setText(nestName);
                            setDeviceName7Status(nestName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_GUARDIAN".equals(eventId) || "EVENT_MAIN_LOGINOUT_ANDROID".equals(eventId) || "EVENT_TOOLS_LOGIN_CANCEL".equals(eventId) || "EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY".equals(eventId) || "EVENT_TOP_REFRESH_MAIN".equals(eventId) || "EVENT_TOOLS_REFRESH_FINGERPRINTCUP".equals(eventId)) {
            try {
                if (!getUsrId().isEmpty() || getUsrPhone()) {
                    //有登录
                    onLoginState("");
                } else {
                    //没有登录
                    onUnLoginState();
                }
                mTvBindFingerprintCup.setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TOOLS_REFRESH_FINGERPRINTCUP_ACT_PUP".equals(eventId)) {
            try {
                // Read then cleared, so only the first such event after the enrolment page opened
                // triggers the refresh.
                boolean isPendingFingerEnroll = PreferenceStore.getBoolean(mActivity, SP_KEY_PENDING_FINGER_ENROLL, false);
                PreferenceStore.putBoolean(mActivity, SP_KEY_PENDING_FINGER_ENROLL, false);
                if (isPendingFingerEnroll) {
                    if (!getUsrId().isEmpty() || getUsrPhone()) {
                        //有登录
                        Logger2.debug("onLoginState1 refresh");
                        onLoginState("refresh");
                    } else {
                        //没有登录
                        onUnLoginState();
                    }
                }

                mTvBindFingerprintCup.setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_APP_ONPAUSE".equals(eventId)) {
            // Stores the height under height_<tabIndex>, e.g. height_2 for tab 2; a zero height is
            // never written.
            if (mLastHeight > 0) {
                PreferenceStore.putInt(mActivity, "height_" + tabIndex, mLastHeight);
                Logger2.info("ToolsFingerprintCupFragment-save--height_" + tabIndex + ":" + mLastHeight);
            }
        } else if ("EVENT_APP_STATUS".equals(eventId)) {
            try {
                if (getUsrId().isEmpty() && !getUsrPhone()) {
                    //没有登录
                    onUnLoginState();
                } else {
                    //有登录
                    onLoginState("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_ACTION_BLE_SEARCH_DEVICE".equals(eventId)) {
            // The payload must be a Map carrying deviceName, macAddress and deviceSn; it is read
            // inside the permission callback.
            Map<String, Object> arguments = (Map<String, Object>) eventBusEntity.getData();
            //检查定位服务
            if (!isLocationServiceEnabled(false)) {
                return;
            }
            // Permission, the enable request and the popup are all tied to FlutterBoost's current
            // activity, so they appear above the Flutter page that asked.
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isAuthorized) {
                    if (isAuthorized) {
                        if (PrintManager2.getInstance().isBluetoothEnabled()) {
                            // The name fills both name and nameTwo of the new DevInfo handed to
                            // the popup.
                            DevInfo devInfo = new DevInfo();
                            String name = (String) arguments.get("deviceName");
                            String address = (String) arguments.get("macAddress");
                            String deviceSn = (String) arguments.get("deviceSn");

                            devInfo.setName(name);
                            devInfo.setNameTwo(name);
                            devInfo.setAddress(address);
                            devInfo.setSn(deviceSn);
                            CustomCupBleConnecting4FlutterPopup connectingPopup4Flutter = new CustomCupBleConnecting4FlutterPopup(mActivity, FlutterBoost.instance().currentActivity());
                            connectingPopup4Flutter.setDeviceInfo(devInfo);
                            PopupHelper.showPopup(FlutterBoost.instance().currentActivity(),connectingPopup4Flutter);
                        } else {
                            // 打开系统自带的蓝牙请求界面
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                        }
                    }
                }
            });
        } else if ("EVENT_CONNECT_FINGERPRINTCUP_DEVICE".equals(eventId)) {
            Logger2.warn("========================= ToolsFingerprintCupFragment：isFingerprintCupDevice = EVENT_CONNECT_FINGERPRINTCUP_DEVICE");
            try {
                Object data = eventBusEntity.getData();
                if (data != null && data instanceof DevInfo) {
                    //检查定位服务
                    if (!isLocationServiceEnabled(false)) {
                        return;
                    }
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isAuthorized) {
                            if (isAuthorized) {
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    DevInfo devInfo = (DevInfo) data;
                                    // Only one connecting popup at a time: while the field is
                                    // non-null the request is dropped, and the dismiss callback
                                    // frees the field.
                                    if (mCustomCupBleConnectingPopup == null) {
                                        mCustomCupBleConnectingPopup = new CustomCupBleConnectingPopup(mActivity);
                                        mCustomCupBleConnectingPopup.setDeviceInfo(devInfo);
                                        PopupHelper.showPopupWithCallback(mActivity, mCustomCupBleConnectingPopup, new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                super.onDismiss(popupView);
                                                mCustomCupBleConnectingPopup = null;
                                            }
                                        });
                                    }
                                } else {
                                    // 打开系统自带的蓝牙请求界面
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////
    //fingerprintCup
    private void setDeviceName7Status(String deviceName2) {
        // The second name label shows the given text and is hidden for null or empty text.
        mTvDeviceName7.setText(deviceName2);
        mTvDeviceName7.setVisibility(!TextUtils.isEmpty(deviceName2)? View.VISIBLE:View.GONE);
    }

    /**
     * Draws the no-data state: zero counts, the GIF doll, a hidden fingerprint count and a demo
     * weekly chart. isHaveData true means the account has a cup but no index data, which changes
     * the detail text, hides the example label and shows the update time.
     */
    private void setEmptyDataContent(long childId, boolean isHaveData) {
        int todayProgress =0;
        int frequency =0;

        // childId -1, as passed on logout, keeps the cache; a real child id loses its cached cup.
        if(childId!=-1)PreferenceStore.remove(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId);

        // PrintManager2 keeps its device while a printer is ready or the connecting popup is on
        // screen, so the popup's device survives this redraw.
        if(!PrintManager2.getInstance().isPrinterReady() && (mCustomCupBleConnectingPopup == null||!mCustomCupBleConnectingPopup.isShow())) {
            PrintManager2.getInstance().saveDevInfo(null);
        }
        setDeviceName7Status("");
        // Resets the doll to its GIF form and stops any running Lottie animation.
        mLlToyGif.setVisibility(View.VISIBLE);
        mLlToyDollSkin.setVisibility(View.GONE);
        mImgDollSkin.cancelAnimation();
        mTvExample.setVisibility(isHaveData ? View.GONE : View.VISIBLE);
        mTvExample.setVisibility(isHaveData ? View.GONE : View.VISIBLE);
        mTvUpdataTime.setVisibility(isHaveData ? View.VISIBLE : View.GONE);
        // 控制蓝牙连接状态显示：
        // - 有设备数据或已绑定设备时显示
        // - 其他情况隐藏
        if (isHaveData) {
            // With data the connection row shows and reflects isBluetoothConnected; just above,
            // the child's cache may already have been removed.
            mLlBleConnectStatus.setVisibility(View.VISIBLE);
            updateBleConnectStatus(isBluetoothConnected());
        } else {
            // Without data the row still shows for a cached cup with user_bind 1, using its cached
            // flag; otherwise it is hidden.
            DevInfo curDevInfo = getSavedDevInfo();
            if (curDevInfo != null && curDevInfo.getUser_bind() == 1) {
                mLlBleConnectStatus.setVisibility(View.VISIBLE);
                updateBleConnectStatus(curDevInfo.isCurrentConnectStatus());
            } else {
                mLlBleConnectStatus.setVisibility(View.GONE);
            }
        }
        // 无设备数据时显示"绑定指纹杯"按钮
        mTvBindFingerprintCup.setVisibility(isHaveData ? View.GONE : View.VISIBLE);
        mTvTodayProgress.setText(String.valueOf(todayProgress));
        // An account with a cup shows a 0 ml target; otherwise a 1200 ml target appears.
        mTvTodayProgressDetail.setText(isHaveData ? "饮水0次（0ml / 0ml）" : "饮水0次（0ml / 1200ml）");
        mRroundProgressBar.setProgress(0);
        mTvFingerprintCount.setVisibility(View.INVISIBLE);
        mTvDrinkingFrequency.setText(String.valueOf(frequency));
        // Each of the seven bars gets max 24 and progress 1, started after 10, 310, 610 and so on
        // up to 1810 ms, so they appear one by one from left to right.
        for (int i = 0; i < progressBars.size(); i++) {
            ProgressBar progressBar = progressBars.get(i);
            progressBar.setMax(24);
            if (i == 0) {
                todayProgress = 10;
            } else {
                todayProgress = todayProgress+300;
            }
            updateProgressBar(progressBar, todayProgress,1);
            TextView dateTextView = tvDateList.get(i);
            String date = "20260101";
            if(i==1) date = "20260102";
            else if(i==2) date = "20260103";
            else if(i==3) date = "20260104";
            else if(i==4) date = "20260105";
            else if(i==5) date = "20260106";
            else if(i==6) date = "20260107";
            // Each label comes from DateUtil2.getDayLabelWithDate with the bar index and a fixed
            // date string for that index.
            dateTextView.setText( DateUtil2.getDayLabelWithDate(i,date));
        }
    }

    /**
     * 设置默认绑定，绑定成功后保存设备信息并通知绑定成功
     */
    private void onDefaultBindDevice(DevInfo curDevInfo,long childId) {
        // Sends the device's sn, name, address, pair key, version and secret key to bindCupDevice
        // for the given child; the server's msg is toasted whatever the code.
        mCupApi.bindCupDevice(childId, curDevInfo.getSn(), curDevInfo.getName()
                , curDevInfo.getAddress(), curDevInfo.getPairKey(), curDevInfo.getVersion()
                , curDevInfo.getSecretKey(), new OnCupCallbackListener() {
                    @Override
                    public void onCupDeviceBindCallback(int code, String msg) {
                        try {
                            disLoading();
                            showToast(msg);
                            // Code 1 is success: the device is marked bound and connected and
                            // stored both in PrintManager2 and in the child's preference entry.
                            if (code == 1) {
                                //绑定成功处理
                                curDevInfo.setUser_bind(1);
                                curDevInfo.setCurrentConnectStatus(true);
                                PrintManager2.getInstance().saveDevInfo(curDevInfo);
                                Logger2.info("ToolsFingerprintCup- save3 device" +  JsonUtils.toJson(curDevInfo));
                                PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, curDevInfo);

                                long lastChildIdSP2 = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                // If the bind targeted a different child, that child becomes
                                // current and EVENT_CHANGE_CHILD_INFO is posted before
                                // EVENT_CUP_BIND_SUCCESSED opens the success dialog.
                                if (lastChildIdSP2 != childId) {
                                    PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", childId);
                                    IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                                }
                                IEventBus.post(new EventBusEntity("EVENT_CUP_BIND_SUCCESSED",0));
                            } else if (code == 41000 || code == 41001) {
                                onShowBindFailedDialog();
                                try {
                                    HashMap<String, Object> trackMap = getCupTrackMap();
                                    trackMap.put("结果", "失败");
                                    EventTracker.getInstance().trackEvent("保温杯_绑定更多_绑孩子", trackMap);
                                    trackMap.put("设备数量", String.valueOf(DeviceStore.getDevList(mActivity) != null ? DeviceStore.getDevList(mActivity).size() : 0));
                                    EventTracker.getInstance().trackEvent("保温杯_绑定_指纹流程", trackMap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // These cleanup steps run in this order after tracking; a tracking
                                // failure is caught separately and does not skip them.
                                PreferenceStore.putBoolean(mActivity, "KEY_CUP_IS_NEED_BIND", false);
                                PreferenceStore.remove(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                                BleConnectManager.getInstance().disconnect(mActivity);
                                DeviceStore.removeDevice(mActivity, curDevInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Loading is hidden again in its own try, so an exception above cannot
                            // leave the indicator on screen.
                            try {
                                disLoading();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the single bind-success dialog and routes its choice: id 2 enrols a fingerprint, id 3
     * refreshes, any other id redraws and opens customer service, which refreshes when it
     * finishes. Each choice is tracked and re-posted as EVENT_CUP_REFRESH_BIND_SUCCESSED with its
     * id.
     */
    private void onShowBindSuccessDialog() {
        if (mBindSuccessPopup == null) {
            mBindSuccessPopup = new FingerCupBindSuccessDialog(mActivity);
        }

        // The listeners are set on every call, while the dialog object itself is created once and
        // reused.
        mBindSuccessPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int id) {
                HashMap<String, Object> trackMap = getCupTrackMap();
                trackMap.put("结果", "成功");
                EventTracker.getInstance().trackEvent("保温杯_绑定更多_绑孩子", trackMap);
                trackMap.put("设备数量", String.valueOf(DeviceStore.getDevList(mActivity) != null ? DeviceStore.getDevList(mActivity).size() : 0));
                // The same map is tracked twice: first with the result only, then with the device
                // count and the enrolment choice added.
                if(id==2){
                    //是：一键录入指纹
                    trackMap.put("指纹流程", "是");
                    // Enroll fingerprint makes onLoginState set the pending flag and open
                    // waterAddFingerprintPage once the device is resolved.
                    onLoginState("Enroll fingerprint");
                }else if(id==3){
                    //否：刷新页面
                    trackMap.put("指纹流程", "否");
                    onLoginState("refresh");
                }else {
                    trackMap.put("指纹流程", "否");
                    onLoginState("");
                    // The page is first redrawn with an empty action, then refreshed once the
                    // customer service dialog finishes.
                    PrinterHelper.getInstance().showCustomerServiceDialog(mActivity, 0, new OnCommonListener() {
                        @Override
                        public void onFinish() {
                            onLoginState("refresh");
                        }
                    });
                }
                EventTracker.getInstance().trackEvent("保温杯_绑定_指纹流程", trackMap);
                IEventBus.post(new EventBusEntity("EVENT_CUP_REFRESH_BIND_SUCCESSED",id));
            }
        });
        mBindSuccessPopup.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Machine type 17 is recorded as soon as the dialog appears.
                PrinterHelper.getInstance().saveConnectedDevice(mActivity, 17);
            }
        });
        if (!mBindSuccessPopup.isShowing()) {
            mBindSuccessPopup.show();
        }
    }
    /**
     * Built once through PopupHelper.buildPopup and shown again on later failures only when not
     * already visible.
     */
    private void onShowBindFailedDialog() {
        if (mFingerCupBindFailedPopup == null) {
            mFingerCupBindFailedPopup = new CustomFingerCupBindFailedPopup(mActivity,0);
            PopupHelper.buildPopup(mActivity, mFingerCupBindFailedPopup);
        }
        if (!mFingerCupBindFailedPopup.isShow()){
            mFingerCupBindFailedPopup.show();
        }
    }
    /**
     * Rebuilds the page for the current login state after an unbind, then resets and hides the
     * connection row at once; the asynchronous reload can show the row again when it finds a cup.
     */
    private void chickLoginStatus() {
        boolean isUnLogin = false;
        if (getUsrId().isEmpty() && !getUsrPhone()) {
            isUnLogin = true;
        }
        Logger2.info("unbind: 登录状态检查 getUsrId isEmpty=" + getUsrId().isEmpty() + ", getUsrPhone=" + getUsrPhone() + ", isUnLogin=" + isUnLogin);
        if (isUnLogin) {
            //没有登录
            onUnLoginState();
            Logger2.info("unbind: 执行 onUnLoginState");
        } else {
            //有登录
            onLoginState("");
            Logger2.info("unbind: 执行 onLoginState");
        }
        // 解绑后重置蓝牙连接状态并隐藏
        updateBleConnectStatus(false);
        mLlBleConnectStatus.setVisibility(View.GONE);
    }

    /**
     * 更新蓝牙连接状态显示
     * @param isConnected true表示已连接，false表示未连接
     */
    private void updateBleConnectStatus(boolean isConnected) {
        // The row's selected state mirrors the connection, and the text switches between 指纹杯已连接
        // and the prompt to connect.
        mLlBleConnectStatus.setSelected(isConnected);
        mTvBleConnectStatus.setText(isConnected ? "指纹杯已连接" : "连接指纹杯同步数据");
    }

    private void onUnLoginState() {
        mTvLogin.setVisibility(View.VISIBLE);
        // -1 as child id keeps any cached cup while logged out.
        setEmptyDataContent(-1, false);
    }

    /**
     * Hides the login link and reloads the child's cups from the server. aCase is carried to
     * getStartIndexWithAction: Enroll fingerprint opens enrolment, refresh may open the doll
     * activation dialog, an empty string only redraws. With no cups the cache is removed,
     * EVENT_DEVICE_DISCONNECT_CUP and a banner refresh are posted, and the empty state is drawn.
     */
    private void onLoginState(String aCase) {
        mTvLogin.setVisibility(View.GONE);
        mCupApi.getChildrenCupDevice(new OnCupCallbackListener() {
            @Override
            public void onChildrenDevicesCallback(ChildrenDeviceEntity deviceEntity, String msg) {
                try {
                    // A null entity counts as an empty list.
                    List<CupUserDevicesEntity> deviceList = (deviceEntity!=null)? deviceEntity.getWlist():new ArrayList<>();
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    boolean isHaveData = (!(deviceList == null || deviceList.isEmpty())) ? true : false;

                    Logger2.info("ToolsFingerprintCup-onChildrenDevicesCallback 步骤2: childId=" + childId + ", isBind=" + isHaveData + ", deviceCount=" + (deviceList != null ? deviceList.size() : 0) + ", actionType=" + aCase);
                    if (isHaveData) {
                        //已保存的连接设备
                        DevInfo currentDeviceInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                        Logger2.info("ToolsFingerprintCup-onChildrenDevicesCallback 步骤3: isBind=true, currentDeviceInfo=" + (currentDeviceInfo != null ? "sn=" + currentDeviceInfo.getSn() + ", address=" + currentDeviceInfo.getAddress() : "null"));
                        // 已保存的设备是否在设备列表中
                        boolean isContain = false;
                        // The saved cup is kept only when its sn is still in the server list;
                        // otherwise the first listed cup replaces it.
                        if (currentDeviceInfo != null) {
                            for (CupUserDevicesEntity entity : deviceList) {
                                if (entity.getSn().equals(currentDeviceInfo.getSn())) {
                                    isContain = true;
                                    break;
                                }
                            }
                        }
                        Logger2.info("ToolsFingerprintCup-onChildrenDevicesCallback 步骤4: isContain=" + isContain);
                        // Not contained: the first item fills a new DevInfo and the method
                        // returns. Contained: items are skipped until one's mac_address equals the
                        // saved address; if none matches, the loop ends and the code falls through
                        // to setEmptyDataContent with isHaveData true.
                        for (CupUserDevicesEntity item : deviceList) {
                            //新设备或者保存信息设备
                            if (!isContain) {
                                currentDeviceInfo = new DevInfo();
                            } else {
                                //保存信息设备 按蓝牙地址匹配
                                if (!item.getMac_address().equals(currentDeviceInfo.getAddress())) continue;
                            }

                            Logger2.info("ToolsFingerprintCup-onChildrenDevicesCallback 步骤5: 设置当前设备信息, devicesEntity=" + JsonUtils.toJson(item));
                            String deviceSn = item.getSn();
                            Logger2.info("ToolsFingerprintCup-onChildrenDevicesCallback 步骤6: sn=" + deviceSn);
                            Logger2.info("ToolsFingerprintCup-onChildrenDevicesCallback 步骤7: name=" + item.getName());
                            // 设置当前设备信息
                            currentDeviceInfo.setDeviceId(String.valueOf(item.getId()));
                            currentDeviceInfo.setSn(deviceSn);
                            currentDeviceInfo.setAddress(item.getMac());
                            currentDeviceInfo.setName(item.getName());
                            String nameTwo = item.getName_two();
                            currentDeviceInfo.setNameTwo(nameTwo);
                            currentDeviceInfo.setPairKey(item.getKey());
                            currentDeviceInfo.setSecretKey(item.getSecret());
                            currentDeviceInfo.setVersion(item.getVersion());
                            currentDeviceInfo.setIsPaired(item.getIsPaired());
                            currentDeviceInfo.setStatus(item.getStatus());
                            currentDeviceInfo.setSwitch_timer(item.getSwitch_timer());
                            currentDeviceInfo.setIs_manage(item.getIs_manage());
                            // Every cup taken from this list is marked user_bind 1, which
                            // setEmptyDataContent checks when deciding whether to keep the
                            // connection row.
                            currentDeviceInfo.setUser_bind(1);
                            currentDeviceInfo.setDevIcon(item.getAvatar_uri());
                            currentDeviceInfo.setNiceName(item.getNickname());
                            // Written to PrintManager2 only when no printer is ready, but always
                            // to DeviceStore and to the child's preference entry.
                            if(!PrintManager2.getInstance().isPrinterReady()){
                                PrintManager2.getInstance().saveDevInfo(currentDeviceInfo);
                            }
                            DeviceStore.addDevice(MyApplication.getAppInstance(), currentDeviceInfo);
                            Logger2.info("ToolsFingerprintCup- save2 device" +  JsonUtils.toJson(currentDeviceInfo));
                            PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, currentDeviceInfo);


                            // The second name label uses nameTwo as given, without shortening.
                            setDeviceName7Status(nameTwo);
                            // The flag is set before the page opens, so if the enrolment page
                            // closes abnormally onResume still finds it and reloads.
                            if ("Enroll fingerprint".equals(aCase)) {
                                PreferenceStore.putBoolean(mActivity, SP_KEY_PENDING_FINGER_ENROLL, true);
                                openFlutterPage("waterAddFingerprintPage");
                            }
                            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_REFRESH_BANNER"));
                            Logger2.debug("getStartIndex add 5"+aCase);
                            // aCase is passed on so onStartIndexCallback can decide whether to
                            // open the doll activation dialog.
                            mCupApi.getStartIndexWithAction(currentDeviceInfo.getAddress(), currentDeviceInfo.getSn(), ToolsFingerprintCupFragment.this, aCase);
                            return;
                        }
                    } else {
                        // No cups for this child: the cached entry is dropped before the
                        // disconnect and banner events go out.
                        PreferenceStore.remove(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId);//通知设备列表刷新状态
                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT_CUP"));
                        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_REFRESH_BANNER"));
                    }

                    //刷新页面
                    setEmptyDataContent(childId, isHaveData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders index data for the cached cup: update time, connection row, doll state, today's
     * amount and drink count, fingerprint count, reminder icons and the weekly chart. A null
     * entity falls back to the empty state for the current child, and loading is hidden in finally
     * whatever happens.
     */
    @Override
    public void onStartIndexCallback(CupIndexEntity cupIndexEntity,String aCase) {
        try {
            if (cupIndexEntity != null) {
                mTvExample.setVisibility(View.GONE);
                mTvUpdataTime.setVisibility(View.VISIBLE);
                String update_time = cupIndexEntity.getUpdate_date();
                // Reformats a server time in yyyy-MM-dd HH:mm:ss form into yy/MM/dd HH:mm before
                // it is shown.
                update_time = DateFormatter.getInstance().reformatDate(update_time,"yyyy-MM-dd HH:mm:ss",  "yy/MM/dd HH:mm");
                mTvUpdataTime.setText(String.format("数据更新时间：%s",update_time));
                // 有数据时显示蓝牙连接状态
                mLlBleConnectStatus.setVisibility(View.VISIBLE);
                // 根据当前设备连接状态更新蓝牙连接状态UI
                DevInfo currentDeviceInfo = getSavedDevInfo();
                // The row's state follows the cached flag; with no cached cup it keeps its
                // previous state.
                if (currentDeviceInfo != null) {
                    updateBleConnectStatus(currentDeviceInfo.isCurrentConnectStatus());
                }
                mTvBindFingerprintCup.setVisibility(View.GONE);

                ToyInfoEntity toyInfoEntity = cupIndexEntity.getToy_info();
                //是否打开配置页
                if(toyInfoEntity!=null&&toyInfoEntity.getShowActGif()==0){

                    // The activation dialog opens only for a toy with showActGif 0 and only when
                    // the request carried refresh, so ordinary redraws never open it.
                    if (!TextUtils.isEmpty(aCase)&&"refresh".equals(aCase)) {

                        HashMap<String, Object> rp = AppHelper.buildRequestParams(mActivity,PrinterHelper.getInstance().getDeviceType(mActivity));

                        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        rp.put("childId", childId);
                        rp.put("isFromBind", true);
                        rp.put("jsonData", JsonUtils.toJson(toyInfoEntity));
                        // getSavedDevInfo must be non-null here; onLoginState caches the cup just
                        // before requesting this data.
                        rp.put("deviceSn", getSavedDevInfo().getSn());
                        openFlutterPage("dollGuideChangeDialog",rp);

                        Map<String,Object> bdMap = new HashMap<>();
                        bdMap.put("xilie", toyInfoEntity.getCate());

                        int currentRoleId = 0;
                        if (UserManager.getInstance().getCurrentUser() != null){
                            currentRoleId = UserManager.getInstance().getCurrentUser().getRole_id();
                        }

                        String role = currentRoleId == 1 ? "学生": (currentRoleId == 2 ? "家长" : "其他");

                        bdMap.put("shenfen", role);
                        EventTracker.getInstance().trackEvent("保温杯_激活公仔", bdMap);

                    }
                }

                // The Lottie skin needs a non-empty animation URL and isFirst 1; otherwise the GIF
                // container is shown.
                if (toyInfoEntity!=null&&!TextUtils.isEmpty(toyInfoEntity.getgJsonDrinkPro())&& toyInfoEntity.getIsFirst()==1) {
                    mLlToyDollSkin.setVisibility(View.VISIBLE);
                    mLlToyGif.setVisibility(View.GONE);
                    mImgDollSkin.setAnimationFromUrl(toyInfoEntity.getgJsonDrinkPro());
                    mImgDollSkin.setRepeatCount(LottieDrawable.INFINITE);
                    mImgDollSkin.playAnimation();
                } else {
                    mLlToyDollSkin.setVisibility(View.GONE);
                    mLlToyGif.setVisibility(View.VISIBLE);
                }
                // The centre number and the ring use lv_ml, while the detail line shows drink
                // times, current ml and total ml, e.g. 饮水3次（450ml / 1200ml）.
                mTvTodayProgress.setText(String.valueOf(cupIndexEntity.getLv_ml()));
                int lv_ml = cupIndexEntity.getTotal_ml();
                mTvTodayProgressDetail.setText(String.format("饮水%d次（%dml / %dml）", cupIndexEntity.getDrink_times(), cupIndexEntity.getCurrent_ml(),lv_ml));
                mRroundProgressBar.setProgress(cupIndexEntity.getLv_ml());
                mTvFingerprintCount.setText(String.format("%d个",cupIndexEntity.getF_num()));
                // A count of zero hides the label rather than showing 0个.
                mTvFingerprintCount.setVisibility(cupIndexEntity.getF_num() == 0 ? View.INVISIBLE : View.VISIBLE);

                // 提醒开启时显示运行图标
                ivWaterTipRunning.setVisibility(cupIndexEntity.getDrink_remind() == 1 ? View.VISIBLE : View.INVISIBLE);
                // Each reminder icon follows its own flag, with 1 meaning enabled.
                ivDrugsTipRunning.setVisibility(cupIndexEntity.getWater_cup_reminder_drug_enabled() == 1 ? View.VISIBLE : View.INVISIBLE);
                ivCustomTipRunning.setVisibility(cupIndexEntity.getWater_cup_reminder_custom_enabled() == 1 ? View.VISIBLE : View.INVISIBLE);

                // Without week data the frequency text and the chart keep whatever they showed
                // before.
                CupIndexEntity.Week_data week_data = cupIndexEntity.getWeek_data();
                if (week_data != null) {
                    mTvDrinkingFrequency.setText(String.valueOf(week_data.getAve()));
                    List<CupIndexEntity.Frequency_data> dataList = week_data.getList();
                    // The chart scale is the largest of the total target and every day's y, so no
                    // bar overflows. For a 1200 ml target and a busiest day of 1500, every bar
                    // gets max 150 and a 600 ml day shows 60.
                    for (CupIndexEntity.Frequency_data frequencyData : dataList) {
                        lv_ml = Math.max(lv_ml, frequencyData.getY());
                    }
                    int todayProgress = 0;
                    // Entries map by index onto the seven bars and labels with the same staggered
                    // delays as the empty chart; a day under 10 gives value 0 after integer
                    // division and is drawn at once with the minimum progress of 1.
                    for (int i = 0; i < dataList.size(); i++) {
                        CupIndexEntity.Frequency_data frequencyData = dataList.get(i);
                        ProgressBar progressBar = progressBars.get(i);
                        progressBar.setMax(lv_ml / 10);
                        if (i == 0) {
                            todayProgress = 10;
                        } else {
                            todayProgress = todayProgress+300;
                        }
                        updateProgressBar(progressBar,todayProgress,frequencyData.getY() / 10);
                        TextView dateTextView = tvDateList.get(i);
                        // Each label shows x on the first line and x2 on the second.
                        dateTextView.setText(String.format("%s\n%s", frequencyData.getX(), frequencyData.getX2()));
                    }
                }
            } else {
                // A null entity means no index data, so the placeholder state is drawn without a
                // cup for the current child.
                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                setEmptyDataContent(childId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    /**
     * Request code shared by every Bluetooth-enable intent in this class; onActivityResult matches
     * on it.
     */
    private final static int REQUEST_ENABLE_BT = 10101;

    /**
     * Sets the progress to max(value, 1) after delay milliseconds, or with no delay when value is
     * 0, so empty days still show a sliver and are not staggered.
     */
    public void updateProgressBar(ProgressBar bar, int delay, int value) {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bar's max must already be set by the caller, which both chart renderers do
                // before calling this.
                bar.setProgress(Math.max(value,1));
            }
        }, value==0?0:delay);
    }

    /**
     * 检查待处理的跳转（如录入指纹跳转异常关闭的情况）
     * 从提醒设置页面返回时仅刷新数据，不执行跳转
     */
    private void checkPendingFingerEnroll(){
        // Runs on resume. The enrolment flag wins over mNeedRefreshOnReturn: a set flag is cleared
        // and triggers a full refresh, otherwise a return from the reminder page only refetches
        // index data. Both flags are one-shot.
        try {
            //检查是否有等待录入指纹的标记
            boolean isPendingFingerEnroll = PreferenceStore.getBoolean(mActivity, SP_KEY_PENDING_FINGER_ENROLL, false);

            if (isPendingFingerEnroll) {
                //录入指纹返回，重置标记
                Logger2.info("ToolsFingerprintCup-录入指纹页异常关闭，回到首页刷新数据判断激活动画");
                // Cleared before reloading, so a second resume does not reload again.
                PreferenceStore.putBoolean(mActivity, SP_KEY_PENDING_FINGER_ENROLL, false);
                if (!getUsrId().isEmpty() || getUsrPhone()) {
                    //有登录
                    PreferenceStore.putBoolean(mActivity, SP_KEY_PENDING_FINGER_ENROLL, false);
                    Logger2.debug("onLoginState2 refresh");
                    onLoginState("refresh");
                } else {
                    //没有登录
                    onUnLoginState();
                }
            } else if(mNeedRefreshOnReturn) {
                // Cleared before refreshing, so the next resume does nothing.
                mNeedRefreshOnReturn = false;
                //从设置页面返回等场景，仅刷新数据，不执行跳转
                Logger2.info("ToolsFingerprintCupFragment-从提醒设置页返回，刷新首页数据");
                if (!getUsrId().isEmpty() || getUsrPhone()) {
                    //有登录
                    onRefreshDeviceData();
                } else {
                    //没有登录
                    onUnLoginState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 刷新设备数据（仅获取设备数据，不执行其他业务逻辑）
     */
    private void onRefreshDeviceData() {
        // Needs the network and a cached cup; the reply reaches onStartIndexCallback without an
        // action string, so no dialogs open.
        try {
            Logger2.info("addFinger/delFinger: 检查网络");
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                Logger2.warn("addFinger/delFinger: 网络不可用，跳过");
                return;
            }

            DevInfo curDevInfo = getSavedDevInfo();
            Logger2.info("addFinger/delFinger: curDevInfo=" + (curDevInfo != null ? curDevInfo.getAddress() : "null"));
            if (curDevInfo == null) {
                Logger2.warn("addFinger/delFinger: curDevInfo 为 null，跳过");
                return;
            }

            Logger2.info("addFinger/delFinger: 调用 getStartIndex, address=" + curDevInfo.getAddress() + ", sn=" + curDevInfo.getSn());
            Logger2.debug("getStartIndex add 4");
            mCupApi.getStartIndex(curDevInfo.getAddress(), curDevInfo.getSn(), ToolsFingerprintCupFragment.this);
        } catch (Exception e) {
            Logger2.warn("addFinger/delFinger 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 显示随机提示文字
     */
    private void showRandomProgressTip() {
        // Returns before the views are bound or after detach, which covers a queued tip run that
        // fires late.
        if (tvTodayProgressTip == null || !isAdded()) return;

        // 随机选择一条提示，避免与当前提示重复
        int randomIndex;
        // Draws again while the index equals the current one, so the same line never shows twice
        // in a row; with a single message the loop accepts the repeat instead of spinning forever.
        do {
            randomIndex = mTipRandom.nextInt(mProgressTipMessages.length);
        } while (randomIndex == mCurrentTipIndex && mProgressTipMessages.length > 1);

        mCurrentTipIndex = randomIndex;

        // 执行上滑动画效果
        TranslateAnimation animation = new TranslateAnimation(0, 0, tvTodayProgressTip.getHeight(), 0);
        // The text slides up from one view height below into place over 500 ms; the new text is
        // set right after the animation starts, so it is the text that slides in.
        animation.setDuration(500); // 动画持续时间0.5秒
        animation.setFillAfter(false); // 动画结束后不保持状态
        tvTodayProgressTip.startAnimation(animation);
        tvTodayProgressTip.setText(mProgressTipMessages[mCurrentTipIndex]);
    }

    /**
     * Opens waterReminderPage for the cached cup with titleIndex set to clickIndex, so the page
     * starts on the tapped reminder type; it needs the network and a connected cup.
     */
    private void showWaterReminderSettingPage(){
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            showToast("无网络");
            return;
        }
        // checkDeviceStatus shows its own popup or toast when it returns true.
        if(checkDeviceStatus())return;
        DevInfo curDevInfo = getSavedDevInfo();
        if(curDevInfo!=null) {
            try {
                HashMap<String, Object> rp = AppHelper.buildRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                rp.put("macAddress", curDevInfo.getAddress());
                rp.put("titleIndex", clickIndex);
                rp.put("deviceName", curDevInfo.getName());
                rp.put("deviceSn", curDevInfo.getSn());

                FlutterBoostRouteOptions lOptions = new FlutterBoostRouteOptions.Builder()
                        .pageName("waterReminderPage")
                        .arguments(rp)
                        .opaque(false)
                        .build();
                // Set just before opening, so the next onResume refetches index data through
                // checkPendingFingerEnroll.
                mNeedRefreshOnReturn = true;
                FlutterBoost.instance().open(lOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores which reminder tile was tapped, checks the network and a connected cup, then shows
     * loading and sends getOtaUpgradeInfo to Flutter under the waterBleResult event name; the
     * getOtaUpgradeInfo branch of onEvent opens the page or the upgrade popup and hides the
     * loading.
     */
    private void showWaterReminderSettingPopup(final int clickIndex){
        this.clickIndex = clickIndex;//0：饮水提醒 1：吃药提醒 2：自定义提醒
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            showToast("无网络");
            return;
        }
        if(checkDeviceStatus())return;
        DevInfo curDevInfo = getSavedDevInfo();
        if(curDevInfo!=null) {
            //首先判断有没有OTA升级
            showLoading(true);
            // The request carries only the common params plus the action name; the device itself
            // is not included.
            HashMap<String, Object> rp = AppHelper.buildRequestParams(mActivity,PrinterHelper.getInstance().getDeviceType(mActivity));
            rp.put("action", "getOtaUpgradeInfo");
            FlutterBoost.instance().sendEventToFlutter("waterBleResult", rp);
        }
    }

    /**
     * 校验登陆和蓝牙连接状态
     *
     * @return true 不能继续，false 继续
     */
    private boolean checkDeviceStatus() {
        // Stricter than checkLoginAndBindStatus: besides login and a cached cup it needs a
        // non-empty sn and a connected flag.
        Logger2.info("checkDeviceStatus 步骤1: 进入检查");
        //检查登录和蓝牙连接状态
        if (TextUtils.isEmpty(getUsrId()) || !getUsrPhone()) {
            // Logged in here requires both a user id and getUsrPhone() true.
            Logger2.info("checkDeviceStatus 步骤1-未登录: 弹出登录弹窗");
            loginPopup();
            return true;
        } else {
            Logger2.info("checkDeviceStatus 步骤2: 已登录");
            DevInfo curDevInfo = getSavedDevInfo();
            Logger2.info("checkDeviceStatus 步骤3: curDevInfo=" + (curDevInfo != null ? "非空, sn=" + curDevInfo.getSn() + ", currentConnectStatus=" + curDevInfo.isCurrentConnectStatus() : "null"));
            if (curDevInfo == null) {
                Logger2.info("checkDeviceStatus 步骤3-null: 设备未绑定");
                showToast("请先绑定指纹杯");
                return true;
            } else {
                String sn = curDevInfo.getSn();
                // An empty sn counts as not connected even when the cached flag says connected,
                // and both cases toast 设备未连接.
                if (TextUtils.isEmpty(sn) || !curDevInfo.isCurrentConnectStatus()) {
                    Logger2.info("checkDeviceStatus 步骤4-未连接: sn=" + sn + ", currentConnectStatus=" + curDevInfo.isCurrentConnectStatus());
                    showToast("设备未连接");
                    return true;
                } else {
                    Logger2.info("checkDeviceStatus 完成: 设备状态正常, sn=" + sn);
                    return false;
                }
            }
        }
    }
}
