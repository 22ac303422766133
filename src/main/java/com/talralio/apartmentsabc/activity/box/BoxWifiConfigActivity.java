/*
 * Walks the user through putting a box device on a network in up to four screens, all swapped into
 * one container: pick a connection type, then either poll a server for the box's status or scan
 * for it over Bluetooth LE, connect, and send Wi-Fi credentials. The current screen is held in
 * mOperationStep; onOperationClick inflates that step's layout and rebinds its view fields, and
 * reSetView then clears fields that belong to other steps. On the last screen, GATT writes go out
 * through bleWrite and replies come back through the notification callback set up in startNotify.
 * mOperatorCmd records which write is awaiting a reply, so the callback knows whether to
 * reassemble a Wi-Fi list or read a configuration status.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.adapter.box.BoxConfigAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.dialog.CustomBoxWifiListPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.BoxWiFiListEntity;
import com.talralio.common.bean.box.OnGetBoxPG2StatusEntity;
import com.talralio.common.bean.box.ReportWiFiBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.devilsen.czxing.R;

import unnamed.BleGattCallback;
import unnamed.BleNotifyCallback;
import unnamed.BleScanCallback;
import unnamed.BleScanRuleConfig;
import unnamed.BleWriteCallback;
import unnamed.BleManager;
import unnamed.ClickUtils;
import unnamed.HexUtils;
import unnamed.KeyboardUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import com.lxj.xpopup.interfaces.SimpleCallback;
import unnamed.ThreadUtils;
import com.lxj.xpopup.XPopup;

/**
 * Acts as its own click, text, header-back and API-result listener, so one onClick switch serves
 * the views of every step and afterTextChanged serves both fields on the Wi-Fi screen.
 */
public class BoxWifiConfigActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, View.OnClickListener, TextWatcher, IYinJiYunApi {

    /**
     * Request code used for each system prompt that asks the user to turn Bluetooth on.
     */
    private final int OPEN_SYSTEM_BLUE_CODE = 0x83;
    /**
     * Hex command string whose reply is awaited; the notification callback branches on it, and an
     * empty string means no reply is expected.
     */
    private String mOperatorCmd = "";
    /**
     * Reply fragments keyed by arrival order (0, 1, 2, ...), because put uses the current size as
     * the key; the reassembly loop relies on these keys being contiguous.
     */
    private Map<Integer, byte[]> mOperatorMap;
    /**
     * Payload rebuilt from the fragments in mOperatorMap once the final fragment has arrived.
     */
    private byte[] mOperatorData;
    private int mOperationStep; // 0 设备类型选择, 1 4G信号搜索, 2 wifi设备搜索, 3 配网络

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.container)
    FrameLayout mContainer;

    private Unbinder mUnbinder;

    private CardView mCvWifiStatus;
    private CardView mCvReticleStatus;
    private CardView mCv4GStatus;

    private LinearLayout mLl4gSearch, mLl4gFailed;

    private LinearLayout mLlFooter;
    private LinearLayout mSearchLayout;
    private LinearLayout mEmptyLayout;
    private LinearLayout mDeviceLayout;

    private BoxConfigAdapter mConfigAdapter;
    private ImageView mImgRefresh;

    private LinearLayout mLlWifiName;
    private TextView mTvWifiName;
    private ImageView mImgMoreWifi;
    private EditText mEtWifiPsd;
    private ImageView mImgShowPsd;
    private TextView mTvConfig;
    
    /**
     * Device picked from the scan list in bleConnect; every later write, notify and disableNotify
     * targets it, and going back clears it.
     */
    private BleDevice mBluetoothDevice;

    /**
     * Handler on the thread that creates the activity; it drives timeRunable.
     */
    private Handler mhandle = new Handler();
    private long currentSecond = 0;    // 当前毫秒数

    private String mImei = "";
    /**
     * Self-reposting tick that adds 1000 to currentSecond every second; bleWrite resets the
     * counter and starts it after a write succeeds, and it is removed when a reply arrives, when a
     * write fails and in onDestroy.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond= currentSecond + 1000;     // 从0开始加1000毫秒

            mhandle.postDelayed(this, 1000);  // 1000ms 执行一次
        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.common_layout_container;
    }

    @Override
    public void initView() {
        // Binds the annotated header and container fields; onOperationClick needs mContainer and
        // mTitleView to be bound before it runs.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1、初始化
        BleManager.getInstance().init(getApplication());
        //2、配置
        BleManager.getInstance()
                .enableLog(false)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
        //3、开启蓝牙
        if (BleManager.getInstance().isBlueEnable()) {
            // The result is ignored at this point; the scan in step 2 and the connect request ask
            // again and act on the answer.
            PermissionRequester.getInstance().requestPermission(this, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean b) {
                }
            });
        } else {
            // 开启蓝牙
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_SYSTEM_BLUE_CODE);
        }
        // A missing or empty extra becomes "", so startsWith in step 0 never receives null.
        String imei = getIntent().getStringExtra("boxDeviceImei");
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }

        mImei = imei;
        mOperatorData = new byte[0];
        mOperatorMap = new HashMap<>();
        mOperationStep = 0;

        // Builds the first screen (type selection) right away, using the state just reset above.
        onOperationClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void disableCopyAndPaste(EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long click, so the framework's own long-press
                    // selection never starts.
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setInsertionDisabled(editText);
                    }
                    // Returning false leaves the touch unconsumed, so placing the cursor and
                    // showing the keyboard still work.
                    return false;
                }
            });
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false cancels creation of the selection action mode, so no copy,
                    // cut or paste menu appears.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setInsertionDisabled(EditText editText) {
        // Reaches the framework's private editor object of the TextView and sets both its
        // insertion and selection controller flags to false. If any field or class lookup fails,
        // the exception is caught and printed, and the field keeps its default behaviour.
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            // Turn off the editor's insertion and selection handles
            Class editorClass = Class.forName("android.widget.Editor");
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

    @Override
    public void onClick(View v) {
        // Drops repeated taps that arrive too quickly, so the same step change, write or API call
        // is not started twice.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            // The three type cards behave as a radio group: selecting one deselects the other two,
            // and the Next button reads only the Wi-Fi card's state.
            case R.id.cv_wifi_status: {
                mCvWifiStatus.setSelected(true);
                mCvReticleStatus.setSelected(false);
                mCv4GStatus.setSelected(false);
                break;
            }
            case R.id.cv_reticle_status: {
                mCvWifiStatus.setSelected(false);
                mCvReticleStatus.setSelected(true);
                mCv4GStatus.setSelected(false);
                break;
            }
            case R.id.cv_4g_status: {
                mCvWifiStatus.setSelected(false);
                mCvReticleStatus.setSelected(false);
                mCv4GStatus.setSelected(true);
                break;
            }
            case R.id.tv_next_step: {
                // The Wi-Fi card leads to the Bluetooth scan (step 2). Any other selection leads
                // to the server status check (step 1).
                if (mCvWifiStatus.isSelected()) {
                    mOperationStep = 2;
                } else {
                    mOperationStep = 1;
                }
                onOperationClick();
                // Runs after the new screen is built, so it nulls only fields of screens that are
                // no longer shown.
                reSetView();
                break;
            }
            // Raw view id that step 2 also registers; tapping it starts a new scan once Bluetooth
            // is on and the permission callback reports true.
            case 2131367413: {
                if (BleManager.getInstance().isBlueEnable()) {
                    PermissionRequester.getInstance().requestPermission(this, 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean b) {
                            if (b) {
                                startDiscovery();
                            }
                        }
                    });
                } else {
                    // 开启蓝牙
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_SYSTEM_BLUE_CODE);
                }
                break;
            }
            case R.id.tv_connect_device: {
                // Connects to the device currently chosen in the scan list.
                bleConnect();
                break;
            }
            case R.id.img_more_wifi: {
                // 获取wifi列表
                showLoading(false);
                // Clears fragments of any earlier reply so the new list reply is reassembled from
                // index 0. mOperatorCmd is set before the write so the reply is routed to list
                // parsing.
                mOperatorMap.clear();
                mOperatorCmd = "02010100ff";
                bleWrite("02010100ff", "获取WIFI列表异常，请稍候再试~");
                break;
            }
            case R.id.img_show_nwd: {
                // Toggles between plain and masked password text, using the image's selected state
                // as the flag.
                mImgShowPsd.setSelected(!mImgShowPsd.isSelected());
                if (mImgShowPsd.isSelected()) {
                    mEtWifiPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtWifiPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation method
                // changes.
                mEtWifiPsd.setSelection(mEtWifiPsd.getText().length());
                break;
            }
            case R.id.tv_config: {
                // 配网
                if (mTvWifiName.getText().toString().trim().isEmpty()) {
                    showToast("请选择wifi");
                    return;
                }
                if (mEtWifiPsd.getText().toString().trim().isEmpty()) {
                    showToast("请输入wifi密码");
                    return;
                }
                showLoading(false);
                mEtWifiPsd.clearFocus();
                // The password field cannot be focused while configuration runs; a write failure
                // or a final failure status makes it focusable again.
                mEtWifiPsd.setFocusable(false);
                mEtWifiPsd.setFocusableInTouchMode(false);
                mOperatorCmd = "02010199ff";
                mOperatorMap.clear();
                // The credentials are sent as JSON built from the chosen SSID, the trimmed
                // password, the connected device's MAC and a fixed channel value of "1".
                ReportWiFiBean reportWiFiBean = new ReportWiFiBean();
                reportWiFiBean.setSsid(mTvWifiName.getText().toString().trim());
                reportWiFiBean.setPsw(mEtWifiPsd.getText().toString().trim());
                reportWiFiBean.setMac(mBluetoothDevice.getMac());
                reportWiFiBean.setChannel("1");

                String toJson = new Gson().toJson(reportWiFiBean);
                byte[] jsonByte = toJson.getBytes();
                // The JSON bytes are turned into a hex string and framed by a fixed prefix and a
                // trailing "ff". bleWrite then turns the whole string back into bytes.
                String hexString = PrinterHelper.getInstance().bytesToHexString(jsonByte);
                bleWrite("020101" + hexString + "ff", "配网异常，请稍候再试~");
                break;
            }
            case R.id.tv_ll_refresh: {
                // Shows the searching view again and repeats the server status request; the result
                // arrives in onGetBoxPg2StatusCallback.
                mLl4gSearch.setVisibility(View.VISIBLE);
                mLl4gFailed.setVisibility(View.GONE);
                showLoading(false);
                new YinJiYunApiClient(this)
                        .getBoxPg2Status(mImei, this);
                break;
            }
        }
    }

    private void onOperationClick() {
        // Drops the previous step's views before the layout for mOperationStep is inflated and
        // added at the end.
        mContainer.removeAllViews();
        mTitleView.setTitle("连接设备");
        View viewStep = null;
        if (mOperationStep == 0) {
            try {
                // Stops any scan still running when the user returns to type selection; errors are
                // only printed.
                BleManager.getInstance().cancelScan();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            viewStep = LayoutInflater.from(this).inflate(R.layout.box_step1_layout, null, false);
            mCvWifiStatus = viewStep.findViewById(R.id.cv_wifi_status);
            mCvReticleStatus = viewStep.findViewById(R.id.cv_reticle_status);
            mCv4GStatus = viewStep.findViewById(R.id.cv_4g_status);
            // Ids starting with "PG20" hide the 4G card, leaving two choices.
            if (mImei.startsWith("PG20")) {
                mCv4GStatus.setVisibility(View.GONE);
            } else {
                mCv4GStatus.setVisibility(View.VISIBLE);
            }
            // 设置默认选中
            mCvWifiStatus.setSelected(true);
            mCvWifiStatus.setOnClickListener(this);
            mCvReticleStatus.setOnClickListener(this);
            mCv4GStatus.setOnClickListener(this);

            viewStep.findViewById(R.id.tv_next_step).setOnClickListener(this);
        } else if (mOperationStep == 1){
            viewStep = LayoutInflater.from(this).inflate(R.layout.box_pg_step4g_layout, null);
            ImageView imgDeviceType = viewStep.findViewById(R.id.img_device_type);
            ImageUtil.loadImage(this, R.drawable.box_step1_pg3, imgDeviceType);

            mLl4gSearch = viewStep.findViewById(R.id.ll_4g_search);
            mLl4gFailed = viewStep.findViewById(R.id.ll_4g_failed);

            viewStep.findViewById(R.id.tv_ll_refresh).setOnClickListener(this);

            // Step 1 does not use Bluetooth: it asks the server for the box status by id and shows
            // loading until the callback arrives.
            showLoading(false);
            new YinJiYunApiClient(this)
                    .getBoxPg2Status(mImei, this);
        } else if (mOperationStep == 2) {
            try {
                // Cancels a scan left over from an earlier visit, so startDiscovery finds the
                // scanner idle and can start again.
                BleManager.getInstance().cancelScan();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            viewStep = LayoutInflater.from(this).inflate(R.layout.box_step2_layout, null);

            mLlFooter = viewStep.findViewById(R.id.ll_footer);
            ImageView imgDeviceType = viewStep.findViewById(2131363132);
            ImageUtil.loadImage(this, R.drawable.box_step1_pg3, imgDeviceType);

            mSearchLayout = viewStep.findViewById(R.id.search_layout);
            mEmptyLayout = viewStep.findViewById(R.id.empty_layout);
            mDeviceLayout = viewStep.findViewById(R.id.device_layout);
            RecyclerView rvDevice = viewStep.findViewById(R.id.rv_device);
            rvDevice.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter each time the step is shown, starting with no devices.
            mConfigAdapter = new BoxConfigAdapter(null);
            mImgRefresh = viewStep.findViewById(R.id.img_refresh);
            startAnimation();
            rvDevice.setAdapter(mConfigAdapter);
            viewStep.findViewById(R.id.tv_connect_device).setOnClickListener(this);
            viewStep.findViewById(2131367413).setOnClickListener(this);

            mSearchLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mDeviceLayout.setVisibility(View.GONE);

            // Waits 800 ms before scanning, and checks the step again because the user may have
            // left step 2 during the delay.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOperationStep == 2) {
                        startDiscovery();
                    }
                }
            }, 800);
        } else {
            // Step 3 is reached only after bleConnect's success callback, so mBluetoothDevice is
            // set when this screen asks for notifications.
            mTitleView.setTitle("配置网络");
            viewStep = LayoutInflater.from(this).inflate(R.layout.box_step3_layout, null);
            mLlWifiName = viewStep.findViewById(R.id.ll_wifi_name);
            mTvWifiName = viewStep.findViewById(R.id.tv_wifi_name);
            mImgMoreWifi = viewStep.findViewById(R.id.img_more_wifi);
            mEtWifiPsd = viewStep.findViewById(R.id.et_wifi_psd);
            disableCopyAndPaste(mEtWifiPsd);
            mImgShowPsd = viewStep.findViewById(R.id.img_show_nwd);
            mTvConfig = viewStep.findViewById(R.id.tv_config);

            mImgShowPsd.setOnClickListener(this);
            mTvConfig.setOnClickListener(this);

            mImgMoreWifi.setOnClickListener(this);
            mEtWifiPsd.addTextChangedListener(this);
            mTvWifiName.addTextChangedListener(this);
            // After 500 ms it subscribes to notifications with a third command string in
            // mOperatorCmd. A notification that arrives while that string is set only clears it
            // and hides the loading indicator.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoading(false);
                    mOperatorCmd = "02010197ff";
                    startNotify();

                }
            }, 500);
        }
        mContainer.addView(viewStep);
    }

    private void reSetView() {
        // Steps 1 and 2 drop the type cards of step 0. Steps 0 and 3 drop the scan-list and 4G
        // views, which is why every later use of them either follows a rebuild or checks for null.
        if (mOperationStep == 1 || mOperationStep == 2) {
            mCvWifiStatus = null;
            mCvReticleStatus = null;
            mCv4GStatus = null;
        } else {
            mEmptyLayout = null;
            mConfigAdapter = null;
            mImgRefresh = null;
            mLl4gSearch = null;
            mLl4gFailed = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        // Back from step 0 closes the activity. Step 2 returns to step 0, step 3 unsubscribes
        // before returning to step 2, and step 1 returns to step 0.
        if (mOperationStep <= 0) {
            finish();
        } else {
            if (mOperationStep == 2) {
                mOperationStep = 0;
            } else if (mOperationStep == 3) {
                stopNotify();
                mOperationStep--;
            } else {
                mOperationStep--;
            }
            // Forgets the chosen device, so returning to step 3 needs a new selection and
            // connection.
            mBluetoothDevice = null;
            onOperationClick();
            reSetView();
        }
    }

    private void startAnimation() {
        // Spins the refresh image around its centre once per second without end; it does nothing
        // when the image is not bound.
        if (mImgRefresh != null) {
            try {
                RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator()); //线性均匀速度
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);//循环次数.
                rotate.setFillAfter(true);//旋转动画执行结束后时停留在结束位置.
                rotate.setStartOffset(10);//执行前的等待时间
                mImgRefresh.setAnimation(rotate);
                mImgRefresh.startAnimation(rotate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onGetBoxPg2StatusCallback(OnGetBoxPG2StatusEntity onGetBoxPG2StatusEntity) {
        // Only status 1 counts as success: a toast, a sticky event posted with code 10081, and the
        // activity closes. A null entity or any other status shows the failed view so the user can
        // refresh.
        if (onGetBoxPG2StatusEntity != null && onGetBoxPG2StatusEntity.getStatus() == 1) {
            showToast("配网成功");
            IEventBus.postSticky(10081);
            finish();
        } else {
            mLl4gSearch.setVisibility(View.GONE);
            mLl4gFailed.setVisibility(View.VISIBLE);
        }
        disLoading();
    }


    private void startDiscovery() {
        // Does nothing while a scan is already running. Otherwise it empties the list, shows the
        // searching views and starts a new scan.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_IDLE) {
            mSearchLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mDeviceLayout.setVisibility(View.GONE);
            mConfigAdapter.setList(new ArrayList<>());
            // The searching footer is the adapter's footer when it has one, and the layout's own
            // footer otherwise; onScanFinished hides the same view.
            if (mConfigAdapter.getFooterLayoutCount() > 0) {
                mConfigAdapter.getFooterLayout().setVisibility(View.VISIBLE);
            } else {
                mLlFooter.setVisibility(View.VISIBLE);
            }

            // The library filters by a name prefix, does not auto-connect, and ends the scan after
            // 10000 ms, which triggers onScanFinished.
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setDeviceName(true, "WelveVio-PG2-")
                    .setAutoConnect(false)
                    .setScanTimeOut(10000)
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
            startScan();
        }
    }

    private void startScan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice result, ScanResult resultObj) {
                String bluetoothName = result.getName();
                String bluetoothAddress = result.getMac();
                Logger2.log("bluetoothName:" + bluetoothName + "，bluetoothAddress:" + bluetoothAddress);
                // Checks the name prefix a second time and ignores devices whose names do not
                // match.
                if (bluetoothName.startsWith("WelveVio-PG2")) {
                    try {
                        // The null check covers results that arrive after the user has left step 2
                        // and reSetView has cleared some of these views.
                        if (mSearchLayout != null && mEmptyLayout != null && mDeviceLayout != null) {
                            mSearchLayout.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.GONE);
                            mDeviceLayout.setVisibility(View.VISIBLE);
                        }
                        // Removes duplicates by MAC address, because the same device shows up many
                        // times in one scan.
                        if (mConfigAdapter.getData().size() > 0) {
                            for (BleDevice device : mConfigAdapter.getData()) {
                                if (device.getMac().equals(bluetoothAddress)) {
                                    return;
                                }
                            }
                        }
                        mConfigAdapter.addData(result);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Logger2.log("扫描发现非AcmePG2蓝牙：bluetoothName = " + bluetoothName + ", address = " + bluetoothAddress);
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice, ScanResult scanResult) {
                super.onLeScan(bleDevice, scanResult);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The end of the scan updates views on the UI thread: the device list if anything
                // was found, the empty view if not, and the searching footer is hidden either way.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mConfigAdapter.getData().size() > 0) {
                                mSearchLayout.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.GONE);
                                mDeviceLayout.setVisibility(View.VISIBLE);
                            } else {
                                mSearchLayout.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mDeviceLayout.setVisibility(View.GONE);
                            }
                            if (mConfigAdapter.getFooterLayoutCount() > 0) {
                                mConfigAdapter.getFooterLayout().setVisibility(View.GONE);
                            } else {
                                mLlFooter.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void bleConnect() {
        // 先停止搜索
        BleManager.getInstance().cancelScan();
        // Hides the searching and empty views; the device list stays visible while the connection
        // is made.
        mLlFooter.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        // 选择连接哪个设备
        mBluetoothDevice = mConfigAdapter.getDevInfo();

        if (BleManager.getInstance().isBlueEnable()) {
            PermissionRequester.getInstance().requestPermission(this, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean b) {
                    if (b) {
                        showLoading(false);
                        // Connects by MAC with a loading indicator. Failure and disconnect show a
                        // toast and hide the loading indicator without changing the step.
                        BleManager.getInstance().connect(mBluetoothDevice.getMac(), new BleGattCallback() {
                            @Override
                            public void onStartConnect() {

                            }

                            @Override
                            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                                showToast("设备连接失败，请重试~");
                                disLoading();
                            }

                            @Override
                            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                                try {
                                    disLoading();
                                    // Moves to step 3 only if the connected MAC matches the chosen
                                    // device and the user is still on step 2. A success that
                                    // arrives after going back therefore changes nothing.
                                    if (mBluetoothDevice.getMac().equals(bleDevice.getMac()) && mOperationStep == 2) {
                                        mOperationStep = 3;
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                onOperationClick();
                                                reSetView();
                                            }
                                        });
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                                showToast("设备已断开");
                                disLoading();
                            }
                        });
                    }
                }
            });
        } else {
            // 开启蓝牙
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_SYSTEM_BLUE_CODE);
        }
    }

    private void startNotify() {
        // Subscribes to the notify characteristic; each reply from the device arrives in
        // onCharacteristicChanged and is routed by mOperatorCmd.
        BleManager.getInstance().notify(mBluetoothDevice, "0000ae00-0000-1000-8000-00805f9b34fb", "0000ae02-0000-1000-8000-00805f9b34fb", new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                Logger2.d("notify success");
                disLoading();
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                disLoading();
                // A failed subscription is only logged, whichever command is pending.
                if ("02010100ff".equalsIgnoreCase(mOperatorCmd)) {

                } else if ("02010199ff".equalsIgnoreCase(mOperatorCmd)) {

                }
                Logger2.d("onNotifyFailure：" + exception.toString());

            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                try {
                    Logger2.d("onCharacteristicChanged：" + Arrays.toString(data));
                    Logger2.d("string：" + PrinterHelper.getInstance().bytesToString(data));
                    // A Wi-Fi list reply can span several notifications, and the one whose last
                    // byte is 0xFF closes it.
                    if ("02010100ff".equalsIgnoreCase(mOperatorCmd)) {
                        // 获取wifi列表
                        try {
                            // A reply has arrived, so the elapsed-time ticker started by the write
                            // is stopped.
                            mhandle.removeCallbacks(timeRunable);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            // Each fragment is stored under the next index; nothing is decoded
                            // until the closing fragment is seen.
                            mOperatorMap.put(mOperatorMap.size(), data);
                            if (data[data.length - 1] == (byte) 0xFF) {
                                // Clears the pending command, so notifications after this one are
                                // not appended to the reply just closed.
                                mOperatorCmd = "";
                                int length = 0;
                                for (int index = 0; index < mOperatorMap.size(); index++) {
                                    length += mOperatorMap.get(index).length;
                                }
                                // The payload drops 4 bytes: 3 at the start of the first fragment
                                // and the final byte of the last one. For example, fragments of
                                // 20, 20 and 7 bytes (47 in total) give 43 bytes.
                                mOperatorData = new byte[length - 4];
                                for (int indexMain = 0; indexMain < mOperatorMap.size(); indexMain++) {
                                    byte[] indexBytes = mOperatorMap.get(indexMain);
                                    for (int indexSum = 0; indexSum < indexBytes.length; indexSum++) {
                                        if (indexMain == 0) {
                                            if (indexSum > 2) {
                                                // The first fragment's bytes 3 and up land at index
                                                // 0 and up. In the 20/20/7 example, bytes 3..19 fill
                                                // indices 0..16.
                                                mOperatorData[indexSum - 3] = indexBytes[indexSum];
                                            }
                                        } else if (indexMain == (mOperatorMap.size() - 1)) {
                                            if (indexSum != (indexBytes.length - 1)) {
                                                // Each earlier fragment is taken to be 20 bytes
                                                // long, so the offset is index*20 minus the 3 header
                                                // bytes. In the example, the last fragment's bytes
                                                // 0..5 fill indices 37..42, and its closing byte is
                                                // skipped.
                                                mOperatorData[indexMain * 20 + indexSum - 3] = indexBytes[indexSum];
                                            }
                                        } else {
                                            // Middle fragments are copied whole; in the example,
                                            // fragment 1's bytes 0..19 fill indices 17..36.
                                            mOperatorData[indexMain * 20 + indexSum - 3] = indexBytes[indexSum];
                                        }
                                    }
                                }
                                // The payload is decoded as UTF-8 JSON, and HTML escaping is
                                // turned off so that characters in SSIDs are kept as they are.
                                String toJson = new String(mOperatorData, "utf-8");
                                Logger2.d("toJson：" + toJson);
                                BoxWiFiListEntity entity = new GsonBuilder()
                                        .disableHtmlEscaping() // GSON默认会转义HTML字符
                                        .create()
                                        .fromJson(toJson, BoxWiFiListEntity.class);
                                // 显示wifi列表
                                CustomBoxWifiListPopup customBoxWifiListPopup = new CustomBoxWifiListPopup(BoxWifiConfigActivity.this, entity.getWifi(), new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String s) {
                                        mTvWifiName.setText(s);
                                    }
                                });
                                // The popup opens below the Wi-Fi name row. While it is shown the
                                // arrow icon is turned 180 degrees, and dismissing it turns the
                                // arrow back.
                                new XPopup.Builder(BoxWifiConfigActivity.this)
                                        .setPopupCallback(new SimpleCallback() {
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
                                        }).isDestroyOnDismiss(false)
                                        .hasShadowBg(false)
                                        .popupPosition(PopupPosition.Bottom)
                                        .atView(mLlWifiName)
                                        .asCustom(customBoxWifiListPopup)
                                        .show();
                            }
                        } catch (UnsupportedEncodingException e) {
                            disLoading();
                            e.printStackTrace();
                        } catch (Exception ex) {
                            // Any parse or indexing failure hides the loading indicator and shows
                            // the same error toast as a failed write.
                            disLoading();
                            showToast("获取WIFI列表异常，请稍候再试~");
                            ex.printStackTrace();
                        }
                    } else if ("02010199ff".equalsIgnoreCase(mOperatorCmd)) {
                        // 配网状态
                        try {
                            mhandle.removeCallbacks(timeRunable);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Configuration replies are read only from frames ending in 0xFF, with the
                        // status taken from byte index 3.
                        if (data[data.length - 1] == (byte) 0xFF) {
                            switch (data[3]) {
                                // Status 9 is only logged: mOperatorCmd stays set and loading
                                // stays visible, so later frames are still read as configuration
                                // status.
                                case 9: {
                                    Logger2.d("开始配网");
                                    break;
                                }
                                // Statuses 4, 0, 2 and 3 end the attempt. Each one clears the
                                // pending command, makes the password field usable again, moves
                                // focus to it and shows its own message.
                                case 4: {
                                    mOperatorCmd = "";
                                    disLoading();
                                    mEtWifiPsd.setFocusable(true);
                                    mEtWifiPsd.setFocusableInTouchMode(true);
                                    mEtWifiPsd.requestFocus();
                                    showToast("无法连接WiFi，请确认网络正常");
                                    break;
                                }
                                case 0: {
                                    mOperatorCmd = "";
                                    showToast("配网失败");
                                    mEtWifiPsd.setFocusable(true);
                                    mEtWifiPsd.setFocusableInTouchMode(true);
                                    mEtWifiPsd.requestFocus();
                                    disLoading();
                                    break;
                                }
                                // Status 1 ends the flow: a sticky event posted with code 10086,
                                // and the activity closes.
                                case 1: {
                                    mOperatorCmd = "";
                                    showToast("配网成功");
                                    IEventBus.postSticky(10086);
                                    disLoading();
                                    finish();
                                    break;
                                }
                                case 2: {
                                    mOperatorCmd = "";
                                    showToast("WiFi连接超时");
                                    mEtWifiPsd.setFocusable(true);
                                    mEtWifiPsd.setFocusableInTouchMode(true);
                                    mEtWifiPsd.requestFocus();
                                    disLoading();
                                    break;
                                }
                                case 3: {
                                    mOperatorCmd = "";
                                    showToast("WiFi密码错误，请重新输入");
                                    mEtWifiPsd.setFocusable(true);
                                    mEtWifiPsd.setFocusableInTouchMode(true);
                                    mEtWifiPsd.requestFocus();
                                    disLoading();
                                    break;
                                }
                                // Other status values are ignored and the attempt stays pending.
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Handles a reply while no list or config command is pending, including
                        // the command set when step 3 opens: it clears the command and hides the
                        // loading indicator.
                        mOperatorCmd = "";
                        disLoading();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void stopNotify() {
        try {
            // Unsubscribes only when a device has been chosen. Errors are printed, so this is
            // harmless during back navigation and in onDestroy.
            if (mBluetoothDevice != null) {
                BleManager.getInstance().disableNotify(mBluetoothDevice, "0000ae00-0000-1000-8000-00805f9b34fb", "0000ae02-0000-1000-8000-00805f9b34fb");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bleWrite(String message, final String errorMsg) {
        // Converts the hex command to bytes and writes it to the device's write characteristic;
        // the answer comes through the notification callback, not through this callback.
        BleManager.getInstance().write(mBluetoothDevice, "0000ae00-0000-1000-8000-00805f9b34fb",
                "0000ae01-0000-1000-8000-00805f9b34fb", HexUtils.hexToBytes(message),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // The counter is reset and the ticker starts 100 ms after each successful
                        // write. A write split into packets can report success more than once.
                        currentSecond = 0;
                        mhandle.postDelayed(timeRunable, 100);
                        Logger2.d("write success, current: " + current
                                + " total: " + total);
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        // On failure the ticker stops and the pending command is cleared, so a
                        // late notification is not treated as the answer. The password field
                        // becomes focusable again, and the toast appears only when a message was
                        // passed.
                        mhandle.removeCallbacks(timeRunable);
                        mOperatorCmd = "";
                        mEtWifiPsd.setFocusable(true);
                        mEtWifiPsd.setFocusableInTouchMode(true);
                        if (!errorMsg.isEmpty()) {
                            showToast(errorMsg);
                        }
                        Logger2.d("onWriteFailure：exception = " + exception.getDescription());
                        disLoading();
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The config button is enabled at full opacity only when both the trimmed SSID and the
        // trimmed password are non-empty; otherwise it cannot be clicked and is dimmed to 0.3.
        boolean enabled = (!mTvWifiName.getText().toString().trim().isEmpty() && !mEtWifiPsd.getText().toString().trim().isEmpty());
        mTvConfig.setClickable(enabled);
        mTvConfig.setAlpha(enabled ? 1.0f : 0.3f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mhandle.removeCallbacks(timeRunable);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        try {
            stopNotify();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().disconnectAllDevice();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the flow for one device id, which is passed as the extra that onCreate reads.
     */
    public static void launch(Context context, String boxDeviceImei) {
        Intent intent = new Intent(context, BoxWifiConfigActivity.class);
        intent.putExtra("boxDeviceImei", boxDeviceImei);

        context.startActivity(intent);
    }

}
