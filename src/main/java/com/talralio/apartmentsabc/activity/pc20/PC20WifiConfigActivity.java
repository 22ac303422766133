/*
 * Drives Wi-Fi provisioning of a printer over its existing connection and, after success, either
 * binds the device to the account or saves it locally. A tap on the connect button validates the
 * SSID and password, switches to the in-progress layout, starts a 60-second progress timer, asks
 * PrintManager2 to start configuration and schedules a timeout message. A password in the launch
 * intent triggers that tap automatically. The result arrives as an EventBus event or, failing
 * that, as the handler's timeout message, and both end in a status popup that stops configuration
 * and the timer. On success the popup's delayed dismissal either queries the device's group
 * membership and branches to binding, conflict or invitation dialogs, or, when not binding, stores
 * the device and returns to Main6Activity. The visibility of the in-progress panel is the shared
 * state that back handling reads to decide whether leaving is allowed.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.apartmentsabc.views.CustomRoundProgressBar;
import com.talralio.apartmentsabc.views.custom.AnimImageViewLoader;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfConfigStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WIfFAQSPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WIfConfigExitPopup;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.airbnb.lottie.LottieAnimationView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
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

import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.EventTracker;
import unnamed.ClickUtils;
import unnamed.UserManager;

/**
 * 配网
 */
public class PC20WifiConfigActivity extends MyActivity implements View.OnClickListener, OnPc20CommonListener, OnCustomItemClickListener<GetWifiScanListEntity> {

    @BindView(R.id.img_show_psd)
    ImageView mImgShowPsd;
    @BindView(R.id.et_wifi_name)
    EditText mEtWifiSSid;
    @BindView(R.id.et_wifi_psd)
    EditText mEtWifiPsd;
    @BindView(R.id.tv_flag_wifi)
    TextView tvSelectWifi;
    @BindView(R.id.img_search)
    ImageView mImgSearch;
    @BindView(R.id.tv_connect_wifi)
    TextView mTvConnectWifi;
    @BindView(R.id.recycle_view_wifi)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_config_loading)
    AnimImageViewLoader mImgConfigLoading;
    @BindView(R.id.tv_config_wifi_progress)
    TextView mTvProgress;
    @BindView(R.id.progress_bar)
    CustomRoundProgressBar mRoundProgressBar;
    @BindView(R.id.ll_config_wifi_tips)
    LinearLayout mLlConfigWifi;
    @BindView(R.id.ll_wifi_view)
    LinearLayout mLlWifiView;
    @BindView(R.id.ll_manually_add_wifi)
    LinearLayout mLlManuallyAddWifi;
    @BindView(R.id.ll_in_the_config)
    LinearLayout mLlInTheConfig;
    @BindView(R.id.ll_check_wifi_type)
    LinearLayout mLlCheckWifiType;
    @BindView(R.id.tv_check_wifi_type)
    TextView mTvCheckWifiType;
    @BindView(R.id.tv_wifi_config_tips)
    TextView mTvConfigWifiTips;
    @BindView(R.id.tv_no_wifi_config_tips)
    TextView mTvManuallyAddWifi;
    @BindView(R.id.tv_only_bluetooth_print)
    TextView mTvOnlyBle;
    @BindView(R.id.tv_faqs)
    TextView mTvFAQ;

    /**
     * Retry link inside the no-results empty view; its clicks go to onClick.
     */
    private View mTvReSearch;
    /**
     * Drives the progress bar during an attempt; it is set to null when cancelled so the next
     * attempt builds a fresh timer instead of restarting a cancelled one.
     */
    private CountDownTimer mConfigTimer;
    /**
     * Returned by ButterKnife in initView and released last in onDestroy.
     */
    private Unbinder mUnbinder;
    private Pc20WifiListAdapter mWifiListAdapter;
    /**
     * Empty view shown when the scan list is empty and the search image is not selected; the next
     * field is the animated view shown while a search runs.
     */
    private View mEmptyView;
    private View mEmptyPc20WifiSearch;
    /**
     * Searching animation inside that empty view; started in initView and cancelled in onDestroy.
     */
    private LottieAnimationView mLavSearchWifi;
    private long mRefreshTime;

    // 配网状态提示
    private CustomA4WIfConfigStatusPopup mConfigStatusPopup;
    // 取消配网提示
    private CustomPC20WIfConfigExitPopup mConfigExitPopup;
    private boolean mCancelSeacrh;
    private Pc20Api mPc20Api;
    /**
     * Device passed in the launch intent; it stays null if the extra is not a DevInfo, and later
     * steps write Wi-Fi and bind fields into it.
     */
    private DevInfo mDevInfo;
    /**
     * Child id from the launch intent, 0 when absent; it is the target of the direct bind call.
     */
    private long mChildId;
    /**
     * 1 when PrintManager2 reports a Wi-Fi model, otherwise 2; sent with every reportDeviceEvent
     * together with the device serial.
     */
    private int devType;
    private String devSn;
    /**
     * Both bound-device dialogs are created on first need and reused, and each is refreshed only
     * when it is not already showing.
     */
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;
    private BindConflictDialog mBoundTipsDialog;
    /**
     * Carries the 60-second timeout message for the current attempt.
     */
    private WifiHandler mWifiHandler;
    /**
     * Event label passed to reportDeviceEvent when an attempt starts.
     */
    private String wifiConnectTitle;
    /**
     * Chooses the success path: true queries the group and binds, false only stores the device
     * locally. Read from the is_first_into extra.
     */
    private boolean isBind;

    /**
     * 获取当前连接wifi信息
     */
    private String getConnectWifiSsid() {
        // Reads the connection info through the application context's WifiManager and returns the
        // SSID as the platform reports it, which can include surrounding quotes.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Logger2.debug("wifiInfo = " + wifiInfo.toString());
        Logger2.debug("SSID = " + wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }

    /**
     * Packs the device, prefilled SSID and password, the bind flag and the child id under the
     * extra keys that initData reads back; a non-empty password makes the screen start
     * configuration by itself.
     */
    public static void launch(Context context, DevInfo info, String wifiSSid, String wifiPsd, boolean isFirstInto, long childId) {
        Intent intent = new Intent(context, PC20WifiConfigActivity.class);
        intent.putExtra("serializableModel", info);
        intent.putExtra("WIFI_SSID", wifiSSid);
        intent.putExtra("WIFI_PSD", wifiPsd);
        intent.putExtra("is_first_into", isFirstInto);
        intent.putExtra("CHILD_ID", childId);
        context.startActivity(intent);
    }

    /**
     * Stops and drops the progress timer. Nulling it makes the connect handler build a new timer
     * next time; a call with no timer does nothing.
     */
    private void onConfigTimerCancel() {
        try {
            if (mConfigTimer != null) {
                mConfigTimer.cancel();
                mConfigTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates and starts the progress countdown; the connect handler calls it only when no timer
     * exists.
     */
    private void onConfigTimerShow() {
        try {
            // A 60-second countdown ticking once per second. Each tick maps elapsed seconds onto
            // the 60-step bar at 95%, so the timer alone never shows completion: with 30 s left,
            // round(0.95 × 30) = 29 steps and the label reads round(29 / 60 × 100) = 48%; at 0 s
            // left it reaches 57 steps, or 95%. Only a success result sets the full 60 steps.
            mConfigTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        long l = (millisUntilFinished / 1000);
                        Logger2.info("配网倒计时：" + l);
                        mRoundProgressBar.setProgress(Math.min(Math.round(0.95f * (60 - l)), 60));
                        mTvProgress.setText(String.format("配网进度：%s%%", Math.round(mRoundProgressBar.getCurrentProgress() / 60f * 100)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // When the countdown ends the bar stays where the last tick put it, capped at the
                // maximum of 60; failure is reported by the handler's timeout message, not here.
                @Override
                public void onFinish() {
                    try {
                        int currentProgress = mRoundProgressBar.getCurrentProgress();
                        mRoundProgressBar.setProgress(Math.min(currentProgress, 60));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mConfigTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends an attempt with a result: type 0 is success and type 1 is failure. Printer-side
     * configuration is stopped and the timer cancelled for any type, but only 0 and 1 show a
     * popup. Success first forces the bar to 60 of 60 and the label to 100%, so the popup never
     * appears over a partial value.
     */
    private void onShowConfigStatusPopup(int showHintType, String showHintMsg, boolean isShowJumpUnBind) {
        if (showHintType == 0) {
            mTvProgress.setText("配网进度：100%");
            mRoundProgressBar.setProgress(60);
        }
        try {
            // Stop errors are only logged so the timer is still cancelled and the popup still
            // shows.
            PrintManager2.getInstance().stopWifiConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        onConfigTimerCancel();
        if (showHintType == 1) {
            // 失败
            EventTracker.getInstance().track("拍印机_配网_失败");
            onShowPopup(showHintType, showHintMsg, isShowJumpUnBind);
        } else if (showHintType == 0) {
            // 成功
            EventTracker.getInstance().track("拍印机_配网_成功");
            onShowPopup(showHintType, showHintMsg, isShowJumpUnBind);
        }
    }

    /**
     * Shows the status popup, creating it on the first call and afterwards reusing it with an
     * updated type and message. It cannot be closed by the back key or by tapping outside.
     */
    private void onShowPopup(int showHintType, String showHintMsg, boolean isShowJumpUnBind) {
        try {
            if (mConfigStatusPopup == null) {
                mConfigStatusPopup = new CustomA4WIfConfigStatusPopup(PC20WifiConfigActivity.this, showHintType, showHintMsg);
                new PopupBuilder.Builder(PC20WifiConfigActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE)
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                // After a failure popup closes, the screen goes back to the form
                                // with tips so the user can edit the SSID or password and try
                                // again.
                                if (showHintType == 1) {
                                    mTvConfigWifiTips.setVisibility(View.VISIBLE);
                                    mLlWifiView.setVisibility(View.GONE);
                                    mLlConfigWifi.setVisibility(View.VISIBLE);
                                    mLlInTheConfig.setVisibility(View.GONE);
                                }
                            }
                        })
                        .enableDrag(false).autoFocusEditText(false)
                        .asCustom(mConfigStatusPopup);
            } else {
                mConfigStatusPopup.setConfigStatus(showHintType);
                mConfigStatusPopup.setShowHintMsg(showHintMsg);
            }
            // Showing is skipped while the popup is already up, so when a timeout and a late
            // result meet, the second call only changes the content of the visible popup.
            if (!mConfigStatusPopup.isShow()) {
                mConfigStatusPopup.show();
                if (showHintType == 0) {
                    // A success popup closes itself after 1500 ms, and the whole success flow runs
                    // in this callback, so binding or navigation starts only after the result has
                    // been shown.
                    mConfigStatusPopup.delayDismissWith(1500, () -> {
                        try {
                            mTvConfigWifiTips.setVisibility(View.VISIBLE);
                            mLlWifiView.setVisibility(View.GONE);
                            mLlConfigWifi.setVisibility(View.VISIBLE);
                            mLlInTheConfig.setVisibility(View.GONE);

                            // Success is announced to other listeners before branching, on both
                            // the bind and the non-bind path.
                            IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));
                            if (isBind) {
                                showLoading(false);
                                // 查询这个设备是否被绑定过
                                mPc20Api.checkGroupMembers(mDevInfo, new OnPc20CommonListener() {
                                    @Override
                                    public void onGetPC20GroupHasCallback(DevInfo devInfo, PC20GroupHasEntity groupHasEntity, String message) {
                                        try {
                                            if (groupHasEntity != null) {
                                                disLoading();
                                                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                                                PC20GroupHasEntity.BindUserInfoEntity bindUserInfo = groupHasEntity.getBind_user_info();
                                                PC20GroupHasEntity.ManageInfoEntity manageInfo = groupHasEntity.getManage_info();
                                                // When the current user's role id is 1 and the
                                                // response carries both binder info and manager
                                                // info, the shared bound-device dialog takes over
                                                // and nothing is saved here.
                                                if (userInfo != null && userInfo.getRole_id() == 1 && bindUserInfo != null && manageInfo != null) {
                                                    BoundDeviceDialogs.show(PC20WifiConfigActivity.this, null, groupHasEntity, null);
                                                } else {
                                                    // Otherwise the device becomes the current one, with
                                                    // its bind status taken from the response's Wi-Fi
                                                    // status, and is saved in DeviceStore before the
                                                    // bind type is examined.
                                                    devInfo.setBind_status(groupHasEntity.getWifi_status());
                                                    PrintManager2.getInstance().setCurrentDevice(devInfo);
                                                    DeviceStore.saveDevice(PC20WifiConfigActivity.this, devInfo);
                                                    int bindType = groupHasEntity.getBind_type();
                                                    // A bind type outside 1 to 6 means no binding
                                                    // exists, so the device is bound directly; the
                                                    // result returns through onBindPc20DeviceCallback
                                                    // because this activity is the listener. Types 1 and
                                                    // 2 show the holder conflict dialog, and 3 to 6 fall
                                                    // to the last branch.
                                                    if (bindType != 1 && bindType != 2 && bindType != 3 && bindType != 4 && bindType != 5 && bindType != 6) {
                                                        // 说明这个设备没有绑定，直接绑定设备
                                                        showLoading(false);
                                                        // 绑定设备
                                                        mPc20Api.bindPc20Device(mChildId, devInfo, PC20WifiConfigActivity.this);
                                                    } else if (bindType == 1 || bindType == 2) {
                                                        // 设备已被绑定，提示绑定者信息
                                                        disLoading();
                                                        // Confirming the conflict dialog closes this screen;
                                                        // before each show it receives the current bind type
                                                        // and holder info.
                                                        if (mBoundTipsDialog == null) {
                                                            mBoundTipsDialog = new BindConflictDialog(PC20WifiConfigActivity.this, new OnCustomItemClickListener<String>() {
                                                                @Override
                                                                public void onCustomItemClick(String userName) {
                                                                    finish();
                                                                }
                                                            });
                                                        }
                                                        if (!mBoundTipsDialog.isShowing()) {
                                                            mBoundTipsDialog.setBindInfo(bindType, bindUserInfo);
                                                            mBoundTipsDialog.show();
                                                        }
                                                    } else {
                                                        // 说明这个设备已经被其他机管家绑定
                                                        disLoading();
                                                        // Built once; dismissing it closes the activity
                                                        // whichever option was chosen.
                                                        if (mOtherBoundTipsDialog == null) {
                                                            mOtherBoundTipsDialog = new PC20DeviceOtherBoundTipsDialog(PC20WifiConfigActivity.this, new OnSelectListener() {
                                                                @Override
                                                                public void onSelect(int position, String text) {
                                                                    // Option 1 sends a join request using the child id
                                                                    // from the response's bind user info. Any other
                                                                    // option only clears the pending-bind flag, the
                                                                    // device stored under the saved child id and the
                                                                    // DeviceStore entry.
                                                                    if (position == 1) {
                                                                        showLoading(false);
                                                                        // 请求直接邀请
                                                                        long childId = groupHasEntity.getBind_user_info().getChild_id();
                                                                        mPc20Api.inviteToGroup(childId, devInfo, new OnPc20CommonListener() {
                                                                            @Override
                                                                            public void onGetPC20GroupInviteCallback(DevInfo devInfo, boolean success, String message) {
                                                                                try {
                                                                                    disLoading();
                                                                                    // The dialog's apply button reflects the result, and
                                                                                    // the local device record is cleared whether the
                                                                                    // request succeeded or not.
                                                                                    mOtherBoundTipsDialog.updateApplyButton(success);
                                                                                    if (success) {
                                                                                        showToast("已向管理员发送申请");
                                                                                    } else {
                                                                                        showToast(message);
                                                                                    }
                                                                                    PreferenceStore.putBoolean(PC20WifiConfigActivity.this, "KEY_PC20_IS_NEED_BIND", false);
                                                                                    // The key here uses the saved KEY_NAME_CHILD_ID_NEW
                                                                                    // value, as in the other branch, not the binder's
                                                                                    // child id from the group response.
                                                                                    PreferenceStore.remove(PC20WifiConfigActivity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + PreferenceStore.getLong(PC20WifiConfigActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L));
                                                                                    PrintManager2.getInstance().setDeviceUnbound(true);
                                                                                    DeviceStore.removeDevice(PC20WifiConfigActivity.this, devInfo);
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });
                                                                    } else {
                                                                        PreferenceStore.putBoolean(PC20WifiConfigActivity.this, "KEY_PC20_IS_NEED_BIND", false);
                                                                        final long childId = PreferenceStore.getLong(PC20WifiConfigActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                                                        PreferenceStore.remove(PC20WifiConfigActivity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                                                                        PrintManager2.getInstance().setDeviceUnbound(false);
                                                                        DeviceStore.removeDevice(PC20WifiConfigActivity.this, devInfo);
                                                                    }
                                                                }
                                                            });
                                                            mOtherBoundTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                @Override
                                                                public void onDismiss(DialogInterface dialogInterface) {
                                                                    finish();
                                                                }
                                                            });
                                                        }
                                                        if (!mOtherBoundTipsDialog.isShowing()) {
                                                            mOtherBoundTipsDialog.setBindState(bindType, manageInfo);
                                                            mOtherBoundTipsDialog.show();
                                                        }
                                                    }
                                                }

                                            } else {
                                                // A null entity ends the flow with the server
                                                // message as a toast, and the screen stays on the
                                                // form.
                                                disLoading();
                                                showToast(message);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else {
                                // Without binding, the device takes the entered SSID as its Wi-Fi
                                // value and bind and Wi-Fi statuses of 1, then is saved as
                                // current, in preferences and in DeviceStore.
                                String psd = mEtWifiSSid.getText().toString().trim();
                                mDevInfo.setWifi(psd);
                                mDevInfo.setBind_status(1);
                                mDevInfo.setWifi_status(1);
                                PrintManager2.getInstance().setCurrentDevice(mDevInfo);
                                // A missing child id reads as -1, so the preference key then ends
                                // in -1, for example KEY_PC20_CURRENT_DEVICE_INFO-1.
                                long childId = PreferenceStore.getLong(PC20WifiConfigActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                PreferenceStore.putObject(PC20WifiConfigActivity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, mDevInfo);
                                DeviceStore.updateDevice(PC20WifiConfigActivity.this, mDevInfo);
                                // A second success event, this one with two flags and a message,
                                // follows the plain one posted above.
                                IEventBus.post(new EventBusEntity(
                                        "EVENT_PC20_WIFI_CONFIG_SUCCESS",
                                        Boolean.TRUE,
                                        Boolean.FALSE,
                                        ""));
                                PreferenceStore.putBoolean(this, "KEY_NAME_PC20_BIND_PROGRSS", false);
                                // 进入单机页首页
                                ActivityStack.getInstance().backTo(Main6Activity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_pc20_wifi_config;
    }


    /**
     * Reads the extras written by launch. is_first_into defaults to true, so an intent without it
     * takes the binding path after success, and CHILD_ID defaults to 0.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        isBind = intent.getBooleanExtra("is_first_into", true);
        mChildId = getIntent().getLongExtra("CHILD_ID", 0);
        Serializable serializable = getIntent().getSerializableExtra("serializableModel");
        // Device fields are set only when the extra really is a DevInfo; otherwise mDevInfo stays
        // null and devSn stays null.
        if (serializable instanceof DevInfo) {
            mDevInfo = (DevInfo) serializable;
            devSn = mDevInfo.getSn();
            devType = PrintManager2.getInstance().isWifiModel(mDevInfo) ? 1 : 2;
        }
        String wifiSSid = getIntent().getStringExtra("WIFI_SSID");
        String wifiPsd = getIntent().getStringExtra("WIFI_PSD");
        mPc20Api = new Pc20Api(PC20WifiConfigActivity.this);
        // Null or empty extras are written as empty text.
        mEtWifiPsd.setText(TextUtils.isEmpty(wifiPsd) ? "" : wifiPsd);
        mEtWifiSSid.setText(TextUtils.isEmpty(wifiSSid) ? "" : wifiSSid);
        // A prefilled password starts configuration without user input: after 500 ms the connect
        // button is clicked programmatically, which runs the same checks as a manual tap.
        if (!TextUtils.isEmpty(wifiPsd)) {
            mTvConnectWifi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wifiConnectTitle = "自动配网";
                    mTvConnectWifi.performClick();
                }
            }, 500);
        }
    }

    /**
     * Binds views first, because every later line uses them, and registers for EventBus so results
     * and scan data reach onEvent; onDestroy undoes both.
     */
    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(PC20WifiConfigActivity.this);
        IEventBus.register(PC20WifiConfigActivity.this);
        ImmersionBar.with(this)
                .titleBar(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mWifiHandler = new WifiHandler(PC20WifiConfigActivity.this);
        mTvOnlyBle.setText(Html.fromHtml("<u><font color=\"#66000000\";size:12px;>" + "跳过，仅蓝牙使用" + "</font></u>"));
        // The 2.4GHz part of the tips is drawn in the theme's accent color.
        AppHelper.setHighlightText(mTvConfigWifiTips, "2.4GHz", getResources().getColor(R.color.theme_color_orange_light_accent_yellow));
        mTvProgress.setText("配网进度：0%");
        // A maximum of 60 matches the scale used by the timer ticks and by the success path.
        mRoundProgressBar.setMaxProgress(60);
        mRoundProgressBar.setProgress(0);

        // Starting layout: form and tips visible, list and in-progress panels hidden.
        mTvConfigWifiTips.setVisibility(View.VISIBLE);
        mTvManuallyAddWifi.setVisibility(View.VISIBLE);
        mLlWifiView.setVisibility(View.GONE);
        mLlConfigWifi.setVisibility(View.VISIBLE);
        mLlInTheConfig.setVisibility(View.GONE);

        // 处理列表数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(PC20WifiConfigActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data, and the animated searching view is its first empty
        // view; setWifiListData may later swap in the no-results view.
        mWifiListAdapter = new Pc20WifiListAdapter(null);
        mEmptyView = LayoutInflater.from(PC20WifiConfigActivity.this).inflate(R.layout.item_pc20_wifi_empty, null);
        mTvReSearch = mEmptyView.findViewById(R.id.tv_re_search);
        mTvCheckWifiType.setText(Html.fromHtml("<u><font color=\"#1A85FF\";size:12px;>" + "诊断一下" + "</font></u>"));
        mTvReSearch.setOnClickListener(PC20WifiConfigActivity.this);
        mWifiListAdapter.setOnCustomItemClickListener(PC20WifiConfigActivity.this);
        mRecyclerView.setAdapter(mWifiListAdapter);

        mEmptyPc20WifiSearch = LayoutInflater.from(PC20WifiConfigActivity.this).inflate(R.layout.item_pc20_wifi_empty_search, null);
        mLavSearchWifi = mEmptyPc20WifiSearch.findViewById(R.id.lav_search_wifi);
        mLavSearchWifi.setAnimation("lottie/icon_pc20_wifi_search_loading.json");
        mLavSearchWifi.playAnimation();

        mWifiListAdapter.setEmptyView(mEmptyPc20WifiSearch);
        mWifiListAdapter.setFooterWithEmptyEnable(true);
        mRefreshTime = System.currentTimeMillis();
    }

    /**
     * Ties the connect button's look to the SSID field.
     */
    @Override
    public void initListener() {
        mEtWifiSSid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is dimmed to alpha 0.3 when the SSID is empty and fully opaque
                // otherwise; the connect handler treats exactly 0.3 as disabled, so both values
                // must stay in step.
                mTvConnectWifi.setAlpha(mEtWifiSSid.getText().length() > 0 ? 1 : 0.3f);
            }
        });
    }

    /**
     * Receives the retry link from the empty view; repeated quick taps are dropped first.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        view.getId();
    }

    /**
     * Handles every bound button. Repeated quick taps are ignored, and the keyboard is hidden
     * before any action.
     */
    @OnClick({R.id.img_config_wifi_back, R.id.img_search, R.id.tv_faqs, R.id.img_show_psd, R.id.tv_flag_wifi, R.id.tv_connect_wifi, R.id.tv_no_wifi_config_tips, R.id.tv_only_bluetooth_print, R.id.tv_check_wifi_type})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        KeyboardUtils.hideSoftInput(mEtWifiSSid);
        switch (view.getId()) {
            case R.id.img_config_wifi_back: {
                // During configuration, back asks for confirmation instead of leaving. Confirming
                // stops configuration on the printer, removes pending handler messages 3 and 4 so
                // no timeout fires for a closing screen, and finishes.
                if (mLlInTheConfig.getVisibility() == View.VISIBLE) {
                    if (mConfigExitPopup == null) {
                        CustomPC20WIfConfigExitPopup exitPopup = new CustomPC20WIfConfigExitPopup(PC20WifiConfigActivity.this, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean isForceUnbind) {
                                try {
                                    PrintManager2.getInstance().stopWifiConfig();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    mWifiHandler.removeMessages(3);
                                    mWifiHandler.removeMessages(4);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }
                        });
                        // Clearing the field on dismiss means each back press during configuration
                        // builds a fresh confirmation popup.
                        mConfigExitPopup = (CustomPC20WIfConfigExitPopup) new PopupBuilder.Builder(PC20WifiConfigActivity.this).setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                mConfigExitPopup = null;
                            }
                        }).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE) //点击外部，是否消失
                                .asCustom(exitPopup);
                    }
                    if (mConfigExitPopup != null && !mConfigExitPopup.isShow()) {
                        mConfigExitPopup.show();
                    }
                } else {
                    if (mLlInTheConfig.getVisibility() == View.VISIBLE) {
                        mTvConfigWifiTips.setVisibility(View.VISIBLE);
                        mTvManuallyAddWifi.setVisibility(View.GONE);
                        mLlWifiView.setVisibility(View.GONE);
                        mLlConfigWifi.setVisibility(View.VISIBLE);
                        mLlInTheConfig.setVisibility(View.GONE);
                    } else {
                        // Outside configuration, the back button closes the screen.
                        finish();
                    }
                }
                break;
            }
            case R.id.img_show_psd: {
                // The eye icon's selected state decides whether the password is shown as plain
                // text; the cursor is kept at the end after switching.
                mImgShowPsd.setSelected(!mImgShowPsd.isSelected());
                if (mImgShowPsd.isSelected()) {
                    //显示
                    mEtWifiPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏
                    mEtWifiPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtWifiPsd.setSelection(mEtWifiPsd.getText().length());
                break;
            }
            case R.id.tv_connect_wifi: {
                wifiConnectTitle = "提交配网";
                // An exact alpha of 0.3 means the SSID field is empty, so the tap does nothing.
                if (mTvConnectWifi.getAlpha() == 0.3f) {
                    break;
                }
                // Both values are trimmed, so leading and trailing spaces never reach the printer.
                // A blank SSID is refused, and so is a password longer than 32 characters: 32
                // passes, 33 does not.
                String wifiSSid = mEtWifiSSid.getText().toString().trim();
                String wifiPsd = mEtWifiPsd.getText().toString().trim();
                if ("".equals(wifiSSid)) {
                    showToast("wifi名称不能为空");
                    break;
                }
                if (wifiPsd.length() > 32) {
                    showToast("wifi密码长度超出32位");
                    break;
                }
                // Configuration needs an existing printer connection; without one the screen shows
                // a toast and closes.
                if (PrintManager2.getInstance().isConnected()) {
                    mTvConfigWifiTips.setVisibility(View.GONE);
                    // Hides the form and tips and shows the in-progress panel; back handling reads
                    // this panel's visibility as meaning an attempt is running.
                    mLlManuallyAddWifi.setVisibility(View.GONE);
                    mLlWifiView.setVisibility(View.GONE);
                    mLlConfigWifi.setVisibility(View.GONE);
                    mLlInTheConfig.setVisibility(View.VISIBLE);
                    mImgConfigLoading.start();
                    mRoundProgressBar.setProgress(0);
                    mTvProgress.setText("配网进度：0%");
                    // A cancelled timer was nulled, so each attempt after a result creates a new
                    // one; a live timer is restarted from 60 seconds.
                    if (mConfigTimer == null) {
                        onConfigTimerShow();
                    } else {
                        mConfigTimer.start();
                    }
                    PrintManager2.getInstance().startWifiConfig(wifiSSid, wifiPsd);
                    //发送消息，倒计时60秒没有回调成功提示配网失败
                    mWifiHandler.sendEmptyMessageDelayed(3, 60000);
                    // Each attempt is reported with the current label, the device serial and the
                    // device type.
                    mPc20Api.reportDeviceEvent(devSn, devType, wifiConnectTitle, "配网页");
                } else {
                    showToast("打印机连接失败，请检查打印机状态");
                    finish();
                }
                break;
            }

            case R.id.tv_faqs: {
                // FAQ popup for the pc20 type; outside taps and back do not close it.
                CustomA4WIfFAQSPopup customA4WIfFAQSPopup = new CustomA4WIfFAQSPopup(this, "pc20");
                new PopupBuilder.Builder(PC20WifiConfigActivity.this)
                        .dismissOnTouchOutside(Boolean.FALSE) //点击外部，是否消失
                        .dismissOnBackPressed(Boolean.FALSE)
                        .enableDrag(false).autoFocusEditText(false)
                        .asCustom(customA4WIfFAQSPopup).show();
                break;
            }

            case R.id.tv_no_wifi_config_tips: {
                mTvConfigWifiTips.setVisibility(View.VISIBLE);
                mTvManuallyAddWifi.setVisibility(View.GONE);
                mLlWifiView.setVisibility(View.GONE);
                mLlConfigWifi.setVisibility(View.VISIBLE);
                mLlInTheConfig.setVisibility(View.GONE);
                break;
            }

            case R.id.tv_only_bluetooth_print: {
                Map<String, Object> params = new HashMap<>();
                // The tracking parameter names the variant, checked in order: 4G first, then
                // Wi-Fi, otherwise Bluetooth.
                params.put("shebei", PrintManager2.getInstance().is4GVersion() ? "4G版" : PrintManager2.getInstance().isWifiVersion() ? "WiFi版" : "蓝牙版");
                EventTracker.getInstance().trackWithParams("拍印机_仅蓝牙打印", params);

                // Clears the config flag and asks other device screens to close before this one
                // finishes.
                PreferenceStore.putBoolean(this, "KEY_NAME_IS_INFO_CONFIG", false);
                IEventBus.post(new EventBusEntity("EVENT_FINISH_DEVICE_ACTIVITY"));
                finish();
                break;
            }
        }
    }

    /**
     * Keeps the screen on for the whole configuration; onDestroy clears the flag.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventTracker.getInstance().track("拍印机_配网");
    }

    /**
     * Releases what this screen started: the timer, screen-on flag, search animation, EventBus
     * registration, loading animation, printer-side configuration and pending handler messages.
     * View unbinding comes last because the earlier steps still touch bound views, and each
     * printer and handler step has its own try so one failure does not skip the rest.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onConfigTimerCancel();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mLavSearchWifi != null) {
            mLavSearchWifi.cancelAnimation();
            mImgSearch.setSelected(false);
        }
        IEventBus.unRegister(PC20WifiConfigActivity.this);
        PreferenceStore.putBoolean(this, "KEY_NAME_IS_INFO_CONFIG", false);
        try {
            if (mImgConfigLoading != null) {
                mImgConfigLoading.stop();
                mImgConfigLoading.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrintManager2.getInstance().stopWifiConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mWifiHandler.removeMessages(3);
            mWifiHandler.removeMessages(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mUnbinder != null) {
            //释放资源
            mUnbinder.unbind();
        }
    }

    /**
     * Receives EventBus events on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            // A scan entry chosen elsewhere fills the SSID, clears the password and shows the
            // form.
            case "EVENT_PC20_CONFIG_WIFI": {
                try {
                    Object object = eventBusEntity.getData();
                    if (object instanceof GetWifiScanListEntity) {
                        GetWifiScanListEntity scanListBean = (GetWifiScanListEntity) object;
                        mEtWifiSSid.setText(scanListBean.getSsid());
                        mEtWifiPsd.setText("");
                        mTvConfigWifiTips.setVisibility(View.VISIBLE);
                        mTvManuallyAddWifi.setVisibility(View.GONE);
                        mLlWifiView.setVisibility(View.GONE);
                        mLlConfigWifi.setVisibility(View.VISIBLE);
                        mLlInTheConfig.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_PC20_WIFI_CONFIG": {
                // The payload must hold a Boolean success flag; the message carries the printer's
                // text, used as the failure reason or appended to the report.
                final boolean netConnectStatus = (boolean) eventBusEntity.getObject();
                final String errorMsg = (String) eventBusEntity.getMessage();
                // A result closes any exit confirmation and removes the 60-second timeout so it
                // cannot show a second failure popup.
                if (mConfigExitPopup != null && mConfigExitPopup.isShow()) {
                    mConfigExitPopup.dismiss();
                }
                mWifiHandler.removeMessages(3);
                if (netConnectStatus) {
                    showLoading(false);
                    Logger2.info("PC20 wifi config BindDeviceRequest:" + JsonUtils.toJson(mDevInfo));
                    final String wifiSSid2 = mEtWifiSSid.getText().toString().trim();
                    final String wifiPsd2 = mEtWifiPsd.getText().toString().trim();
                    // 缓存WiFi名称和密码
                    if (!TextUtils.isEmpty(wifiSSid2)) {
                        PreferenceStore.putString(this, "KEY_NAME_PC20_WIFI_INFO" + wifiSSid2, wifiSSid2);
                        PreferenceStore.putString(this, "KEY_NAME_PC20_WIFI_INFO" + wifiSSid2 + "_psd", wifiPsd2);
                    }
                    // Both the activity's device and the printer manager's current device get the
                    // SSID and statuses of 1 before the Wi-Fi info is persisted.
                    mDevInfo.setWifi(wifiSSid2);
                    mDevInfo.setBind_status(1);
                    mDevInfo.setWifi_status(1);

                    // 同步更新当前连接设备的WiFi信息
                    DevInfo currentDeviceInfo = PrintManager2.getInstance().getCurrentDevice();
                    if (currentDeviceInfo != null) {
                        currentDeviceInfo.setWifi(wifiSSid2);
                        currentDeviceInfo.setBind_status(1);
                        currentDeviceInfo.setWifi_status(1);
                    }
                    DeviceStore.updateWifiInfo(PC20WifiConfigActivity.this, mDevInfo);
                    disLoading();
                    // The success popup comes first and the report follows; the popup's delayed
                    // dismissal continues to binding or navigation.
                    onShowConfigStatusPopup(0, "设备联网成功，可以远程打印了", false);
                    mPc20Api.reportDeviceEvent(devSn, devType, "配网成功", "配网页:" + errorMsg);
                } else {
                    onShowConfigStatusPopup(1, (String) eventBusEntity.getMessage(), false);
                    mPc20Api.reportDeviceEvent(devSn, devType, "配网失败", "配网页:" + errorMsg);
                }
                break;
            }

            // Losing or deleting the device ends the screen: the search state and the list are
            // cleared, and the activity finishes.
            case "EVENT_DEVICE_DISCONNECT":
            case "EVENT_CONNECT_FAILED":
            case "EVENT_DELETE_DEVICE": {
                Logger2.info("PC20WifiConfigActivity 接收：EVENT_DEVICE_DISCONNECT");
                tvSelectWifi.setSelected(false);
                setImgSearchStatus(false);
                setWifiListData("");
                finish();
                break;
            }
        }
    }

    /**
     * The selected state records whether a search is running and picks the empty view in
     * setWifiListData. The image is hidden when a search starts, and leaving the search state does
     * not show it again.
     */
    private void setImgSearchStatus(final boolean isSearching) {
        if (isSearching) {
            mImgSearch.setVisibility(View.GONE);
        }
        mImgSearch.setSelected(isSearching);
    }


    /**
     * Turns a scan-result JSON array into the shown list: SSIDs are unescaped, entries sorted by
     * signal and one kept per SSID. A null or empty string yields an empty list. The finally block
     * runs even when parsing fails and picks the empty view from the search image's selected
     * state: the searching animation when selected, otherwise the no-results view.
     */
    private void setWifiListData(String scanListJson) {
        try {
            List<GetWifiScanListEntity> newList = new ArrayList<>();
            if (!TextUtils.isEmpty(scanListJson)) {
                List<GetWifiScanListEntity> wifiScanList = JsonUtils.parseArray(scanListJson, GetWifiScanListEntity.class);
                for (int i = 0; i < wifiScanList.size(); ++i) {
                    GetWifiScanListEntity wifiScanBean = wifiScanList.get(i);
                    // 还原SSID中被转义的特殊字符
                    if (wifiScanBean.getSsid().contains("U005C"))
                        wifiScanBean.setSsid(wifiScanBean.getSsid().replaceAll("U005C", "\\\\"));
                    if (wifiScanBean.getSsid().contains("U0009"))
                        wifiScanBean.setSsid(wifiScanBean.getSsid().replaceAll("U0009", "\t"));
                    if (wifiScanBean.getSsid().contains("U000A"))
                        wifiScanBean.setSsid(wifiScanBean.getSsid().replaceAll("U000A", "\n"));
                    if (wifiScanBean.getSsid().contains("U000D"))
                        wifiScanBean.setSsid(wifiScanBean.getSsid().replaceAll("U000D", "\r"));
                    if (wifiScanBean.getSsid().contains("U000C"))
                        wifiScanBean.setSsid(wifiScanBean.getSsid().replaceAll("U000C", "/"));
                }
                // Descending by RSSI: with readings -40 and -70, compare returns -70 - (-40) =
                // -30, so the -40 network comes first.
                wifiScanList.sort(new Comparator<GetWifiScanListEntity>() {
                    @Override
                    public int compare(GetWifiScanListEntity s1, GetWifiScanListEntity s2) {
                        return s2.getRssi() - s1.getRssi();
                    }
                });

                // SSID matching is exact and case-sensitive, so Home and home stay as two entries.
                for (GetWifiScanListEntity wifi : wifiScanList) {
                    String ssid = wifi.getSsid();
                    boolean hasSsid = false;
                    for (GetWifiScanListEntity scanListBean : newList) {
                        if (ssid.equals(scanListBean.getSsid())) {
                            hasSsid = true;
                        }
                    }
                    if (!hasSsid) {
                        // 上面已按照WiFi信号强度降序排序，相同的WiFi中只需取第一个即可
                        newList.add(wifi);
                    }
                }
                Logger2.debug("wifiScanList = " + wifiScanList + "，newList = " + newList);
            }
            // Whatever the input, the form layout is shown with the list panel hidden.
            mTvConfigWifiTips.setVisibility(View.VISIBLE);
            mTvManuallyAddWifi.setVisibility(View.VISIBLE);
            mLlWifiView.setVisibility(View.GONE);
            mLlConfigWifi.setVisibility(View.VISIBLE);
            mLlInTheConfig.setVisibility(View.GONE);
            mWifiListAdapter.setList(newList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (mWifiListAdapter.getData().size() == 0) {
                    mWifiListAdapter.setEmptyView(mImgSearch.isSelected() ? mEmptyPc20WifiSearch : mEmptyView);
                } else {
                    mWifiListAdapter.removeEmptyView();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Back during configuration is swallowed with a toast and reported as an interrupted failure;
     * otherwise it is reported as an interrupted success and the screen finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLlInTheConfig.getVisibility() == View.VISIBLE) {
                showToast("正在配网，请稍等~");
                mPc20Api.reportDeviceEvent(devSn, devType, "中断退出", "配网页-失败");
                return true;
            } else {
                if (mLlInTheConfig.getVisibility() == View.VISIBLE) {
                    mTvConfigWifiTips.setVisibility(View.VISIBLE);
                    mTvManuallyAddWifi.setVisibility(View.GONE);
                    mLlWifiView.setVisibility(View.GONE);
                    mLlConfigWifi.setVisibility(View.VISIBLE);
                    mLlInTheConfig.setVisibility(View.GONE);
                    mPc20Api.reportDeviceEvent(devSn, devType, "中断退出", "配网页-失败");
                    return true;
                }
                mPc20Api.reportDeviceEvent(devSn, devType, "中断退出", "配网页-成功");
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tapping a scanned network records its name and signal on the device, puts its SSID in the
     * form with an empty password and shows the form.
     */
    @Override
    public void onCustomItemClick(GetWifiScanListEntity info) {
        mDevInfo.setWifi_name(info.getSsid());
        mDevInfo.setWifi_level(info.getRssi());
        mEtWifiSSid.setText(info.getSsid());
        mEtWifiPsd.setText("");
        mTvConfigWifiTips.setVisibility(View.VISIBLE);
        mTvManuallyAddWifi.setVisibility(View.GONE);
        mLlWifiView.setVisibility(View.GONE);
        mLlConfigWifi.setVisibility(View.VISIBLE);
        mLlInTheConfig.setVisibility(View.GONE);
    }

    /**
     * Result of bindPc20Device, started from the success flow. Status 1 is success; 41000 and
     * 41001 clear the local device record and return to Main6Activity; any other status only shows
     * the error.
     */
    @Override
    public void onBindPc20DeviceCallback(int bindStatus, int bindType, int isPermanentMember, String errorMsg) {
        try {
            disLoading();
            if (bindStatus == 1) {
                // On success the device is saved under the child-id key and the pending-bind flag
                // is cleared before listeners hear that the child info changed.
                final long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                PreferenceStore.putObject(this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, mDevInfo);
                PreferenceStore.putBoolean(this, "KEY_PC20_IS_NEED_BIND", false);
                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));

                // After 200 ms the device becomes current, both device-model preferences are set
                // to 15, listeners are told that the model changed, that device screens should
                // close and that binding succeeded, and the app returns to Main6Activity.
                mTvFAQ.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrintManager2.getInstance().setCurrentDevice(mDevInfo);
                        PreferenceStore.putInt(PC20WifiConfigActivity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 15);
                        PreferenceStore.putInt(PC20WifiConfigActivity.this, SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), 15);

                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        IEventBus.post(new EventBusEntity("EVENT_FINISH_DEVICE_ACTIVITY"));
                        IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED", isPermanentMember, 1));
                        // 绑定成功，进入单机主页
                        ActivityStack.getInstance().backTo(Main6Activity.class);
                    }
                }, 200);
            } else {
                showToast(errorMsg);
                if (bindStatus == 41000 || bindStatus == 41001) {
                    PreferenceStore.putBoolean(this, "KEY_PC20_IS_NEED_BIND", false);
                    final long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    PreferenceStore.remove(this, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    PrintManager2.getInstance().setDeviceUnbound(true);
                    DeviceStore.removeDevice(this, mDevInfo);
                    // 进入单机页首页
                    ActivityStack.getInstance().backTo(Main6Activity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the activity weakly, so a pending 60-second timeout does not keep a finished activity
     * in memory; once the activity is collected, messages do nothing. It runs on the looper of the
     * thread that created it, the main thread in initView.
     */
    public static class WifiHandler extends Handler {
        public final WeakReference<PC20WifiConfigActivity> mC20WifiConfigActivity;

        public WifiHandler(PC20WifiConfigActivity activity) {
            mC20WifiConfigActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                PC20WifiConfigActivity activity = mC20WifiConfigActivity.get();
                if (activity == null) {
                    return;
                }
                switch (msg.what) {
                    // 配网超时
                    case 3: {
                        try {
                            // A timeout closes any exit confirmation and ends the attempt with the
                            // failure popup.
                            if (activity.mConfigExitPopup != null && activity.mConfigExitPopup.isShow()) {
                                activity.mConfigExitPopup.dismiss();
                            }
                            activity.onShowConfigStatusPopup(1, "当前WiFi环境连接超时，请稍后！", false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
