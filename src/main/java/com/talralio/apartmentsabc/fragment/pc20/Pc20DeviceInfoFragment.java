/*
 * Shows one PC20 printer's details and lets the user who bound it edit the name, auto-sleep time
 * and paper width, or start network setup. newInstance puts a DevInfo in the arguments. initView
 * binds the views and registers for event-bus callbacks. initData then builds the Pc20Api, reads
 * the DevInfo and calls setDeviceInfoMessage, so initView must run first. Every edit goes through
 * mPC20Api.modifyUserSimple with this fragment as listener, and onPC20UserModifyCallback writes
 * the one changed field back to mDevInfo, the stored device copy and the screen. Connection,
 * disconnect and device-info events arrive through onEvenCallback until onDestroyView unregisters.
 */
package com.talralio.apartmentsabc.fragment.pc20;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.dialog.MaterialWidthDialog;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.dialog.PaperOffBackDialog;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomC50CommonEditPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPc20MaxNumTipsPopup;
import com.talralio.apartmentsabc.views.dialog.ShutTimeDialog;
import com.talralio.apartmentsabc.views.dialog.TitledDoubleButtonDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogSureClickListener;
import com.talralio.widget.listener.OnDialogWidthClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.A9WidthDialog;
import unnamed.DeviceStore;
import unnamed.ActivityStack;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.ClickUtils;

/**
 * pc20设备信息详情
 */
public class Pc20DeviceInfoFragment extends MyFragment implements View.OnClickListener, OnPc20CommonListener {

    /**
     * Request code sent with the system Bluetooth-enable intent in the reconfigure flow.
     */
    private static final int REQUEST_ENABLE_BT = 101010;
    /**
     * Host activity, set on first need in initData or onViewCreated. The cast requires this
     * fragment to sit inside DevPC20InfoActivity.
     */
    private DevPC20InfoActivity mActivity;
    /**
     * Device on screen. It is read from the "dev_info" argument and then changed in place by
     * dialogs and callbacks.
     */
    private DevInfo mDevInfo;
    /**
     * Battery row. setDeviceInfoMessage hides it for devices the current user did not bind.
     */
    private RelativeLayout rl_device_battery;
    private boolean isFirst = true;
    /**
     * 双按钮弹窗
     */
    private TitledDoubleButtonDialog delDialog;

    /**
     * Kept so that a second connect failure is ignored while the first dialog is still showing.
     */
    private ConnectFailedDialog mFailedDialog;

    /**
     * Shows "count/limit". Its icon's visibility also decides, in onClick, whether the limit tips
     * popup opens.
     */
    private TextView mTvDeviceMaxNum;
    private ImageView mImgDeviceMaxNum;

    /**
     * Created once and reused; each show re-sets its device and its confirm listener.
     */
    private PaperOffBackDialog a9OffBackDialog;
    private A9WidthDialog a9WidthDialog;
    private ImageView imgIcon, imgOffTimeWidth;
    private TextView tvShutTimeHint, tvReConfig;
    private LinearLayout llWifiStatus;
    private TextView tvWifiStatus;
    private boolean isShowBlackRoll;
    /**
     * Created in initData. Its replies come back through onPC20UserModifyCallback.
     */
    private Pc20Api mPC20Api;

    /**
     * Stores the device under "dev_info", the same key initData reads back.
     */
    public static Pc20DeviceInfoFragment newInstance(DevInfo devInfo) {
        Pc20DeviceInfoFragment fragment = new Pc20DeviceInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("dev_info", devInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_pc20_dev_info;
    }

    /**
     * These rows get click listeners only when setDeviceInfoMessage finds the device bound by the
     * current user.
     */
    private LinearLayout rl_paper_width;

    private LinearLayout rl_off_back;
    private RelativeLayout rl_name;
    private LinearLayout rl_off_time;

    private ImageView mImgWidth;

    private ImageView imgOffbackWidth;

    private TextView tvName, tv_dev_id, tv_dev_version, tv_dev_mac, tv_dev_battery, tv_dev_dpi;

    private TextView tv_paper_width, tv_offback_width, tv_off_time, tv_dev_delete;

    /**
     * First fills the labels, which it skips when mDevInfo is null. Then it sets row listeners and
     * arrow icons by connection type and ownership. It is called again on disconnect and delete
     * events to redraw.
     */
    @SuppressLint("SetTextI18n")
    private void setDeviceInfoMessage() {
        if (mDevInfo != null) {
            int bind = mDevInfo.getBind_status();
            // getPrintHeadTemperature is read as the user count and bind status as the limit. With
            // 3 and 3 the warning icon shows and the text turns red; with 2 and 3 nothing changes.
            // This code only turns the warning on and never hides it.
            int userCount = mDevInfo.getPrintHeadTemperature();
            if (userCount >= bind) {
                mImgDeviceMaxNum.setVisibility(View.VISIBLE);
                mTvDeviceMaxNum.setTextColor(getResources().getColor(R.color.color_c50_item_rec));
            }
            // For example, count 2 and limit 5 give "2/5".
            mTvDeviceMaxNum.setText(String.format("%d/%d", userCount, bind));

            String name = mDevInfo.getNameTwo();
            tvName.setText(name);
            String sn = mDevInfo.getSn();
            tv_dev_id.setText(sn);
            try {
                // Keeps the text before the first underscore, upper-cases it and strips the SD,
                // UHD, HD and WIFI tags. "abc_hd" becomes "ABC". UHD is removed before HD because
                // otherwise "UHD" would leave a stray "U". The catch branch falls back to the
                // whole string without the split.
                tv_dev_version.setText(mDevInfo.getVersion().split("_")[0].toUpperCase().replace("SD", "").replace("UHD", "").replace("HD", "").replace("WIFI", ""));
            } catch (Exception e) {
                tv_dev_version.setText(mDevInfo.getVersion().toUpperCase().replace("SD", "").replace("UHD", "").replace("HD", "").replace("WIFI", ""));
                e.printStackTrace();
            }
            tv_dev_mac.setText(mDevInfo.getAddress());
            // "%%" writes a literal percent sign, so a battery of 80 shows "80%".
            tv_dev_battery.setText(String.format("%d%%", mDevInfo.getBattery()));
            tv_dev_dpi.setText(PrintManager2.getInstance().getDpiText(mDevInfo.getName(), mDevInfo.getVersion()));

            // The per-device key is the shut-time prefix plus the MAC address, with 20 given as
            // the fallback. The callback saves under the same key, so a redraw shows the new
            // value.
            int key = PreferenceStore.getInt(mActivity, SPKey.SHUTTIME.getKey()
                    + mDevInfo.getAddress(), 20);
            tv_off_time.setText(getMinuteStr(key));
            // The network status row and the reconfigure link appear only for WiFi devices.
            llWifiStatus.setVisibility(PrintManager2.getInstance().isWifiDevice(mDevInfo) ? View.VISIBLE : View.GONE);
            tvReConfig.setVisibility(PrintManager2.getInstance().isWifiDevice(mDevInfo) ? View.VISIBLE : View.GONE);

            if (PrintManager2.getInstance().is4gDevice(mDevInfo)) {
                // For 4G devices, WiFi status 1 with signal 1 shows WiFi online and with signal 2
                // shows 4G online. Any other signal, or a WiFi status other than 1, shows offline.
                tvWifiStatus.setText(mDevInfo.getWifi_status() == 1 ? (mDevInfo.getSignal() != 1 ? ((mDevInfo.getSignal() == 2) ? "4G在线" : "离线") : "WiFi在线") : "离线");
            } else {//WiFi
                tvWifiStatus.setText(mDevInfo.getWifi_status() == 1 ? "WiFi在线" : "离线");
            }
        }
        // Hidden here in every case, although the branches below may still give it a listener.
        rl_off_back.setVisibility(View.GONE);
        boolean isMine = PrintManager2.getInstance().isBoundByMe(mDevInfo);
        rl_name.setOnClickListener(this);
        // WiFi devices get a listener of this or null on each row depending on ownership. The
        // battery row shows when user_bind is 1 or the user bound it.
        if (PrintManager2.getInstance().isWifiDevice(mDevInfo)) {//wifi版本
            rl_paper_width.setOnClickListener(isMine ? this : null);
            rl_off_back.setOnClickListener(isMine ? this : null);
            rl_off_time.setOnClickListener(isMine ? this : null);
            tvReConfig.setOnClickListener(this);
            mImgWidth.setVisibility(isMine ? View.VISIBLE : View.GONE);
            imgOffbackWidth.setVisibility(isMine ? View.VISIBLE : View.GONE);
            imgOffTimeWidth.setVisibility(isMine ? View.VISIBLE : View.GONE);
            rl_device_battery.setVisibility(mDevInfo.getUser_bind() == 1 || isMine ? View.VISIBLE : View.GONE);
            if (isMine) {
                // Fresh device info is requested only for devices the current user bound.
                PrintManager2.getInstance().queryDeviceInfo();
            }
        } else {//蓝牙版本
            // Bluetooth devices: the owner gets editable rows and a device query. Anyone else gets
            // no listeners, no arrows and no battery row. The owner branch leaves the battery
            // row's visibility as it was.
            if (isMine) {
                rl_paper_width.setOnClickListener(this);
                rl_off_back.setOnClickListener(this);
                rl_off_time.setOnClickListener(this);
                mImgWidth.setVisibility(View.VISIBLE);
                imgOffbackWidth.setVisibility(View.VISIBLE);
                imgOffTimeWidth.setVisibility(View.VISIBLE);
                PrintManager2.getInstance().queryDeviceInfo();
            } else {
                rl_device_battery.setVisibility(View.GONE);
                mImgWidth.setVisibility(View.GONE);
                imgOffbackWidth.setVisibility(View.GONE);
                imgOffTimeWidth.setVisibility(View.GONE);
                rl_paper_width.setOnClickListener(null);
                rl_off_back.setOnClickListener(null);
                rl_off_time.setOnClickListener(null);
            }
        }
    }

    /**
     * The listener is replaced on every call so it captures the devInfo passed this time. On
     * confirm the label shows getOffBackMM followed by "mm", and returning true is passed back to
     * the dialog.
     */
    private void showA9OffBackDialog(DevInfo devInfo) {
        if (a9OffBackDialog == null) {
            a9OffBackDialog = new PaperOffBackDialog(mActivity);
        }
        a9OffBackDialog.setDevInfo(devInfo);
        a9OffBackDialog.setOnDialogSureClickListener(new OnDialogSureClickListener() {
            @Override
            public boolean onSureClick() {
                tv_offback_width.setText(String.format("%smm", devInfo.getOffBackMM()));
                return true;
            }
        });
        a9OffBackDialog.show();
    }

    /**
     * Builds a new dialog each time, preset to the device's current shut time.
     */
    private void shutSettingDialog() {

        ShutTimeDialog shutTimeDialog = new ShutTimeDialog(mActivity);
        shutTimeDialog.setShutTime(mDevInfo.getShut_time());
        shutTimeDialog.setOnShutTimeClickListener(new ShutTimeDialog.OnShutTimeClickListener() {

            @Override
            public void onShutTimeClick(String item, int shutTime) {
                mActivity.showMyLoading(false);
                // The name and version are empty and the battery is -1, so the callback takes its
                // shut-time branch.
                mPC20Api.modifyUserSimple(mDevInfo.getSn(),
                        mDevInfo.getAddress(), "", mDevInfo.getVoltage(), mDevInfo.getBatteryPower(),
                        shutTime, "", -1, Pc20DeviceInfoFragment.this);
            }
        });
        new PopupBuilder.Builder(mActivity)
                .asCustom(shutTimeDialog)
                .show();
    }

    /**
     * Finds the stored minutes in the fixed list and returns the string at the same index in
     * R.array.shutsetting. That array needs at least six entries in matching order. 180 gives
     * options[2]. A value not in the list, such as 45, gives options[0], the same label as 20.
     */
    public String getMinuteStr(int number) {
        String[] options = getResources().getStringArray(R.array.shutsetting);
        int[] shutTimes = new int[]{20, 60, 180, 360, 1439, 0};
        for (int i = 0; i < shutTimes.length; i++) {
            if (number == shutTimes[i]) {
                return options[i];
            }
        }
        return options[0];
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Without arguments the method returns early, leaving mActivity, mPC20Api and mDevInfo
        // unset.
        if (args == null) {
            return;
        }
        if (mActivity == null) {
            mActivity = (DevPC20InfoActivity) getActivity();
        }
        mPC20Api = new Pc20Api(mActivity);
        mDevInfo = (DevInfo) args.getSerializable("dev_info");
        setDeviceInfoMessage();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroyView, so callbacks arrive only while the
        // view exists.
        IEventBus.register(this);
        tvName = view.findViewById(R.id.tv_name);
        mImgWidth = view.findViewById(R.id.img_width);
        mImgDeviceMaxNum = view.findViewById(R.id.img_device_max_num);
        tv_paper_width = view.findViewById(R.id.tv_paper_width);
        tv_offback_width = view.findViewById(R.id.tv_offback_width);
        tv_off_time = view.findViewById(R.id.tv_off_time);
        tv_dev_id = view.findViewById(R.id.tv_dev_id);
        mTvDeviceMaxNum = view.findViewById(R.id.tv_device_max_num);
        tv_dev_version = view.findViewById(R.id.tv_dev_version);
        tv_dev_mac = view.findViewById(R.id.tv_dev_mac);
        tv_dev_battery = view.findViewById(R.id.tv_dev_battery);
        tv_dev_dpi = view.findViewById(R.id.tv_dev_dpi);
        rl_off_back = view.findViewById(R.id.rl_off_back);
        rl_paper_width = view.findViewById(R.id.rl_paper_width);
        rl_name = view.findViewById(R.id.rl_name);
        rl_off_time = view.findViewById(R.id.rl_off_time);
        rl_device_battery = view.findViewById(R.id.rl_device_battery);
        imgIcon = view.findViewById(R.id.img_icon);
        imgOffbackWidth = view.findViewById(R.id.img_offback_width);
        imgOffTimeWidth = view.findViewById(R.id.img_off_time_width);
        llWifiStatus = view.findViewById(R.id.ll_wifi_status);
        tvWifiStatus = view.findViewById(R.id.tv_wifi_status);
        tvReConfig = view.findViewById(R.id.tv_re_config);
        tvShutTimeHint = view.findViewById(R.id.tv_shut_time_hint);
        view.findViewById(R.id.tv_dev_copy).setOnClickListener(this);
        mTvDeviceMaxNum.setOnClickListener(this);
        mImgDeviceMaxNum.setOnClickListener(this);

        // Tints the three edit arrows with the same accent colour.
        mImgWidth.setColorFilter(getResources().getColor(R.color.color_fba52c));
        imgOffbackWidth.setColorFilter(getResources().getColor(R.color.color_fba52c));
        imgOffTimeWidth.setColorFilter(getResources().getColor(R.color.color_fba52c));
    }

    @Override
    public void onClick(View v) {
        //防快速点击的处理
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_device_max_num:
            case R.id.tv_device_max_num:
                // The tips popup opens only while the limit warning icon is visible, that is, when
                // the count has reached the limit.
                if (mImgDeviceMaxNum.getVisibility() == View.VISIBLE) {
                    CustomPc20MaxNumTipsPopup customPc20MaxNumTipsPopup = new CustomPc20MaxNumTipsPopup(mActivity);
                    new PopupBuilder.Builder(mActivity)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(customPc20MaxNumTipsPopup).show();
                }
                break;
            case R.id.rl_name:
                if (mDevInfo != null) {
                    // The popup starts with the current name. Submitting sends it with shut time
                    // -1, empty version and battery -1, so the callback takes its nickname branch.
                    CustomC50CommonEditPopup editPopup = new CustomC50CommonEditPopup(mActivity, 0,
                            mDevInfo.getNameTwo(), new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(String newName) {
                            mActivity.showMyLoading(false);
                            mPC20Api.modifyUserSimple(mDevInfo.getSn(),
                                    mDevInfo.getAddress(), newName, mDevInfo.getVoltage(), mDevInfo.getBatteryPower(),
                                    -1, "", -1, Pc20DeviceInfoFragment.this);
                        }
                    });
                    new PopupBuilder.Builder(mActivity)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(editPopup).show();
                }
                break;
            case R.id.rl_off_back:
                if (mDevInfo != null) {
                    showA9OffBackDialog(mDevInfo);
                }
                break;
            case R.id.rl_off_time:
                shutSettingDialog();
                break;
            case R.id.rl_paper_width:
                // While the paper width is locked, the click does nothing.
                if (PrintManager2.getInstance().isPaperWidthLocked()) {
                    return;
                }
                Logger2.debug("onClick devInfo isA9576 =  " + mDevInfo.isA9576());
                MaterialWidthDialog dialog = new MaterialWidthDialog(mActivity, mDevInfo);
                dialog.setOnDialogSureClickListener(new OnDialogWidthClickListener() {
                    @Override
                    public void onSureClick(int width) {
                        // The chosen width is stored only on mDevInfo; no request is made. Code 0
                        // maps to 2-inch 57 mm, 2 to 4-inch 107 mm, and any other code to 3-inch
                        // 77 mm. For example, 1 shows "3寸纸：77mm".
                        mDevInfo.setA9576(width);
                        tv_paper_width
                                .setText(String.format("%s：%smm",
                                        width == 2 ? "4寸纸" :
                                                (width == 0
                                                        ? "2寸纸" : "3寸纸"),
                                        width == 2 ? 107 :
                                                (width == 0
                                                        ? 57 : 77)));
                    }
                });
                new PopupBuilder.Builder(mActivity)
                        .asCustom(dialog).show();
                break;
            case R.id.tv_dev_copy:
                // Copies the SN text currently shown, not a fresh read from mDevInfo.
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Device ID", tv_dev_id.getText().toString());
                cm.setPrimaryClip(data);

                ToastUtils.show("设备SN已复制");
                break;
            case R.id.tv_re_config:
                // Runs only once the permission request with code 9 is granted. If Bluetooth is
                // off, the system enable prompt opens. If the user bound the device, network setup
                // opens at once and a step event is reported. Otherwise the app tracks the attempt
                // and connects, and the outcome arrives as EVENT_CONNECT_RESULT.
                PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAuthorized) {
                        if (isAuthorized) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                if (PrintManager2.getInstance().isBoundByMe(mDevInfo)) {
                                    PC20NewWifiConfigActivity.launch(mActivity, mDevInfo, false);
                                    // Module type for the report: 1 for 4G, 2 for WiFi.
                                    int type = PrintManager2.getInstance().is4gDevice(mDevInfo) ? 1 : 2;//模块类型：1 4G 2 wifi
                                    new Pc20Api(mActivity).reportDeviceEventStep(mDevInfo.getSn(),
                                            type, "在设备信息页连接", "设备信息页", 1);
                                    return;
                                }
                                // This loading indicator is cleared by disLoading when the connect
                                // result event arrives.
                                showLoading(false);
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("laiyuan", "设备详情");
                                map1.put("shebei",
                                        PrintManager2.getInstance().is4gDevice(mDevInfo) ? "4G版" : (PrintManager2.getInstance().isWifiDevice(mDevInfo) ? "WiFi版" : (PrintManager2.getInstance().isBluetoothDevice(mDevInfo) ? "蓝牙版" : "未连接")));
                                EventTracker.getInstance().track("拍印机_蓝牙连接_连接", map1);
                                //如果蓝牙没有连接，立即去连接
                                PrintManager2.getInstance().connect(mDevInfo);
                            } else {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_wifi_status:
                if ("未连接网络，点击配置".equals(tvWifiStatus.getText().toString())) {
                    if (PrintManager2.getInstance().isBoundByMe(mDevInfo)) {
                        //自己绑定的设备直接去配网
                        PC20NewWifiConfigActivity.launch(mActivity, mDevInfo, false);
                        return;
                    }
                    isFirst = true;
                    // Flag set while setup is started from this screen; onDestroyView sets it back
                    // to false.
                    PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_INFO_CONFIG", true);
                    mActivity.showMyLoading(false);
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("laiyuan", "设备详情");
                    map1.put("shebei",
                            PrintManager2.getInstance().is4gDevice(mDevInfo) ? "4G版" : (PrintManager2.getInstance().isWifiDevice(mDevInfo) ? "WiFi版" : (PrintManager2.getInstance().isBluetoothDevice(mDevInfo) ? "蓝牙版" : "未连接")));
                    EventTracker.getInstance().track("拍印机_蓝牙连接_连接", map1);
                    //如果蓝牙没有连接，立即去连接
                    PrintManager2.getInstance().connect(mDevInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolves the host activity here as well, in case it is needed before initData runs.
        if (mActivity == null) {
            mActivity = (DevPC20InfoActivity) getActivity();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the info-config flag and stops event delivery before the fragment's views are
        // gone.
        PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_INFO_CONFIG", false);
        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread so it can touch views. Each case catches its own exceptions so that
     * a bad event cannot crash the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity event) {
        String id = event.getId();
        switch (id) {
            case "EVENT_CONNECT_RESULT":
                try {
                    // The loading indicator is dismissed once the payload casts, whatever the
                    // result.
                    ConnectResult connectResult = (ConnectResult) event.getData();
                    Logger2.info("连接结果:" + connectResult.isConnectSuccess());
                    disLoading();
                    if (connectResult.isConnectSuccess()) {
                        DevInfo newPc20DevInfo = connectResult.getDevInfo();
                        // Only a successful Bluetooth connection acts. It stores the device under
                        // the current child id (with -1 as fallback) and opens network setup.
                        // Other successful connections change nothing here.
                        if (PrintManager2.getInstance().isBluetoothDevice(newPc20DevInfo) && newPc20DevInfo != null) {
                            long childId2 = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                            PreferenceStore.putObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId2, newPc20DevInfo);
                            PC20NewWifiConfigActivity.launch(mActivity, newPc20DevInfo, false);
                            return;
                        }
                    } else {
                        // A failure shows a dialog only when the connect was not started from home
                        // and this screen's activity is on top, and never while a previous failure
                        // dialog is still showing.
                        if (!connectResult.isFromHome() && ActivityStack.getInstance().getTopActivity() instanceof DevPC20InfoActivity) {
                            if (mFailedDialog != null && mFailedDialog.isShow()) {
                                return;
                            }
                            mFailedDialog = new ConnectFailedDialog(mActivity);
                            new PopupBuilder.Builder(mActivity)
                                    .setCancelable(false)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(mFailedDialog).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_DEVICE_DISCONNECT":
            // Disconnect and delete both redraw the whole screen from mDevInfo.
            case "EVENT_DELETE_DEVICE":
                try {
                    Logger2.warn("DevInfoActivity 接收：EVENT_DEVICE_DISCONNECT");
                    setDeviceInfoMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "EVENT_GET_DEVICE_INFO_RESULT":
                try {
                    String mac = mDevInfo.getAddress();
                    // Looks up the latest stored record for this MAC address. Only that record's
                    // SN, version and battery are shown.
                    DevInfo dev = DeviceStore.findByAddress(MyApplication.getAppInstance(), mac);//获取最新设备信息
                    Logger2.debug("onEvenCallback devInfo isA9576 =  " + mDevInfo.isA9576());
                    if (mDevInfo != null && dev != null) {
                        String sn = dev.getSn();
                        tv_dev_id.setText(sn);
                        String version = dev.getVersion();
                        try {
                            // Unlike setDeviceInfoMessage, this keeps the version's case and its
                            // SD/HD/WIFI tags.
                            tv_dev_version.setText(version.split("_")[0]);
                        } catch (Exception e) {
                            tv_dev_version.setText(version);
                            e.printStackTrace();
                        }
                        tv_dev_mac.setText(mac);
                        int batterInt = dev.getBattery();
                        mDevInfo.setBattery(batterInt);
                        tv_dev_battery.setText(String.format("%d%%", batterInt));
                        tv_dev_dpi.setText(PrintManager2.getInstance().getDpiText(mDevInfo.getName(),
                                version));
                        // When user_bind is non-zero, the new version and battery are sent with an
                        // empty name and shut time -1. The callback then takes its version branch,
                        // because version is checked before battery.
                        if (mDevInfo.getUser_bind() != 0) {
                            mActivity.showMyLoading(false);
                            mPC20Api.modifyUserSimple(mDevInfo.getSn(),
                                    mDevInfo.getAddress(), "", mDevInfo.getVoltage(), mDevInfo.getBatteryPower(),
                                    -1, version, batterInt, this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows any server message first. On success it applies exactly one change, checked in this
     * order: a non-empty nickname, a shut time other than -1, a non-empty version, then a battery
     * other than -1. The change goes to mDevInfo, the stored copy for the current child id and the
     * screen. The finally block always dismisses loading.
     */
    @Override
    public void onPC20UserModifyCallback(boolean isSuccess, String msg, String userName, String location, int sex, String birthday, int signature, int password_open, String password, String extra, String nickName, int shutTime, String version, int battery) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            if (isSuccess) {
                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                DevInfo localDev = null;
                try {
                    localDev = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(nickName)) {//修改昵称
                    mDevInfo.setNameTwo(nickName);
                    if (localDev != null) {
                        localDev.setNameTwo(nickName);
                    }
                    // Renames the print manager's current device too, so other screens that read
                    // it see the new name.
                    DevInfo currentInfo = PrintManager2.getInstance().getCurrentDevInfo();
                    if (currentInfo != null) {
                        currentInfo.setNameTwo(nickName);
                    }
                    tvName.setText(nickName);
                } else if (shutTime != -1) {//修改自动休眠
                    mDevInfo.setShut_time(shutTime);
                    if (localDev != null) {
                        localDev.setShut_time(shutTime);
                    }
                    // Pushes the new shut time to the print manager and saves it under the key
                    // that setDeviceInfoMessage reads.
                    PrintManager2.getInstance().setShutTime(shutTime);
                    PreferenceStore.putInt(mActivity, SPKey.SHUTTIME.getKey() + mDevInfo.getAddress(), shutTime);
                    tv_off_time.setText(getMinuteStr(shutTime));
                } else if (!TextUtils.isEmpty(version)) {//修改版本号
                    mDevInfo.setVersion(version);
                    if (localDev != null) {
                        localDev.setVersion(version);
                    }
                    try {
                        tv_dev_version.setText(mDevInfo.getVersion().split("_")[0]);
                    } catch (Exception e) {
                        tv_dev_version.setText(mDevInfo.getVersion());
                        e.printStackTrace();
                    }
                } else if (battery != -1) {//修改电量
                    mDevInfo.setBattery(battery);
                    if (localDev != null) {
                        localDev.setBattery(battery);
                    }
                    tv_dev_battery.setText(String.format("%d%%", mDevInfo.getBattery()));
                }
                // The stored copy is rewritten and the refresh event posted only when a copy was
                // loaded; otherwise only this screen and mDevInfo change.
                if (localDev != null) {
                    PreferenceStore.putObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, localDev);
                    IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mActivity.disMyLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
