/*
 * Scans for nearby Bluetooth LE devices, lets the user pick one, connects to it, and then
 * configures its Wi-Fi over that link. After a connection succeeds, notifications are enabled, the
 * MTU is raised and the device is asked for visible access points. It reports each one in a
 * notification that the callback in startNotify parses into the shared mWifiConfigInfo list, which
 * feeds the picker popup. The chosen SSID and password are sent in a PacketBuilder frame. mStatus
 * records which request was sent last, so a later status event is read in the light of that
 * request. After a connect write, a 3-second poll asks for status until it succeeds, fails on the
 * password, or times out. onCreate sets up BleManager and starts the scan, and onDestroy stops
 * timers, polling, notifications and the BLE manager in turn.
 */
package com.talralio.apartmentsabc.activity.box;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.pop.CustomPG3BoxWifiListPopup;
import com.talralio.apartmentsabc.adapter.box.BoxPg3ConfigAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BleConnectCallback;
import unnamed.BleMtuCallback;
import unnamed.BleNotifyCallback;
import unnamed.BleManager;
import unnamed.BleScanCallback;
import unnamed.BleScanRuleConfig;
import unnamed.BleWriteCallback;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.HexUtils;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.Logger2;
import unnamed.PacketBuilder;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.ThreadUtils;
import unnamed.WifiItem;

/**
 * 描述：PG3云盒配网
 */
public class BoxPg3ConfigActivity extends MyActivity {

    /**
     * Spinning refresh icon, rotated forever by startAnimation and stopped in onDestroy.
     */
    @BindView(R.id.img_refresh)
    ImageView mImgRefresh;

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;

    /**
     * Wi-Fi name and password form, shown only once a BLE connection to the selected device
     * succeeds.
     */
    @BindView(R.id.ll_config_view)
    LinearLayout mLlConfigView;
    /**
     * Row holding the Wi-Fi name; the access point popup is anchored below it.
     */
    @BindView(R.id.ll_wifi_name)
    LinearLayout mLlWifiName;
    /**
     * Fallback "searching" footer, shown during a scan only when the adapter has no footer layout
     * of its own.
     */
    @BindView(R.id.ll_footer)
    LinearLayout mLlFooter;

    @BindView(R.id.et_wifi_psd)
    EditText mEtWifiPsd;
    @BindView(R.id.img_show_psd)
    ImageView mImgShowPsd;
    /**
     * The search, empty and device panels form a three-way state: searching, nothing found, or
     * devices listed. Each caller switches them together.
     */
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.device_layout)
    LinearLayout mDeviceLayout;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.tv_wifi_name)
    TextView mTvWifiName;

    @BindView(R.id.img_more_wifi)
    ImageView mImgMoreWifi;
    @BindView(R.id.img_search)
    ImageView mImgSearch;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Config button, made clickable and fully opaque only while both the Wi-Fi name and the
     * password are non-blank.
     */
    @BindView(R.id.tv_config)
    TextView mTvConfig;

    private Unbinder mUnbinder;

    /**
     * Kept between calls, so a popup that is already showing can be refreshed in place instead of
     * being stacked again.
     */
    private CustomPG3BoxWifiListPopup photoAlbumPopup;

    private BoxPg3ConfigAdapter mConfigAdapter;
    /**
     * Drives timeRunable. It is created with the activity, so it posts to the thread that
     * constructed the activity.
     */
    private Handler mhandle = new Handler();
    /**
     * Subscription of the status poll started by checkWifiStatus. It is disposed on timeout, on a
     * final success or password-error status, and in onDestroy.
     */
    private Disposable mDisposables;
    /**
     * Header byte. It is the first byte of every frame built for the device and is checked at
     * data[0] of every notification.
     */
    private final static byte SYNC_BYTE = (byte) 0xAA;
    /**
     * Command group and command codes, placed in the group and command fields of outgoing frames.
     */
    private static final byte GROUP_CMD = 1;
    private static final byte CMD_CONNECT = 2;
    private static final byte CMD_GET_STATUS = 3;
    private static final byte CMD_CANCEL_CONNECT = 4;

    /**
     * Event group expected at data[1] of incoming frames; the event codes below are matched
     * against data[2].
     */
    private static final byte GROUP_EVENT = 2;
    private static final byte EVENT_CMD_RESULT = 1;
    private static final byte EVENT_AP_INFO = 2;
    private static final byte EVENT_STATUS_RSP = 3;
    private static final byte EVENT_SCAN_COMPLETE = 4;
    private static final byte EVENT_CONFIG_VERSION_RSP = 5;

    /**
     * Frequency type written into the connect packet.
     */
    private static final byte FREQ_TYPE = 0;

    /**
     * Values of mStatus. Each marks which request went out last, so an EVENT_STATUS_RSP is handled
     * by the branch for that request.
     */
    private static final byte SCAN = 0;
    private static final byte SEND_CONNECT = 1;
    private static final byte SEND_DISCONNECT = 2;
    private static final byte SEND_GET_WIFI_STATUS = 3;

    /**
     * Status byte values read from data[5] of an EVENT_STATUS_RSP frame.
     */
    public static final byte STATUS_SUCCESS = 0;
    public static final byte STATUS_FAILED = 1;
    public static final byte STATUS_PSW_ERROR = 3;
    /**
     * Set just before the connect write and cleared by didScanWifi. The first EVENT_CMD_RESULT
     * seen while it is true clears it and starts polling, so polling begins once per connect
     * attempt.
     */
    private boolean needGetWifiStatus;

    /**
     * True for the scan started automatically after the MTU change, which preselects the first
     * access point and opens no popup. False for a scan the user asked for, which opens the popup
     * as results arrive.
     */
    private boolean mAutoScan;

    /**
     * Milliseconds counted by timeRunable since the last successful write; reset to 0 on each
     * write success.
     */
    private long currentSecond = 0;
    private int mStatus = SCAN;
    /**
     * Access points reported by the device, deduplicated by SSID. It is cleared at the start of
     * each Wi-Fi scan and passed to the popup.
     */
    private List<WifiItem> mWifiConfigInfo = new ArrayList<>();
    /**
     * Access point whose SSID, encryption type and RSSI go into the connect packet. The packet is
     * only built while this is non-null.
     */
    private WifiItem mSelectWifiConfigInfo;


    /**
     * Device taken from the adapter in bleConnect. It is the target of every later write, notify
     * and MTU call.
     */
    private BleDevice mBluetoothDevice;
    /**
     * Request code for the system enable-Bluetooth dialog started from several places.
     */
    private final int OPEN_SYSTEM_BLUE_CODE = 0X83;

    /**
     * Blocks copy and paste on the password field in three ways: it consumes long presses, cancels
     * the selection action mode, and turns off the editor's insertion and selection handles on
     * every touch down. The touch listener returns false, so normal focus and cursor handling
     * still runs. Null input is ignored, and any exception is only printed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void disableCopyAndPaste(final EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Done on each ACTION_DOWN rather than once at setup.
                        setInsertionDisabled(editText);
                    }
                    return false;
                }
            });
            // Returning false from onCreateActionMode stops the action mode from starting, so no
            // cut, copy or paste toolbar appears after a selection.
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses the password field when true, as done after a password error so the user can retype.
     * Clears focus when false.
     */
    private void refersEdit(boolean b) {
        if (b) {
            mEtWifiPsd.requestFocus();
        } else {
            mEtWifiPsd.clearFocus();
        }
    }

    /**
     * Uses reflection to reach TextView's private mEditor and set two private boolean flags on
     * android.widget.Editor to false. If a field is absent or cannot be accessed, the exception is
     * printed and the handles stay as they were.
     */
    private void setInsertionDisabled(EditText editText) {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);

            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running scan, hides every panel and takes the device the adapter reports. Then it
     * connects, but only if Bluetooth is on and the permission callback reports true. If Bluetooth
     * is off, it only opens the system enable dialog, and the user must tap retry again
     * afterwards. A denied permission leaves all panels hidden.
     */
    private void bleConnect() {
        BleManager.getInstance().cancelScan();
        mLlFooter.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);//loading
        mEmptyLayout.setVisibility(View.GONE);
        mLlConfigView.setVisibility(View.GONE);
        mBluetoothDevice = mConfigAdapter.getDevInfo();
        if (BleManager.getInstance().isBlueEnable()) {
            PermissionRequester.getInstance().request(this, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean data) {
                    if (data) {
                        showLoading(false);
                        // Connects by MAC and RSSI of the chosen device. The callbacks below end
                        // the loading state on failure or disconnection, and carry the flow on to
                        // notifications on success.
                        BleManager.getInstance().connect(mBluetoothDevice.getMac(), mBluetoothDevice.getRssi(), new BleConnectCallback() {
                            @Override
                            public void onStartConnect() {
                                showToast("设备开始连接~");
                            }

                            @Override
                            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                                showToast("");
                                disLoading();
                                EventTracker.getInstance().track("");
                            }

                            @Override
                            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                                try {
                                    EventTracker.getInstance().track("PG3_连接云盒_成功");
                                    disLoading();
                                    // Panels are switched only if the success is for the device
                                    // chosen in this call, and only once, while the config view is
                                    // not yet visible.
                                    if (mBluetoothDevice.getMac().equals(bleDevice.getMac())) {
                                        if (mLlConfigView.getVisibility() != View.VISIBLE) {
                                            mSearchLayout.setVisibility(View.GONE);
                                            mEmptyLayout.setVisibility(View.GONE);
                                            mDeviceLayout.setVisibility(View.GONE);
                                            mLlConfigView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Shows loading again and enables notifications 500 ms after
                                    // the connection. That loading state is cleared by
                                    // onNotifySuccess or onNotifyFailure.
                                    ThreadUtils.runOnMainDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoading(false);
                                            startNotify();
                                        }
                                    }, 500L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                                showToast("");
                                disLoading();
                            }
                        });
                    }
                }
            });

        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, OPEN_SYSTEM_BLUE_CODE);
        }
    }

    /**
     * Shows the access point list. If the popup is already on screen, its data is refreshed with
     * the current list. Otherwise a new popup is built, anchored below mLlWifiName, with the arrow
     * rotated 180 degrees while it shows and back to 0 on dismiss. Picking an item stores it as
     * the selected access point and shows its SSID.
     */
    private void showWifiPop() {
        if (photoAlbumPopup != null && photoAlbumPopup.isShow()) {
            photoAlbumPopup.refreshData(mWifiConfigInfo);
        } else {
            photoAlbumPopup = new CustomPG3BoxWifiListPopup(BoxPg3ConfigActivity.this, mWifiConfigInfo, new OnCustomItemClickListener<WifiItem>() {
                @Override
                public void onCustomItemClick(WifiItem data) {
                    mSelectWifiConfigInfo = data;
                    mTvWifiName.setText(data.getSsid());
                }
            });
            // Tapping outside does not dismiss the popup, and it has no dimmed background.
            // beforeShow also ends any loading state left from the scan request.
            new PopupBuilder.Builder(BoxPg3ConfigActivity.this).setListener(new PopupDismissListener() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            disLoading();
                            mImgMoreWifi.setRotation(180);
                        }


                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            mImgMoreWifi.setRotation(0);
                        }
                    }).setDismissOnTouchOutside(false).setHasShadowBg(false).setPopupPosition(PopupPosition.Bottom)
                    .attachView(mLlWifiName).asCustom(photoAlbumPopup).show();
        }
    }


    @Override
    public void initData() {
        // Asks for the Bluetooth permission group, or opens the enable dialog when Bluetooth is
        // off. The permission result is ignored here; scanning is started separately from
        // onCreate.
        if (BleManager.getInstance().isBlueEnable()) {
            PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean data) {

                }
            }, PermissionConstants.GROUP_BLUETOOTH);
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, OPEN_SYSTEM_BLUE_CODE);
        }
    }

    @Override
    public void initListener() {
        // The enabled state of the config button is recomputed only when the password text
        // changes. Both fields are trimmed, so input of spaces alone counts as empty.
        mEtWifiPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isGo = !mTvWifiName.getText().toString().trim().isEmpty() && !mEtWifiPsd.getText().toString().trim().isEmpty();
                mTvConfig.setClickable(isGo);
                mTvConfig.setAlpha(isGo ? 1f : 0.3f);
            }
        });
    }

    @Override
    public void initView() {
        // Views are bound before anything else here touches them. onCreate also uses mImgSearch
        // and mImgRefresh right after super.onCreate, so binding has to be done by then.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).init();
        //创建RecyclerView布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(manager);
        //创建RecyclerView适配器并设置数据
        mConfigAdapter = new BoxPg3ConfigAdapter(null);
        // Adapter starts with no data; startDiscovery clears it again before each scan, and
        // onScanning fills it.
        mRecyclerView.setAdapter(mConfigAdapter);
        mSearchLayout.setVisibility(View.VISIBLE);//loading
        mEmptyLayout.setVisibility(View.GONE);
        mDeviceLayout.setVisibility(View.GONE);
        mLlConfigView.setVisibility(View.GONE);
        // Copy and paste are blocked on the password field only.
        disableCopyAndPaste(mEtWifiPsd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BleManager is a singleton set up on every creation of this screen and destroyed in
        // onDestroy. Timeouts and reconnect settings are passed as given.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLogger(false)
                .setReConnectRule(1, 5000)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
        ImageUtil.loadResourceGif(BoxPg3ConfigActivity.this, R.drawable.search_loading, mImgSearch);
        startAnimation();
        // Discovery starts 800 ms after creation rather than immediately.
        ThreadUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                startDiscovery();
            }
        }, 800L);
    }

    /**
     * Poll ticks counted by checkWifiStatus; reset to 0 before each connect write so every attempt
     * gets a full window.
     */
    int times = 0;

    /**
     * Polls device status on the main thread every 3 seconds, with the first tick after 3 seconds.
     * Ticks 1 to 30 each send a status request, at 3 s up to 90 s. On tick 31, at 93 s, the
     * subscription is disposed and loading ends. Status replies in the SEND_GET_WIFI_STATUS branch
     * can stop it earlier. The first request sets mStatus to SEND_GET_WIFI_STATUS, so later status
     * events are read as poll replies.
     */
    private void checkWifiStatus() {
        Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables = d;
                    }

                    @Override
                    public void onNext(@NonNull Long along) {
                        times++;
                        if (times > 30) {
                            if (null != mDisposables && !mDisposables.isDisposed()) {
                                mDisposables.dispose();
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        disLoading();
                                        showToast("");
                                    }
                                });
                            }
                        } else {
                            getWifiStatus();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rotates the refresh icon about its own centre, one full linear turn per second, repeating
     * without end. A null view is skipped, and errors are only printed.
     */
    private void startAnimation() {
        try {
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);// -1表示设置动画无限循环
            animation.setFillAfter(true);//视图变化永久的保留在这个变化结束时
            animation.setStartOffset(10);//执行前的等待时间
            if (mImgRefresh != null) {
                mImgRefresh.setAnimation(animation);
                mImgRefresh.startAnimation(animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles all tapped views. Fast repeat taps are dropped, and the soft keyboard is hidden
     * before any action.
     */
    @OnClick({R.id.tv_retry, R.id.tv_search_again, R.id.img_show_psd, R.id.tv_config, R.id.img_more_wifi})
    public void onViewClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_retry:
                // Clears the title and connects again to whatever device the adapter reports.
                mTitleView.setTitle("");
                bleConnect();
                break;
            case R.id.tv_search_again:
                if (BleManager.getInstance().isBlueEnable()) {
                    PermissionRequester.getInstance().request(this, 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean data) {
                            if (data) {
                                startDiscovery();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, OPEN_SYSTEM_BLUE_CODE);
                }
                break;
            case R.id.img_more_wifi:
                // With no access points known yet, asks the device to scan in non-auto mode, so
                // each access point reply opens or refreshes the popup. Otherwise it shows the
                // list it already has.
                if (mWifiConfigInfo.size() == 0) {
                    didScanWifi(false);
                } else {
                    showWifiPop();
                }
                break;
            case R.id.img_show_psd:
                // The selected state of the eye icon is the source of truth: selected shows the
                // password in plain text. The cursor is put back at the end after the
                // transformation changes.
                mImgShowPsd.setSelected(!mImgShowPsd.isSelected());
                if (mImgShowPsd.isSelected()) {
                    mEtWifiPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtWifiPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtWifiPsd.setSelection(mEtWifiPsd.getText().length());
                break;
            case R.id.tv_config:
                // Checks run in order: Wi-Fi name blank, password blank, then password shorter
                // than 8 characters after trimming. For example, "abc1234" has 7 characters and is
                // rejected, while "abc12345" passes.
                String wifiName = mTvWifiName.getText().toString().trim();
                if (wifiName.isEmpty()) {
                    showToast("");
                } else {
                    String password = mEtWifiPsd.getText().toString().trim();
                    if (password.isEmpty()) {
                        showToast("");
                    } else {
                        if (!TextUtils.isEmpty(password) && password.length() < 8) {
                            showToast("密码长度不能低于8位");
                        } else {
                            showLoading(false);
                            mEtWifiPsd.clearFocus();
                            // The SSID, encryption type and RSSI come from the selected WifiItem,
                            // not from the text shown in mTvWifiName. The SSID and password are
                            // encoded with String.getBytes, which uses the platform default
                            // charset.
                            if (!wifiName.isEmpty() && mSelectWifiConfigInfo != null) {
                                PacketBuilder packetBuilder = new PacketBuilder();
                                byte syncByte = SYNC_BYTE;
                                packetBuilder.setSyncByte(syncByte);
                                byte cmd = GROUP_CMD;
                                packetBuilder.setGroup(cmd);
                                byte byte1 = CMD_CONNECT;
                                packetBuilder.setCmd(byte1);
                                short length = 104;
                                packetBuilder.setLength(length);
                                byte freqType = FREQ_TYPE;
                                packetBuilder.setFreqType(freqType);

                                byte encryptType = mSelectWifiConfigInfo.getEncryptType();
                                packetBuilder.setEncryptType(encryptType);


                                byte[] ssidBytes = mSelectWifiConfigInfo.getSsid().getBytes();
                                packetBuilder.setSsid(ssidBytes);
                                byte rssiByte = mSelectWifiConfigInfo.getRssi();
                                packetBuilder.setRssi(rssiByte);
                                packetBuilder.setPassword(password.getBytes());
                                byte[] builder = packetBuilder.build();

                                // Both flags are set before the write, so the EVENT_CMD_RESULT and
                                // EVENT_STATUS_RSP that follow are handled as replies to a
                                // connect. Resetting times gives the poll a fresh 30-tick window.
                                needGetWifiStatus = true;
                                mStatus = SEND_CONNECT;
                                Logger2.log("开始写入配网信息");
                                times = 0;
                                bleWrite(builder, "");
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Writes a frame to mBluetoothDevice. Each write success resets currentSecond and posts
     * timeRunable after 100 ms. On failure, timeRunable is removed, closeMsg is shown only if it
     * is non-empty, and loading ends. Replies do not come through this callback; they arrive as
     * notifications in startNotify.
     */
    private void bleWrite(byte[] data, String closeMsg) {
        BleManager.getInstance().writeData(mBluetoothDevice, "", "", data, false, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                currentSecond = 0;
                mhandle.postDelayed(timeRunable, 100);
                Logger2.log("write success, current: " + current + " total: " + total + " justWrite: " + HexUtils.toHexString(justWrite, true));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                mhandle.removeCallbacks(timeRunable);
                if (!closeMsg.isEmpty()) {
                    showToast(closeMsg);
                }
                Logger2.log("onWriteFailure：exception = " + exception.getDescription());
                disLoading();
            }
        });
    }

    /**
     * Adds 1000 to currentSecond and reposts itself every second until it is removed on a write
     * failure or in onDestroy. For example, after three runs currentSecond is 3000.
     */
    private Runnable timeRunable = new Runnable() {
        public void run() {
            currentSecond = currentSecond + 1000;
            mhandle.postDelayed(this, 1000);
        }
    };


    /**
     * Sets mStatus before the write so the status event that answers it is handled by the poll
     * branch.
     */
    private void getWifiStatus() {
        mStatus = SEND_GET_WIFI_STATUS;
        Logger2.log("");
        bleWrite(new byte[]{}, "");
    }


    /**
     * Starts an access point scan on the device. It clears the old list and records whether the
     * scan is automatic. It also clears needGetWifiStatus, so a command result caused by the scan
     * does not start polling.
     */
    private void didScanWifi(boolean isAutoScan) {
        showLoading(false);
        Logger2.log("");
        mAutoScan = isAutoScan;
        mWifiConfigInfo.clear();
        needGetWifiStatus = false;
        bleWrite(new byte[]{}, "");
    }

    /**
     * Marks a disconnect request, so the status event that follows only ends the loading state.
     */
    private void didCancelConnectWifi() {
        Logger2.log("");
        mStatus = SEND_DISCONNECT;
        bleWrite(new byte[]{}, "");
    }

    /**
     * Teardown in order: timer, poll subscription, animation, notifications, then all BLE
     * connections and the manager itself. Views are unbound last because earlier steps still use
     * mImgRefresh. Each risky step is wrapped so that one failure does not skip the rest.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mhandle.removeCallbacks(timeRunable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDisposables != null) {
            mDisposables.dispose();
        }
        if (mImgRefresh != null) {
            mImgRefresh.clearAnimation();
        }
        try {
            stopNotify();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();//与Activity解除绑定
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_box_pg3_config;
    }


    /**
     * Starts this screen with the given IMEI under the extra key "boxDeviceImei".
     */
    public static void launch(Context context, String deviceImei) {
        Intent intent = new Intent(context, BoxPg3ConfigActivity.class);
        intent.putExtra("boxDeviceImei", deviceImei);
        context.startActivity(intent);
    }


    /**
     * Runs only while the scanner is idle, so taps during a running scan do nothing. It clears the
     * device list, shows the searching panel and footer, and scans with a device-name filter, no
     * auto connect and a 10-second timeout.
     */
    private void startDiscovery() {
        if (BleManager.getInstance().getScanState() == BleScanState.STATE_IDLE) {
            mSearchLayout.setVisibility(View.VISIBLE);//loading
            mEmptyLayout.setVisibility(View.GONE);
            mDeviceLayout.setVisibility(View.GONE);
            mLlConfigView.setVisibility(View.GONE);
            mConfigAdapter.setList(null);
            if (mConfigAdapter.getFooterLayoutCount() > 0) {
                mConfigAdapter.getFooterLayout().setVisibility(View.VISIBLE);
            } else {
                mLlFooter.setVisibility(View.VISIBLE);
            }
            String[] deviceNames = new String[]{"", ""};
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setDeviceName(true, deviceNames).setAutoConnect(false).setScanTimeOut(10000).build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
            startScan();
        }
    }

    /**
     * Resets mStatus to SCAN. Matching devices are added live to the adapter, and the panels are
     * settled when the scan finishes.
     */
    private void startScan() {
        mStatus = SCAN;
        BleManager.getInstance().startScan(new BleScanCallback() {

            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onLeScan(BleDevice bleDevice, ScanResult scanResult) {
                super.onLeScan(bleDevice, scanResult);
            }

            // Only names that pass the prefix check are listed. The first match switches from the
            // searching panel to the device panel. A MAC already in the list makes the callback
            // return early, so each device appears once.
            @Override
            public void onScanning(BleDevice result, ScanResult scanResult) {
                String bluetoothName = result.getName();//蓝牙名字
                String bluetoothAddress = result.getMac();//蓝牙地址
                Logger2.log("bluetoothName:" + bluetoothName + "，bluetoothAddress:" + bluetoothAddress);
                if (bluetoothName.startsWith("") || bluetoothName.startsWith("")) {
                    try {
                        if (mSearchLayout != null && mEmptyLayout != null && mDeviceLayout != null) {
                            mSearchLayout.setVisibility(View.GONE);//loading
                            mEmptyLayout.setVisibility(View.GONE);
                            mDeviceLayout.setVisibility(View.VISIBLE);
                        }
                        if (mConfigAdapter.getData().size() > 0) {
                            for (BleDevice bleDevice : mConfigAdapter.getData()) {
                                if (bleDevice.getMac().equals(bluetoothAddress)) {
                                    return;
                                }
                            }
                            mConfigAdapter.addData(result);
                        } else {
                            mConfigAdapter.addData(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger2.log("" + bluetoothName + ", address = " + bluetoothAddress);
                }
            }

            // Posted to the main thread. It shows the device panel if anything was found, or the
            // empty panel if not, and hides whichever footer was shown by startDiscovery.
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mConfigAdapter.getData().size() > 0) {
                                mSearchLayout.setVisibility(View.GONE);//loading
                                mEmptyLayout.setVisibility(View.GONE);
                                mDeviceLayout.setVisibility(View.VISIBLE);
                            } else {
                                mSearchLayout.setVisibility(View.GONE);//loading
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mDeviceLayout.setVisibility(View.GONE);
                            }
                            if (mConfigAdapter.getFooterLayoutCount() > 0) {
                                mConfigAdapter.getFooterLayout().setVisibility(View.GONE);
                            } else {
                                mLlFooter.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Subscribes to device notifications and parses every frame in them. Frame layout: byte 0 is
     * the sync byte, byte 1 the group, byte 2 the event code, bytes 3 and 4 the payload length
     * (low byte first), and the payload starts at byte 5. On success, the MTU is raised before the
     * first Wi-Fi scan.
     */
    private void startNotify() {
        BleManager.getInstance().enableNotify(mBluetoothDevice, "", "", new BleNotifyCallback() {


            @Override
            public void onCharacteristicChanged(byte[] data) {
                try {
                    // 20-byte notifications are zero-padded to the full 46-byte event size
                    if (data.length == 20) {
                        // For example, a 20-byte frame has bytes 0 to 19 copied and bytes 20 to 45
                        // set to 0, so the fixed offsets below, up to 45, stay in range.
                        byte[] finalData = new byte[46];
                        for (int i = 0; i < finalData.length; i++) {
                            if (i > data.length - 1) {
                                finalData[i] = (byte) 0;
                            } else {
                                finalData[i] = data[i];
                            }
                        }
                        data = finalData;
                    }
                    Logger2.log("data length: " + data.length + ", data: " + PrinterHelper.getInstance().bytesToHexWithSpace(data));
                    // A frame shorter than 5 bytes lacks a full header; it ends the loading state
                    // and is dropped.
                    if (data.length < 5) {
                        disLoading();
                        return;
                    }
                    // Frames with another sync byte or group are ignored.
                    if (data[0] == SYNC_BYTE && data[1] == GROUP_EVENT) {
                        switch (data[2]) {
                            case EVENT_CMD_RESULT:
                                if (data.length == 6) {
                                    int result = data[5];
                                    Logger2.log("" + result);
                                }
                                // Polling starts only for the first command result after a connect
                                // write, because the flag is cleared here.
                                if (needGetWifiStatus) {
                                    needGetWifiStatus = false;
                                    checkWifiStatus();
                                }
                                break;
                            case EVENT_AP_INFO:
                                disLoading();
                                // Length is read from byte 3 (low) and byte 4 (high). An access
                                // point payload is 41 bytes: encryption type 1, MAC 6, SSID 32,
                                // connect status 1, RSSI 1. So a full frame is 5 + 41 = 46 bytes,
                                // at offsets 5, 6 to 11, 12 to 43, 44 and 45.
                                int eventLength = ((data[4] << 8) | data[3]);
                                if (eventLength == 41) {
                                    WifiItem wifiConfigInfo = new WifiItem();
                                    byte[] macByte = new byte[6];
                                    if (data.length > 5) {
                                        byte encryptType = data[5];
                                        wifiConfigInfo.setEncryptType(encryptType);

                                        int pos = 6;
                                        for (int i = 0; i < macByte.length; i++) {
                                            macByte[i] = data[pos++];
                                        }
                                        wifiConfigInfo.setMacBytes(macByte);

                                        String mac = convertMacByteToMacString(macByte).replaceAll(" ", "");
                                        wifiConfigInfo.setMac(mac);

                                        byte[] ssid = new byte[32];
                                        pos = 12;
                                        for (int i = 0; i < ssid.length; i++) {
                                            ssid[i] = data[pos++];
                                        }
                                        // All 32 SSID bytes are decoded, so any zero padding stays
                                        // in the string. Deduplication and the connect packet both
                                        // use this string.
                                        String bleSSID = new String(ssid);
                                        wifiConfigInfo.setSsid(bleSSID);

                                        byte connectStatus = data[44];
                                        wifiConfigInfo.setConnectStatus(connectStatus);

                                        byte rssi = data[45];
                                        wifiConfigInfo.setRssi(rssi);

                                        Logger2.log("wifiConfigInfo = " + JsonUtils.toJson(wifiConfigInfo));
                                        // Deduplicated by SSID; the first report of an SSID is
                                        // kept and later ones are dropped.
                                        boolean isNotExist = true;
                                        if (mWifiConfigInfo.size() > 0) {
                                            for (int i = 0; i < mWifiConfigInfo.size(); i++) {
                                                if (wifiConfigInfo.getSsid().equals(mWifiConfigInfo.get(i).getSsid())) {
                                                    isNotExist = false;
                                                    break;
                                                }
                                            }
                                            if (isNotExist) {
                                                mWifiConfigInfo.add(wifiConfigInfo);
                                            }
                                        } else {
                                            mWifiConfigInfo.add(wifiConfigInfo);
                                        }

                                        // Only an automatic scan preselects the first access
                                        // point, and only when none is selected yet. Spaces are
                                        // removed from the displayed name only; the stored SSID is
                                        // unchanged.
                                        if (mSelectWifiConfigInfo == null && mAutoScan && mWifiConfigInfo.size() > 0) {
                                            mSelectWifiConfigInfo = mWifiConfigInfo.get(0);
                                            mTvWifiName.setText(mSelectWifiConfigInfo.getSsid().replaceAll(" ", ""));
                                        }
                                        try {
                                            // For a user-requested scan, every access point frame
                                            // opens the popup or refreshes it with the growing
                                            // list.
                                            if (!mAutoScan) {
                                                showWifiPop();
                                            }
                                        } catch (Exception e) {
                                            disLoading();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                break;
                            case EVENT_STATUS_RSP:
                                // Status byte is at offset 5, RSSI at 45, and the device MAC at 7
                                // to 12. How the status is handled depends on the last request
                                // recorded in mStatus.
                                int wifi_status = data[5];
                                int wifi_rssi = data[45];
                                byte[] macByte = new byte[6];
                                int pos = 7;
                                for (int i = 0; i < macByte.length; i++) {
                                    macByte[i] = data[pos++];
                                }
                                String mac = convertMacByteToMacString(macByte);
                                // Reply to a connect. A password error ends loading and focuses
                                // the password field. A failure is tracked and refocuses the field
                                // but keeps loading, while polling may still be running. Success
                                // closes the screen after 1.5 s. Any other status is only logged.
                                if (mStatus == SEND_CONNECT) {
                                    if (wifi_status == STATUS_SUCCESS || wifi_status == STATUS_FAILED || wifi_status == STATUS_PSW_ERROR) {
                                        Logger2.log("连接完成,mac address ===>" + mac + ",wifiStatus = " + wifi_status);
                                        if (wifi_status == STATUS_PSW_ERROR) {
                                            disLoading();
                                            showToast("");
                                            refersEdit(true);
                                        } else if (wifi_status == STATUS_FAILED) {
                                            EventTracker.getInstance().track("");
                                            Logger2.log("");
                                            refersEdit(true);
                                        } else if (wifi_status == STATUS_SUCCESS) {
                                            EventTracker.getInstance().track("PG3_云盒配网_成功");
                                            showToast("");
                                            ThreadUtils.runOnMainDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    disLoading();
                                                    finish();
                                                }
                                            }, 1500L);
                                        } else {
                                            showToast("");
                                        }
                                    } else {
                                        Logger2.log("断开连接设备 SEND_CONNECT,mac address ===>" + mac + ",wifiStatus = " + wifi_status);
                                    }
                                } else if (mStatus == SEND_DISCONNECT) {
                                    disLoading();
                                    if (wifi_status != STATUS_SUCCESS) {
                                        Logger2.log("断开连接设备,mac address ===>" + mac);
                                    }
                                } else if (mStatus == SCAN) {
                                    disLoading();
                                    if (wifi_status == STATUS_SUCCESS) {
                                        Logger2.log("连接完成,mac address ===>" + mac);
                                    } else {
                                        Logger2.log("断开连接设备,mac address ===>" + mac);
                                    }
                                } else if (mStatus == SEND_GET_WIFI_STATUS) {
                                    Logger2.log("");
                                    if (wifi_status == STATUS_SUCCESS || wifi_status == STATUS_FAILED || wifi_status == STATUS_PSW_ERROR) {
                                        Logger2.log("配网状态 ,mac address ===>" + mac + ",wifiStatus = " + wifi_status);
                                        if (wifi_status == STATUS_PSW_ERROR) {
                                            disLoading();
                                            showToast("");
                                            if (null != mDisposables && !mDisposables.isDisposed()) {
                                                mDisposables.dispose();
                                            }
                                        } else if (wifi_status == STATUS_FAILED) {
                                            disLoading();
                                            Logger2.log("");
                                        } else if (wifi_status == STATUS_SUCCESS) {
                                            showToast("");
                                            if (null != mDisposables && !mDisposables.isDisposed()) {
                                                mDisposables.dispose();
                                            }
                                            ThreadUtils.runOnMainDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    disLoading();
                                                    finish();
                                                }
                                            }, 1500L);
                                        } else {
                                            disLoading();
                                            showToast("");
                                        }
                                    } else {
                                        Logger2.log("配网状态SEND_GET_WIFI_STATUS,mac address ===>" + mac + ",wifiStatus = " + wifi_status);
                                    }
                                } else {
                                    Logger2.log("未知事件返回");
                                    if (wifi_status == STATUS_SUCCESS || wifi_status == STATUS_FAILED || wifi_status == STATUS_PSW_ERROR) {
                                        Logger2.log("连接完成,mac address ===>" + mac + ",wifiStatus = " + wifi_status);
                                        if (wifi_status == STATUS_PSW_ERROR) {
                                            showToast("");
                                            disLoading();
                                        } else if (wifi_status == STATUS_FAILED) {
                                            showToast("");
                                            disLoading();
                                        } else if (wifi_status == STATUS_SUCCESS) {
                                            showToast("");
                                            ThreadUtils.runOnMainDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    disLoading();
                                                    finish();
                                                }
                                            }, 1500L);
                                        } else {
                                            showToast("");
                                        }
                                    } else if (wifi_status == -1) {
                                        Logger2.log("wifi status" + wifi_status + ",rssi " + wifi_rssi);
                                    } else {
                                        disLoading();
                                        Logger2.log("断开连接设备,mac address ===>" + mac + ",wifiStatus = " + wifi_status);
                                    }
                                }
                                Logger2.log("接收事件status_rsp: wifi status " + wifi_status + ",rssi " + wifi_rssi);
                                break;
                            // Scan-complete and version events are only logged; the access point
                            // list is built from the individual EVENT_AP_INFO frames.
                            case EVENT_SCAN_COMPLETE:
                                Logger2.log("");
                                break;
                            case EVENT_CONFIG_VERSION_RSP:
                                Logger2.log("event_config_version_rsp");
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The automatic Wi-Fi scan starts only from onMtuChanged. If setting the MTU fails, no
            // scan starts by itself, and the user can still start one with the more-Wi-Fi icon.
            @Override
            public void onNotifySuccess() {

                Logger2.log("开启回调通知成功");
                disLoading();
                BleManager.getInstance().setMtu(mBluetoothDevice, 512, new BleMtuCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        Logger2.log("wonSetMTUFailure exception:" + exception.toString());
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        Logger2.log("onMtuChanged get :" + mtu);
                        didScanWifi(true);
                    }
                });
            }

            // The failure only ends loading and logs; the connection stays open with no
            // notifications.
            @Override
            public void onNotifyFailure(BleException exception) {
                disLoading();
                Logger2.log("" + exception.toString());
            }
        });
    }

    /**
     * Does nothing before a device has been chosen. Errors are printed so onDestroy can go on.
     */
    private void stopNotify() {
        try {
            if (mBluetoothDevice != null) {
                BleManager.getInstance().disableNotify(mBluetoothDevice, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads exactly the first six bytes, so the array must hold at least six; every caller here
     * passes a 6-byte array.
     */
    private String convertMacByteToMacString(byte[] bytes) {
        return String.format("", bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5]);
    }

}
