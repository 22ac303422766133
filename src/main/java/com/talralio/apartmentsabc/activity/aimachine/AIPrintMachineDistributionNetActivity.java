/*
 * Runs a Wi-Fi setup screen for a printer that is already linked over Bluetooth. The user picks a
 * network from a scan list or types one in, and the connect tap passes the trimmed SSID and
 * password to PrintManager2.startWifiConfig. While that runs, a 60-second CountDownTimer fills a
 * progress ring and WifiHandler holds a 60-second timeout message. The result arrives as an
 * EventBus event: success stores the credentials, marks the DevInfo as connected and shows a
 * status popup that saves the device after 1.5 seconds, while failure or the timeout shows the
 * same popup in failure mode. The visibility of mLlInTheConfig (the in-progress panel) is the
 * state the back handlers check, and onDestroy undoes the timer, handler messages, config session
 * and event subscription.
 */
package com.talralio.apartmentsabc.activity.aimachine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talralio.apartmentsabc.adapter.pc20.Pc20WifiListAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.CustomRoundProgressBar;
import com.talralio.apartmentsabc.views.custom.AnimImageViewLoader;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfConfigStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfFAQSPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WIfConfigExitPopup;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.print.AiPrintTools;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.airbnb.lottie.LottieAnimationView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * desc   : PC20 配网
 */
public class AIPrintMachineDistributionNetActivity extends MyActivity implements OnPc20CommonListener, OnCustomItemClickListener<GetWifiScanListEntity>, View.OnClickListener {

    /**
     * Intent extra keys: launch writes them and initData reads them back, with the device model
     * sent as a Serializable.
     */
    private static final String KEY_INTENT_MODEL = "serializableModel";
    private static final String KEY_INTENT_WIFI_SSID = "WIFI_SSID";
    private static final String KEY_INTENT_WIFI_PSD = "WIFI_PSD";

    @BindView(R.id.et_wifi_s_sid)
    EditText mEtWifiSSid;
    @BindView(R.id.et_wifi_psd)
    EditText mEtWifiPsd;

    @BindView(R.id.img_show_psd)
    ImageView mImgShowPsd;
    @BindView(R.id.ll_manually_add_wifi)
    LinearLayout mLlManuallyAddWifi;
    @BindView(R.id.tv_manually_add_wifi)
    TextView mTvManuallyAddWifi;

    @BindView(R.id.ll_check_wifi_type)
    LinearLayout mLlCheckWifiType;
    @BindView(R.id.tv_check_wifi_type)
    TextView mTvCheckWifiType;
    @BindView(R.id.img_search)
    ImageView mImgSearch;
    @BindView(R.id.tv_only_ble)
    TextView mTvOnlyBle;

    @BindView(R.id.tv_connect_wifi)
    TextView mTvConnectWifi;
    @BindView(R.id.ll_wifi_view)
    LinearLayout mLlWifiView;
    @BindView(R.id.tv_config_wifi_tips)
    TextView mTvConfigWifiTips;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_config_wifi)
    LinearLayout mLlConfigWifi;

    @BindView(R.id.img_config_loading)
    AnimImageViewLoader mImgConfigLoading;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.round_progress_bar)
    CustomRoundProgressBar mRoundProgressBar;
    @BindView(R.id.ll_in_the_config)
    LinearLayout mLlInTheConfig;
    @BindView(R.id.tv_faq)
    TextView mTvFAQ;
    @BindView(R.id.tv_select_wifi)
    TextView tvSelectWifi;

    /**
     * Delivers the delayed configuration timeout; it is created in initView, so it exists only
     * after that call.
     */
    private WifiHandler mWifiHandler;
    private DevInfo mDevInfo;

    private Unbinder mUnbinder;

    private Pc20WifiListAdapter mWifiListAdapter;
    /**
     * Empty-list view with the re-search button; setWifiListData shows it when the list is empty
     * and the search icon is not selected.
     */
    private View mEmptyView;
    private View mTvReSearch;
    /**
     * Empty-list view with the searching animation; it is the adapter's first empty view and is
     * shown again while the search icon is selected.
     */
    private View mEmptyPc20WifiSearch;
    private LottieAnimationView mLavSearchWifi;

    /**
     * Created on the first connect by onConfigTimerShow and restarted by later connects;
     * onConfigTimerCancel cancels it and sets it to null, so the next connect builds a fresh one.
     */
    private CountDownTimer mConfigTimer;

    private String wifiConnectTitle;
    private CustomA4WIfConfigStatusPopup mConfigStatusPopup;
    /**
     * Last status given to onShowPopup (0 success, 1 failure). The dismiss callback is built once
     * with the reused popup, so it must read this field rather than a captured parameter.
     */
    private int mConfigStatus;
    /**
     * Built on demand and set back to null on dismiss, so each back press during configuration
     * gets a freshly built popup.
     */
    private CustomPC20WIfConfigExitPopup mConfigExitPopup;
    private String devSn;
    /**
     * 1 when PrintManager2 reports the device as primary, otherwise 2; it stays 0 when the intent
     * carried no DevInfo.
     */
    private int devType;
    private BindConflictDialog mBoundTipsDialog;

    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;

    /***
     * wifi列表item的点击
     * @param item item
     */
    @Override
    public void onCustomItemClick(GetWifiScanListEntity item) {
        // Copies the chosen network's name and signal into the device model and the SSID field,
        // and clears the password because it belonged to whatever network was typed before.
        mDevInfo.setWifi_name(item.getSsid());
        mDevInfo.setWifi_level(item.getRssi());
        mEtWifiSSid.setText(item.getSsid());
        mEtWifiPsd.setText("");

        // Switches to the entry form with the manual-add link hidden, since a network is now
        // chosen.
        mTvConfigWifiTips.setVisibility(View.VISIBLE);
        mTvManuallyAddWifi.setVisibility(View.GONE);
        mLlWifiView.setVisibility(View.GONE);
        mLlConfigWifi.setVisibility(View.VISIBLE);
        mLlInTheConfig.setVisibility(View.GONE);
    }

    /***
     * 启动当前Activity
     *
     * @param activity Activity对象
     * @param devInfo  PC20配网相关的对象
     */
    public static void launch(Context activity, DevInfo devInfo, String wifiSSid, String wifiPSD) {
        // Any Context works here, but it must be able to start an activity; the three extras are
        // read back in initData.
        final Intent intent = new Intent(activity, AIPrintMachineDistributionNetActivity.class);
        intent.putExtra(KEY_INTENT_MODEL, devInfo);
        intent.putExtra(KEY_INTENT_WIFI_SSID, wifiSSid);
        intent.putExtra(KEY_INTENT_WIFI_PSD, wifiPSD);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //wifi配网，保持屏幕亮起
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Records an analytics event each time the screen is created.
        EventTracker.getInstance().trackEvent("拍印机_配网");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_machine_distribution_net;
    }

    @Override
    public void initData() {
        // A missing extra or a non-DevInfo one fails the instanceof test, leaving mDevInfo, devSn
        // and devType at their defaults.
        Serializable serializable = getIntent().getSerializableExtra(KEY_INTENT_MODEL);
        if (serializable instanceof DevInfo) {
            mDevInfo = (DevInfo) serializable;
            devSn = mDevInfo.getSn();
            boolean typeBl = PrintManager2.getInstance().isPrimaryDevice(mDevInfo);
            devType = typeBl ? 1 : 2;
        }

        String wifiSSid = getIntent().getStringExtra(KEY_INTENT_WIFI_SSID);
        String wifiPsd = getIntent().getStringExtra(KEY_INTENT_WIFI_PSD);
        // Null or empty extras become empty text, so the fields never show stale content.
        mEtWifiPsd.setText(TextUtils.isEmpty(wifiPsd) ? "" : wifiPsd);
        mEtWifiSSid.setText(TextUtils.isEmpty(wifiSSid) ? "" : wifiSSid);

        // A password passed in starts configuration on its own: after 500 ms on the UI thread,
        // performClick routes through onViewClick, so the same fast-click filter, validation and
        // connection check apply.
        if (!TextUtils.isEmpty(wifiPsd)) {
            mTvConnectWifi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wifiConnectTitle = "自动配网";
                    mTvConnectWifi.performClick();
                }
            }, 500);
        }

        // The phone's current SSID is used only when none was passed in.
        if (TextUtils.isEmpty(wifiSSid)) {
            try {
                // Surrounding quotes are stripped; if getSsid returns null, replaceAll throws, the
                // catch below swallows it, and the field keeps the empty text set above.
                String ssid = AiPrintTools.getInstance().getSsid(this).replaceAll("\"", "");
                if (TextUtils.isEmpty(ssid))
                    ssid = "";
                // The placeholder "<unknown ssid>" is treated as no name. Any exception leaves the
                // field as set above.
                if ("<unknown ssid>".equalsIgnoreCase(ssid))
                    ssid = "";
                mEtWifiSSid.setText(TextUtils.isEmpty(ssid) ? "" : ssid);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        // Binding must come before any @BindView field is touched, and registering here is what
        // lets onEvent receive results.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        ImmersionBar
                .with(this)
                .titleBar(R.id.view_top_bg)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        mWifiHandler = new WifiHandler(this);

        // Underlined, translucent link text for the skip option, rendered from HTML.
        mTvOnlyBle.setText(Html.fromHtml("<u><font color=\"#66000000\";size:12px;>跳过，仅蓝牙使用</font></u>"));

        // Colours the "2.4GHz" substring of the tip text.
        AppHelper.highlightMatch(mTvConfigWifiTips, "2.4GHz", getResources().getColor(R.color._1A85FF));
        mTvProgress.setText("配网进度：0%");
        // A maximum of 60 gives one unit per second of the 60-second timer; success sets the full
        // 60.
        mRoundProgressBar.setMaxProgress(60);
        mRoundProgressBar.setProgress(0);

        // Initial layout: tips, manual-add link and the entry form are shown, and the scan list
        // and progress panel are hidden.
        mTvConfigWifiTips.setVisibility(View.VISIBLE);
        mTvManuallyAddWifi.setVisibility(View.VISIBLE);
        mLlWifiView.setVisibility(View.GONE);
        mLlConfigWifi.setVisibility(View.VISIBLE);
        mLlInTheConfig.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with null data; setWifiListData later swaps in a full list with
        // setList.
        mWifiListAdapter = new Pc20WifiListAdapter(null);

        mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_pc20_wifi_list_empty, null);
        mTvReSearch = mEmptyView.findViewById(R.id.tv_re_search);

        mTvCheckWifiType.setText(Html.fromHtml("<u><font color=\"#1A85FF\";size:12px;>诊断一下</font></u>"));

        // The re-search button inside the empty view routes to onClick, not to the ButterKnife
        // handler.
        mTvReSearch.setOnClickListener(this);
        mWifiListAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mWifiListAdapter);

        mEmptyPc20WifiSearch = LayoutInflater.from(this).inflate(R.layout.view_pc20_items_list_empty, null);
        mLavSearchWifi = mEmptyPc20WifiSearch.findViewById(R.id.lav_search_wifi);
        mLavSearchWifi.setAnimation("lottie/icon_pc20_wifi_search_loading.json");
        mLavSearchWifi.playAnimation();
        // The searching animation is the first empty view, so an empty list at startup looks like
        // a scan in progress.
        mWifiListAdapter.setEmptyView(mEmptyPc20WifiSearch);
        mWifiListAdapter.setFooterWithEmptyEnable(true);
    }

    @Override
    public void initListener() {
        mEtWifiSSid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Alpha doubles as the enabled flag for the connect button: 1.0 with any SSID
                // text, 0.3 when empty, and the connect handler compares against exactly 0.3f.
                mTvConnectWifi.setAlpha(mEtWifiSSid.getText().length() > 0 ? 1.0f : 0.3f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that ClickUtils judges too fast are dropped.
        if (ClickUtils.isFastClick(v))
            return;

        int id = v.getId();
        switch (id) {
            case R.id.tv_re_search:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Runs on the main thread, so it can change views directly.
        switch (event.getId()) {
            // All three ids are treated as losing the device: clear the selection and list state,
            // then close the screen.
            case AIPrintMachineDistributionNetActivity.EVENT_DELETE_DEVICE:
            case AIPrintMachineDistributionNetActivity.EVENT_CONNECT_FAILED:
            case AIPrintMachineDistributionNetActivity.EVENT_DEVICE_DISCONNECT:
                //设备断开
                Logger2.logInfo("AIPrintMachineDistributionNetActivity 接收：" + AIPrintMachineDistributionNetActivity.EVENT_DEVICE_DISCONNECT);
                tvSelectWifi.setSelected(false);
                setImgSearchStatus(false);
                setWifiListData("");
                finish();
                break;
            case AIPrintMachineDistributionNetActivity.EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS:
                // The poster must send a Boolean object and a String message; any other type
                // throws ClassCastException here.
                boolean connectWifi = (boolean) event.getObject();
                String ssid = (String) event.getMessage();
                if (mConfigExitPopup != null && mConfigExitPopup.isShow()) {
                    mConfigExitPopup.dismiss();
                }

                // The pending timeout is removed first, so it cannot show a failure popup after a
                // real result.
                mWifiHandler.removeMessages(AIPrintMachineDistributionNetActivity.EVENT_MSG_WHAT_CONFIG_TIMEOUT);
                if (connectWifi) {
                    showLoading(false);
                    Logger2.logInfo("ai machine wifi config BindDeviceRequest:" + JsonUtils.toJson(mDevInfo));

                    String ssidStr = mEtWifiSSid.getText().toString().trim();
                    String psdStr = mEtWifiPsd.getText().toString().trim();
                    // Credentials are stored only for a non-empty SSID, under keys built from it;
                    // SSID "Home" gives "KEY_NAME_AI_MACHINE_WIFI_INFO" + "Home" for the name and
                    // the same key with "_psd" for the password.
                    if (!TextUtils.isEmpty(ssidStr)) {
                        PreferenceStore.putString2(this, "KEY_NAME_AI_MACHINE_WIFI_INFO" + ssidStr, ssidStr);
                        PreferenceStore.putString2(this, "KEY_NAME_AI_MACHINE_WIFI_INFO" + ssidStr + "_psd", psdStr);
                    }

                    mDevInfo.setWifi(ssidStr);
                    mDevInfo.setWifi_status(1);
                    // The manager's current device, when there is one, gets the same Wi-Fi name
                    // and status, so other screens see the change.
                    DevInfo curDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                    if (null != curDevInfo) {
                        curDevInfo.setWifi(ssidStr);
                        curDevInfo.setWifi_status(1);
                    }

                    disLoading();
                    // Status 0 sets the progress to 100%, stops configuration and starts the
                    // delayed save in onShowPopup.
                    onShowConfigStatusPopup(0, "设备联网成功，可以远程打印了", false);
                } else {
                    // On failure the event's message text becomes the popup hint.
                    onShowConfigStatusPopup(1, (String) event.getMessage(), false);
                }
                break;
            case AIPrintMachineDistributionNetActivity.EVENT_GET_AI_MACHINE_WIFI_STATUS_FAIL:
                Logger2.logDebug("获取wifi配网状态失败");
                // Only the model's Wi-Fi status is reset; the layout is not changed and the
                // timeout stays pending, so it can still fire.
                mDevInfo.setWifi_status(0);
                break;
        }
    }

    @OnClick({R.id.view_back, R.id.img_search, R.id.tv_faq, R.id.img_show_psd, R.id.tv_select_wifi, R.id.tv_connect_wifi, R.id.tv_manually_add_wifi, R.id.tv_only_ble, R.id.tv_check_wifi_type})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view))
            return;

        // The keyboard is hidden before any action, so popups and layout changes are not covered
        // by it.
        KeyboardUtils.hideSoftInput(mEtWifiSSid);
        switch (view.getId()) {
            case R.id.view_back:
                // While configuration is running, back asks for confirmation instead of leaving at
                // once.
                if (mLlInTheConfig.getVisibility() == View.VISIBLE) {
                    //当前是在配网，则提示配网将会中断
                    if (null == mConfigExitPopup) {
                        // The popup cannot be dismissed by outside touch or the back key, so only
                        // its own buttons close it; confirming stops configuration, removes both
                        // handler messages and finishes, each step in its own try so finish still
                        // runs if one throws.
                        mConfigExitPopup = (CustomPC20WIfConfigExitPopup) new PopupBuilder.Builder(this)
                                .setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        mConfigExitPopup = null;
                                    }
                                })
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(new CustomPC20WIfConfigExitPopup(this, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean isConfigBg) {
                                        try {
                                            PrintManager2.getInstance().stopWifiConfig();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        try {
                                            mWifiHandler.removeMessages(AIPrintMachineDistributionNetActivity.EVENT_MSG_WHAT_CONFIG_TIMEOUT);
                                            mWifiHandler.removeMessages(AIPrintMachineDistributionNetActivity.EVENT_MSG_WHAT_CONFIG_SHOW_STATUS_POPUP);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        finish();
                                    }
                                }));
                    }
                    // Guards against showing the same popup twice on repeated taps.
                    if (null != mConfigExitPopup && !mConfigExitPopup.isShow()) {
                        mConfigExitPopup.show();
                    }
                    return;
                } else if (mLlInTheConfig.getVisibility() == View.VISIBLE) {
                    mTvConfigWifiTips.setVisibility(View.VISIBLE);
                    mTvManuallyAddWifi.setVisibility(View.GONE);
                    mLlWifiView.setVisibility(View.GONE);
                    mLlConfigWifi.setVisibility(View.VISIBLE);
                    mLlInTheConfig.setVisibility(View.GONE);
                    return;
                }

                // Outside configuration, back just closes the screen.
                finish();
                break;
            case R.id.img_search:
            case R.id.tv_select_wifi:
                break;
            case R.id.tv_faq:
                // The FAQ popup must be closed from its own controls; dragging, outside touch,
                // back and auto-dismiss are all off.
                CustomA4WIfFAQSPopup customA4WIfFAQSPopup = new CustomA4WIfFAQSPopup(this, "pc20");
                new PopupBuilder
                        .Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .enableDrag(false)
                        .autoDismiss(false)
                        .asCustom(customA4WIfFAQSPopup)
                        .show();
                break;
            case R.id.img_show_psd:
                // The selected state of the eye icon is the single source of truth for whether the
                // password is shown.
                mImgShowPsd.setSelected(!mImgShowPsd.isSelected());

                if (mImgShowPsd.isSelected()) {
                    //显示真实密码
                    mEtWifiPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    mEtWifiPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mEtWifiPsd.setSelection(mEtWifiPsd.getText().length());
                break;
            case R.id.tv_connect_wifi:
                //普通的点击连接
                wifiConnectTitle = "提交配网";

                // A dimmed button, meaning empty SSID text, ignores the tap; the exact float match
                // relies on the watcher setting 0.3f.
                if (mTvConnectWifi.getAlpha() == 0.3f) return;
                String wifiSSidStr = mEtWifiSSid.getText().toString().trim();
                // The password is trimmed too, so leading or trailing spaces never reach the
                // device.
                String wifiPsdStr = mEtWifiPsd.getText().toString().trim();
                if ("".equals(wifiSSidStr)) {
                    showToast("wifi名称不能为空");
                    return;
                }
                // The limit is on the trimmed length: 32 characters pass and 33 show the toast.
                if (wifiPsdStr.length() > 32) {
                    showToast("wifi密码长度超出32位");
                    return;
                }

                // Configuration is sent only over a live printer link; otherwise the screen closes
                // after a toast.
                if (PrintManager2.getInstance().isConnected()) {
                    mTvConfigWifiTips.setVisibility(View.GONE);
                    mLlManuallyAddWifi.setVisibility(View.GONE);
                    mLlWifiView.setVisibility(View.GONE);
                    mLlConfigWifi.setVisibility(View.GONE);
                    // Only the progress panel stays visible, and its visibility is what the back
                    // handlers test to know configuration is running.
                    mLlInTheConfig.setVisibility(View.VISIBLE);
                    mImgConfigLoading.startLoading();
                    mRoundProgressBar.setProgress(0);
                    mTvProgress.setText("配网进度：0%");

                    // The timer is built on first use and restarted afterwards, and the ring and
                    // text are reset to 0 just above.
                    if (null == mConfigTimer) {
                        onConfigTimerShow();
                    } else {
                        mConfigTimer.start();
                    }

                    PrintManager2.getInstance().startWifiConfig(wifiSSidStr, wifiPsdStr);
                    // The timeout matches the 60-second timer; whichever of this message or a
                    // result event comes first decides the popup.
                    mWifiHandler.sendEmptyMessageDelayed(EVENT_MSG_WHAT_CONFIG_TIMEOUT, 60 * 1000);
                } else {
                    showToast("打印机连接失败，请检查打印机状态");
                    finish();
                }
                break;
            case R.id.tv_manually_add_wifi:
                mTvConfigWifiTips.setVisibility(View.VISIBLE);
                mTvManuallyAddWifi.setVisibility(View.GONE);
                mLlWifiView.setVisibility(View.GONE);
                mLlConfigWifi.setVisibility(View.VISIBLE);
                mLlInTheConfig.setVisibility(View.GONE);
                break;
            case R.id.tv_only_ble:
                Map<String, Object> mapHomeParam = new HashMap<>();
                // Label for analytics: 4G wins over WiFi, and anything else is reported as
                // Bluetooth.
                String shName = PrintManager2.getInstance().is4GDevice() ? "4G版" : PrintManager2.getInstance().isWifiDevice() ? "WiFi版" : "蓝牙版";
                mapHomeParam.put("shebei", shName);
                EventTracker.getInstance().trackEventWithParams("拍印机_仅蓝牙打印", mapHomeParam);

                // Clears the config flag, asks other listeners to close their device screens, then
                // closes this one without setting up Wi-Fi.
                PreferenceStore.putBoolean(this, "KEY_NAME_IS_INFO_CONFIG", false);
                IEventBus.post(new EventBusEntity(AIPrintMachineDistributionNetActivity.EVENT_FINISH_DEVICE_ACTIVITY));
                finish();
                break;
            case R.id.tv_check_wifi_type:
                break;
        }
    }

    /***
     * wifi配网的显示，用来显示进度
     */
    private void onConfigTimerShow() {
        // Each one-second tick turns the seconds left into a ring value of round((60 - left) *
        // 0.95), capped at 60, and shows it as a percent; with 30 s left the ring is round(28.5) =
        // 29 and the text round(29 / 60 * 100) = 48%.
        try {
            mConfigTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        long progress = millisUntilFinished / 1000;
                        Logger2.logInfo("配网倒计时：" + progress);
                        mRoundProgressBar.setProgress(Math.min(Math.round((60 - progress) * 0.95f), 60));
                        mTvProgress.setText(String.format("配网进度：%s%%", Math.round((mRoundProgressBar.getCurrentProgress() / 60.0f) * 100)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // On finish the value is only kept within 60; the scaling keeps it below
                        // 60, so only a success event sets the ring to full.
                        mRoundProgressBar.setProgress(Math.min(mRoundProgressBar.getCurrentProgress(), 60));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Setting the field to null after cancelling makes the next connect build a new timer.
     */
    private void onConfigTimerCancel() {
        try {
            if (null != mConfigTimer) {
                mConfigTimer.cancel();
                mConfigTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***
     * 显示配网成功或者失败的对话框
     *
     * @param configStatus 配网状态
     * @param showHintMsg  提示语
     */
    private void onShowConfigStatusPopup(int configStatus, String showHintMsg, boolean howCancelBlock) {
        // Success forces the ring to full before the timer is cancelled, so the last tick cannot
        // leave it short.
        if (configStatus == 0) {
            mTvProgress.setText("配网进度：100%");
            mRoundProgressBar.setProgress(60);
        }
        try {
            // Configuration is stopped for both outcomes; a status other than 0 or 1 stops it
            // without showing any popup.
            PrintManager2.getInstance().stopWifiConfig();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        onConfigTimerCancel();

        if (configStatus == 1) {
            EventTracker.getInstance().trackEvent("拍印机_配网_失败");
            onShowPopup(configStatus, showHintMsg, howCancelBlock);
        } else if (configStatus == 0) {
            EventTracker.getInstance().trackEvent("拍印机_配网_成功");
            onShowPopup(configStatus, showHintMsg, howCancelBlock);
        }
    }

    /***
     * 显示弹窗
     *
     * @param configStatus 配网状态
     * @param showHintMsg  提示语
     */
    private void onShowPopup(int configStatus, String showHintMsg, boolean howCancelBlock) {
        // Builds the status popup once and reuses it; later calls only update its status and hint.
        try {
            mConfigStatus = configStatus;
            if (null == mConfigStatusPopup) {
                mConfigStatusPopup = new CustomA4WIfConfigStatusPopup(this, configStatus, showHintMsg);
                new PopupBuilder
                        .Builder(this)
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                // After a failure the dismiss callback returns to the entry form
                                // so the user can retry; after success the delayed runnable below
                                // resets the layout instead.
                                if (mConfigStatus == 1) {
                                    mTvConfigWifiTips.setVisibility(View.VISIBLE);
                                    mLlWifiView.setVisibility(View.GONE);
                                    mLlConfigWifi.setVisibility(View.VISIBLE);
                                    mLlInTheConfig.setVisibility(View.GONE);
                                }
                            }
                        })
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .enableDrag(false)
                        .autoDismiss(false)
                        .asCustom(mConfigStatusPopup);
            } else {
                mConfigStatusPopup.setConfigStatus(configStatus);
                mConfigStatusPopup.setShowHintMsg(showHintMsg);
            }

            // A popup already on screen is updated in place instead of being shown again.
            if (!mConfigStatusPopup.isShow()) {
                mConfigStatusPopup.show();

                if (configStatus == 0) {
                    //配网成功，延迟1.5s关闭
                    mConfigStatusPopup.delayDismissWith(1500, new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mTvConfigWifiTips.setVisibility(View.VISIBLE);
                                mLlWifiView.setVisibility(View.GONE);
                                mLlConfigWifi.setVisibility(View.VISIBLE);
                                mLlInTheConfig.setVisibility(View.GONE);

                                String ssidStr = mEtWifiSSid.getText().toString().trim();
                                mDevInfo.setWifi(ssidStr);
                                mDevInfo.setBind_status(1);
                                mDevInfo.setWifi_status(1);

                                PrintManager2.getInstance().setCurrentDevInfo(mDevInfo);
                                DeviceStore.saveDevice(AIPrintMachineDistributionNetActivity.this, mDevInfo);
                                ActivityStack.getInstance().finishActivity(Main6Activity.class);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True hides the search icon and selects it; false only clears the selection and leaves the
     * visibility unchanged.
     */
    private void setImgSearchStatus(boolean status) {
        if (status)
            mImgSearch.setVisibility(View.GONE);
        mImgSearch.setSelected(status);
    }

    /**
     * Parses a JSON scan list, rebuilds the adapter data and resets the layout; an empty string
     * gives an empty list, which the disconnect handler uses to clear it.
     */
    private void setWifiListData(String data) {
        try {
            List<GetWifiScanListEntity> newList = new ArrayList<>();
            if (!TextUtils.isEmpty(data)) {
                List<GetWifiScanListEntity> wifiScanList = JsonUtils.parseList(data, GetWifiScanListEntity.class);
                for (int i = 0; i < wifiScanList.size(); i++) {
                    GetWifiScanListEntity item = wifiScanList.get(i);
                    // Each SSID has its token forms swapped for the characters written next to
                    // them, "U005C" becoming a backslash and so on, before sorting and
                    // deduplication.
                    if (item.getSsid().contains("U005C")) {
                        item.setSsid(item.getSsid().replaceAll("U005C", "\\\\"));
                    }
                    if (item.getSsid().contains("U0009")) {
                        item.setSsid(item.getSsid().replaceAll("U0009", "\t"));
                    }
                    if (item.getSsid().contains("U000A")) {
                        item.setSsid(item.getSsid().replaceAll("U000A", "\n"));
                    }
                    if (item.getSsid().contains("U000D")) {
                        item.setSsid(item.getSsid().replaceAll("U000D", "\r"));
                    }
                    if (item.getSsid().contains("U000C")) {
                        item.setSsid(item.getSsid().replaceAll("U000C", "/"));
                    }
                }
                // Sorts by signal, strongest first: RSSI -40 comes before -70, because
                // compare(-70, -40) returns 30.
                wifiScanList.sort(new Comparator<GetWifiScanListEntity>() {
                    @Override
                    public int compare(GetWifiScanListEntity o1, GetWifiScanListEntity o2) {
                        return o2.getRssi() - o1.getRssi();
                    }
                });

                // Removes duplicate names; since the list is already sorted, the strongest entry
                // of each SSID is the one kept.
                for (GetWifiScanListEntity item : wifiScanList) {
                    boolean isAdd = false;
                    String ssid = item.getSsid();
                    for (GetWifiScanListEntity item1 : newList) {
                        if (ssid.equals(item1.getSsid())) {
                            isAdd = true;
                        }
                    }
                    if (!isAdd) newList.add(item);
                }

                Logger2.logDebug("wifiScanList = " + wifiScanList + "，newList = " + newList);
            }

            mTvConfigWifiTips.setVisibility(View.VISIBLE);
            mTvManuallyAddWifi.setVisibility(View.VISIBLE);

            mLlWifiView.setVisibility(View.GONE);
            mLlConfigWifi.setVisibility(View.VISIBLE);
            mLlInTheConfig.setVisibility(View.GONE);

            // If parsing throws, this line is skipped and the adapter keeps its previous data.
            mWifiListAdapter.setList(newList);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Runs even after a failure and picks the empty view from the adapter's actual
                // data: the searching animation while the search icon is selected, otherwise the
                // re-search view.
                if (mWifiListAdapter.getData().size() == 0) {
                    mWifiListAdapter.setEmptyView(mImgSearch.isSelected() ? mEmptyPc20WifiSearch : mEmptyView);
                } else {
                    mWifiListAdapter.removeEmptyView();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key is blocked with a toast while configuration runs, unlike the
            // on-screen back, which offers an exit popup.
            if (mLlInTheConfig.getVisibility() == View.VISIBLE) {
                showToast("正在配网，请稍等~");
                return true;
            } else if (mLlInTheConfig.getVisibility() == View.VISIBLE) {
                mTvConfigWifiTips.setVisibility(View.VISIBLE);
                mTvManuallyAddWifi.setVisibility(View.GONE);
                mLlWifiView.setVisibility(View.GONE);
                mLlConfigWifi.setVisibility(View.VISIBLE);
                mLlInTheConfig.setVisibility(View.GONE);
                return true;
            }
            // finish is called and the event is still passed to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        onConfigTimerCancel();

        // Lets the screen turn off again once the screen that set the keep-on flag is gone.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != mLavSearchWifi) {
            mLavSearchWifi.cancelAnimation();
            mImgSearch.setSelected(false);
        }

        IEventBus.unRegister(this);
        // Clears the config flag on every exit, the same flag the Bluetooth-only path clears.
        PreferenceStore.putBoolean(this, KEY_NAME_IS_INFO_CONFIG, false);

        try {
            if (null != mImgConfigLoading) {
                mImgConfigLoading.stopLoading();
                mImgConfigLoading.clearAnimation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Stops any configuration still running on the device, in case the screen closes
            // mid-session.
            PrintManager2.getInstance().stopWifiConfig();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            mWifiHandler.removeMessages(AIPrintMachineDistributionNetActivity.EVENT_MSG_WHAT_CONFIG_TIMEOUT);
            mWifiHandler.removeMessages(AIPrintMachineDistributionNetActivity.EVENT_MSG_WHAT_CONFIG_SHOW_STATUS_POPUP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Unbinding comes last because the earlier steps still touch bound views.
        if (null != mUnbinder) mUnbinder.unbind();
    }

    /**
     * Static, holding only a WeakReference, so queued delayed messages do not keep a finished
     * activity in memory.
     */
    public static class WifiHandler extends Handler {

        public final WeakReference<AIPrintMachineDistributionNetActivity> activityRef;

        public WifiHandler(AIPrintMachineDistributionNetActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                AIPrintMachineDistributionNetActivity activity = activityRef.get();
                // The activity may already be collected when a delayed message arrives; the
                // message is then ignored.
                if (null == activity) return;
                switch (msg.what) {
                    // Timeout: an open exit popup is dismissed, and the failure popup is shown,
                    // which also stops configuration and the timer.
                    case AIPrintMachineDistributionNetActivity.EVENT_MSG_WHAT_CONFIG_TIMEOUT:
                        //配网超时
                        try {
                            if (null != activity.mConfigExitPopup && activity.mConfigExitPopup.isShow()) {
                                activity.mConfigExitPopup.dismiss();
                            }
                            activity.onShowConfigStatusPopup(1, "当前WiFi环境连接超时，请稍后！", false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Message codes for WifiHandler; onDestroy and the exit popup remove both from the queue.
     */
    public static final int EVENT_MSG_WHAT_CONFIG_TIMEOUT = 0x0000003;
    public static final int EVENT_MSG_WHAT_CONFIG_SHOW_STATUS_POPUP = 0x0000004;

    /**
     * EventBus ids matched by onEvent; EVENT_FINISH_DEVICE_ACTIVITY is posted by the
     * Bluetooth-only path for other listeners.
     */
    public static final String EVENT_CONNECT_FAILED = "EVENT_CONNECT_FAILED";
    public static final String EVENT_DEVICE_DISCONNECT = "EVENT_DEVICE_DISCONNECT";
    public static final String EVENT_DELETE_DEVICE = "EVENT_DELETE_DEVICE";
    public static final String EVENT_FINISH_DEVICE_ACTIVITY = "EVENT_FINISH_DEVICE_ACTIVITY";
    public static final String EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS = "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS";
    public static final String EVENT_GET_AI_MACHINE_WIFI_STATUS_FAIL = "EVENT_GET_AI_MACHINE_WIFI_STATUS_FAIL";

    /**
     * Preference flag set to false both when the user skips Wi-Fi and in onDestroy.
     */
    public static final String KEY_NAME_IS_INFO_CONFIG = "KEY_NAME_IS_INFO_CONFIG";
}
