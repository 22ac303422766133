/*
 * Runs a camera scan screen that reads a device QR code or barcode, turns the text into a DevInfo
 * name and address, and then connects at once, asks the user to confirm a mode change, or rejects
 * the code and scans again. The camera is opened on first visibility and then stopped or started
 * as visibility and the lifecycle change. The has_read_code flag makes sure only one decoded
 * result is handled at a time. A scan flows from onScanSuccess through the validation checks to
 * onConnectDevice or the mode-5 branch, and ends in onRealConnectDevice, which hands the DevInfo
 * to PrintManager2. The outcome comes back through the EventBus subscription in onEvent, which
 * shows a success popup, a paper-type popup or the failure dialog; dismissing the failure dialog
 * restarts scanning.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.Device6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4SetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomSetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.ScanConnectFailedDialog;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomChgDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.util.ScreenUtil;
import me.devilsen.czxing.util.SoundPoolUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupDismissListener;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * Implements ScanListener, so onScanSuccess and onOpenCameraError receive results once
 * initListener registers this fragment on mScanView.
 */
public class BleDeviceScanFragment extends LazyLoadFragment implements ScanListener {
    private Device6Activity mActivity;
    private BleDeviceFragment mParentFragment; // 父Fragment
    private CustomConnectSuccessPopup successDialog;
    private CustomSetPaperTypePopup mSetPaperTypePopup;
    private CustomA4SetPaperTypePopup mA4SetPaperTypePopup;
    private ScanConnectFailedDialog mFailedDialog;
    private SoundPoolUtil mSoundPoolUtil; // 扫码结果播放声音资源
    /**
     * Stays true until onFragmentFirstVisible runs. While it is true, onResume does nothing,
     * because the first camera opening happens in onFragmentFirstVisible.
     */
    private boolean isFirst = true;
    private String scanResult; // 扫码结果
    /**
     * Gate for decoded results. It is set true when a result starts being handled, so later
     * results are dropped, and it is cleared by onScanViewStartScan and by a failed connect
     * result.
     */
    private boolean has_read_code = false;
    /**
     * Set in onScanSuccess when the scanned device's family differs from the current machine type.
     * It is read after the success popup closes, to decide whether to show the auto-switch toast.
     */
    private boolean isShowChgModelToast;
    private boolean mVisible; // Fragment是否可见
    private boolean showIsalertPop;  //扫码连接设备时，是否弹提示框
    /**
     * Chooses the tip text and image in initScanView. Values 0, 1 and 3 have a layout; any other
     * value keeps the previous text and image.
     */
    private int mDeviceType; // 设备类型
    @BindView(R.id.scan_view)
    ScanView mScanView;
    @BindView(R.id.ivDeviceType)
    ImageView ivDeviceType;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.llModelHint)
    LinearLayout mLlModelHint;


    @Override
    public int setLayoutId() {
        return R.layout.fragment_ble_device_scan;
    }

    /**
     * Stores the device type and alert flag in the arguments bundle under "device_type" and
     * "show_isalert_pop". initView reads them back, falling back to type 0 and a false flag when a
     * key is absent.
     */
    public static BleDeviceScanFragment newInstance(int deviceType, boolean showIsalertPop) {
        BleDeviceScanFragment fragment = new BleDeviceScanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("device_type", deviceType);
        bundle.putBoolean("show_isalert_pop", showIsalertPop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because every statement below uses the @BindView fields, which
        // are not set until this call.
        ButterKnife.bind(BleDeviceScanFragment.this, view);
        BarCodeUtil.setDebug(false);
        // getArguments() is used without a null check, so the fragment needs an arguments bundle,
        // as newInstance provides.
        mDeviceType = getArguments().getInt("device_type", 0);
        ScreenUtil.setFullScreen(mActivity);

        //启动扫描器
        mScanView.setScanMode(2);//扫描模式
        // 设置二维码格式
        mScanView.setBarcodeFormat();
        // 闪光灯
        mScanView.onFlashLightClick();
        //光条颜色
        List<Integer> colorList = Arrays.asList(getResources().getColor(R.color.c_16E39F),
                getResources().getColor(R.color.c_3BCDFF), getResources().getColor(R.color.c_FF6585));
        ScanBoxView boxView = mScanView.getScanBox();
        // 设置扫码框颜色
        boxView.setMaskColor(getResources().getColor(R.color.c_FFFFFF));
        boxView.setCornerColor(getResources().getColor(R.color.c_FFFFFF));
        boxView.setBorderColor(getResources().getColor(R.color.c_FFFFFF));
        // 设置宽高
        boxView.setBorderSize(AppHelper.dpToPx(mActivity, 275), AppHelper.dpToPx(mActivity, 275));

        // 设置动态光条
        boxView.setScanLineColor(colorList);
        // 不显示闪光灯提示
        boxView.invisibleFlashLightIcon();
        // The notice text on the box is cleared; the instructions come from tvQrCodeTip, set in
        // initScanView.
        boxView.setScanNoticeText("");
        // 开启识别
        BarcodeReader.getInstance().enableCVDetect(true);

        // initScanView depends only on mDeviceType, which is already read above, so running it
        // before the flag below is read does not affect it.
        initScanView();

        // The field's current value, false at this point, is the fallback when the bundle lacks
        // the key.
        showIsalertPop = getArguments().getBoolean("show_isalert_pop", showIsalertPop);// 读取参数
    }

    /**
     * Sets the tip text, device image and image gravity from mDeviceType. Types 0 and 3 put the
     * image at the bottom centre, and type 1 centres it. Any other type only re-applies the
     * current layout params.
     */
    private void initScanView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
        if (mDeviceType == 0) {
            tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，\n扫描二维码连接设备");
            ivDeviceType.setImageResource(R.mipmap.ic_device_type_item_ctj_icon);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if (mDeviceType == 1) {
            tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码或条形码，\n扫码连接设备");
            ivDeviceType.setImageResource(R.mipmap.ic_device_type_item_ttj_icon);
            layoutParams.gravity = Gravity.CENTER;
        } else if (mDeviceType == 3) {
            tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，\n扫描二维码连接设备");
            ivDeviceType.setImageResource(R.mipmap.ic_device_type_item_a4_icon);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }

        // The params object was taken from the view and changed in place, so it has to be set back
        // for the view to lay itself out again with the new gravity.
        ivDeviceType.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mScanView.setScanListener(this);
    }

    /**
     * Changes the device type after creation. Only the tip and image are refreshed; the scanner
     * settings made in initView stay as they are.
     */
    public void onRefreshScanView(int deviceType) {
        mDeviceType = deviceType;
        initScanView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts throw ClassCastException if the host is not a Device6Activity or a non-null
        // parent is not a BleDeviceFragment.
        mActivity = (Device6Activity) getActivity();
        mParentFragment = (BleDeviceFragment) getParentFragment();
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime; onEvent itself filters by visibility.
        IEventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before first visibility the camera has never been opened, so resuming skips the restart.
        if (isFirst) {
            return;
        }
        try {
            // mVisible holds the last value given to onFragmentVisibleChange, so resuming while
            // hidden leaves the camera closed.
            if (mVisible) {
                Logger2.d("BleDeviceScanFragment 1 ------ 打开摄像头");
                onScanViewStartScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the platform isVisible() rather than mVisible to decide whether the camera needs
        // closing.
        if (isVisible()) {
            Logger2.d("BleDeviceScanFragment 1 ------ 关闭摄像头");
            mScanView.stopScan();
            mScanView.closeCamera();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no later event reaches onEvent during or after the teardown
        // calls below.
        IEventBus.unRegister(this);
        mScanView.stopScan();
        mScanView.onDestroy();
        // Only the success popup is dismissed here; the paper-type and failure popups are not
        // touched.
        if (successDialog != null) {
            successDialog.dismiss();
        }
        // mSoundPoolUtil is created only in onFragmentFirstVisible, so it is null if the fragment
        // was never shown.
        if (mSoundPoolUtil != null) {
            mSoundPoolUtil.release();
        }
        super.onDestroy();
    }

    // EventBus通知事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // A connect result is handled only while the fragment is visible and the lazy-load base
        // also reports it visible. Events with any other id are ignored.
        if (isVisible() && isFragmentVisible()) {
            if (eventBusEntity.getId().equals("EVENT_CONNECT_RESULT")) {
                // The event data must be a ConnectResult; any other type makes this cast throw.
                final ConnectResult result = (ConnectResult) eventBusEntity.getData();
                if (result != null) {
                    if (result.isConnectSuccess()) { // 连接成功
                        try {
                            // One success popup instance is reused and shown only when it is not
                            // already showing, so repeated success events do not stack popups.
                            if (successDialog == null) {
                                successDialog = new CustomConnectSuccessPopup(mActivity);
                            }
                            if (!successDialog.isShow()) {
                                // The popup cannot be closed by touch or back and dismisses itself
                                // after 2000 ms, which runs the onDismiss logic below.
                                new PopupHelper.PopupBuilder(mActivity)
                                        .setPopupCallback(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                super.onDismiss(popupView);
                                                // 自动切换机型时提醒用户
                                                if (!showIsalertPop && isShowChgModelToast) {
                                                    int machineType = AppHelper.getMachineType(mActivity);
                                                    String machineTypeName;
                                                    if (machineType == 3) {
                                                        machineTypeName = "A4打印机";
                                                    } else if (machineType == 1) {
                                                        machineTypeName = "标签机";
                                                    } else if (machineType == 15) {
                                                        machineTypeName = "拍印机";
                                                    } else {
                                                        machineTypeName = "错题机";
                                                    }
                                                    showToast("当前连接设备为" + machineTypeName + "，已为您自动切换到对应模式");
                                                }

                                                // These device checks are read from PrintManager2
                                                // when the popup is dismissed, not when the event
                                                // arrived.
                                                boolean isPlpDevice = PrintManager2.getInstance().isPlpDevice();
                                                boolean isQ10sDevice = PrintManager2.getInstance().isQ10sDevice();
                                                boolean a4ModelSupported = PrintManager2.getInstance().isCurrentModelSupported();
                                                // Paper-type popups are offered only while
                                                // Device6Activity is on top and this fragment is
                                                // visible; otherwise the activity finishes 200 ms
                                                // later. Q10s and Plp devices get the A9 popup. A
                                                // device passing isCurrentModelSupported gets the A9
                                                // popup once the hint flag is stored, and the A4
                                                // popup before that. Any other device just finishes
                                                // the activity.
                                                if (ActivityStack.getInstance().getTopActivity() instanceof Device6Activity && isVisible()) {
                                                    DevInfo devInfo = result.getDevInfo();
                                                    if (isQ10sDevice) {
                                                        showA9Dialog(BleDeviceScanFragment.this, devInfo);
                                                    } else if (isPlpDevice) {
                                                        showA9Dialog(BleDeviceScanFragment.this, devInfo);
                                                    } else if (a4ModelSupported) {
                                                        boolean equipCmdSupported = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                        if (equipCmdSupported) {
                                                            showA9Dialog(BleDeviceScanFragment.this, devInfo);
                                                        } else {
                                                            showA4Dialog(BleDeviceScanFragment.this, devInfo);
                                                        }
                                                    } else {
                                                        // The finish is posted through the scan view's queue
                                                        // with a 200 ms delay instead of being called inside
                                                        // the dismiss callback.
                                                        mScanView.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mActivity.finish();
                                                            }
                                                        }, 200);
                                                    }
                                                } else {
                                                    mScanView.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mActivity.finish();
                                                        }
                                                    }, 200);
                                                }
                                            }
                                        })
                                        .setDismissOnTouchOutside(false)
                                        .setDismissOnBackPressed(false)
                                        .setContentPopup(successDialog)
                                        .show()
                                        .delayDismiss(2000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else { // 连接失败
                        // 来自首页的不处理连接失败信息
                        if (result.isFromHome()) {
                            return;
                        }
                        // 仅在Fragment可见时处理
                        if (isFragmentVisible()) {
                            int machineType = AppHelper.getMachineType(mActivity);
                            // The analytics id and name depend on the mode: 1 and 3 have their
                            // own, and every other mode is reported under the ctj ids.
                            String eventId = machineType == 1 ? "ttj_result_scan-code-connection-failed" :
                                    (machineType == 3 ? "A4_result_scan-code-connection-failed" : "ctj_result_scan-code-connection-failed");
                            String eventName = machineType == 1 ? "贴贴机-扫码链接失败" :
                                    (machineType == 3 ? "A4-扫码链接失败" : "错题机-扫码连接失败");
                            AnalyticsTracker.getInstance().onEvent(mActivity, eventId, eventName);
                            // Clearing has_read_code lets the next scan be accepted; the camera
                            // itself restarts when the failure dialog is dismissed.
                            has_read_code = false;
                            showFailedDialog();
                        }
                    }
                    disLoading();
                }
                // Hides the loading indicator that onRealConnectDevice showed, for any
                // connect-result event that gets this far, including one whose data is null.
                disLoading();
            }
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Marks first setup as done, so later onResume calls may restart the camera.
        isFirst = false;
        // Sound resources load once, on first visibility; onDestroy releases them.
        mSoundPoolUtil = new SoundPoolUtil();
        mSoundPoolUtil.loadDefault(mActivity);
        // This only opens the camera; decoding begins when onScanViewStartScan calls startScan.
        mScanView.openCamera();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Stored for onResume, which restarts the scanner only when this is true.
        mVisible = isVisible;
        if (isVisible) {
            // Starting the scan waits for the permission result (request code 10). If not every
            // permission is granted, scanning is not started.
            PermissionRequester.getInstance().request(mActivity, 10, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isAllGranted) {
                    if (isAllGranted) {
                        try {
                            Logger2.d("BleDeviceScanFragment ------ 打开摄像头");
                            onScanViewStartScan();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger2.d("BleDeviceScanFragment ------ 关闭摄像头");
            // Hiding the fragment stops decoding and releases the camera; has_read_code keeps its
            // value until the next start.
            mScanView.stopScan();
            mScanView.closeCamera();
        }
    }

    @Override
    public void onOpenCameraError() {

    }

    @Override
    public void onScanSuccess(final String result, BarcodeFormats format) {
        // 接收扫码结果
        this.scanResult = result;

        // The handling is posted rather than run inline. The runnable copies the parameter into the
        // field scanResult, and it may rewrite that field in the 13-character branch. A code read
        // while one is being handled is ignored.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                Logger2.log("result:" + scanResult + "  has_read_code:" + has_read_code);
                // A result that arrives while another is being handled is dropped here. The flag
                // is set before the camera stops, so results already queued also fall through.
                if (has_read_code) {
                    return;
                }
                scanResult = result;
                // 已经扫到二维码标志
                has_read_code = true;

                // 手机震动
                Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);

                // 停止扫码
                mScanView.stopScan();
                // The camera is released before parsing. The rejecting paths below reopen it,
                // either through onReStartScan or through the failure dialog's dismissal.
                mScanView.closeCamera();

                // The mode is read once here and reused by every check below.
                int machineType = AppHelper.getMachineType(mActivity);
                DevInfo devInfo = new DevInfo();
                // An empty decode re-arms the scanner after the 1000 ms delay without showing any
                // message.
                if (TextUtils.isEmpty(scanResult)) {
                    onReStartScan();
                    return;
                }
                // 兼容二维码
                if (scanResult.contains("?")) {
                    if (scanResult.startsWith("WelveVio_L1Plus")) {
                        String[] split = scanResult.split("\\?");
                        String name = split[0];
                        String address = split[1];
                        devInfo.setName(name);
                        devInfo.setNameTwo(name);
                        devInfo.setAddress(address);
                    } else {
                        String[] split = scanResult.split("\\?");
                        if (split.length == 2) {
                            String name = split[0];
                            devInfo.setName(name);
                            devInfo.setNameTwo(name);
                            String address = split[1];
                            devInfo.setAddress(address);
                        } else if (split.length == 3) {
                            String name = split[1];
                            devInfo.setName(name);
                            devInfo.setNameTwo(name);
                            String address = split[2];
                            devInfo.setAddress(address);
                        } else if (split.length == 4) {
                            String name = split[0];
                            devInfo.setName(name);
                            devInfo.setNameTwo(name);
                            String address = split[1];
                            devInfo.setAddress(address);
                        }
                    }
                } else if (scanResult.length() == 12) {
                    String id11 = scanResult.substring(8);//得到设备号
                    String fullName = "WelveVio_L1_" + id11;
                    devInfo.setName(fullName);
                    devInfo.setNameTwo(fullName);
                    // 拼接mac地址
                    StringBuilder macBuilder = new StringBuilder();
                    for (int i = 0; i < scanResult.length(); i++) {
                        if (i != 0 && i != (scanResult.length() - 1) && (i % 2 == 0)) {
                            macBuilder.append(":");
                        }
                        macBuilder.append(scanResult.charAt(i));
                    }
                    String mac = macBuilder.toString();
                    devInfo.setAddress(mac);
                } else if (scanResult.length() == 13) {
                    // 最前面一位为标识符, 1为L1Pro，0为老L1
                    String deviceMark = scanResult.substring(0, 1);
                    // The scanResult field itself is overwritten with the 12 characters after the
                    // marker, so the code below works on the stripped value.
                    scanResult = scanResult.substring(1);
                    String id11 = scanResult.substring(8);//得到设备号
                    String fullName = "";
                    if ("0".equals(deviceMark)) {
                        fullName = "WelveVio_L1_" + id11;
                    } else if ("1".equals(deviceMark)) {
                        fullName = "WelveVio_L1Pro";
                    } else if ("2".equals(deviceMark)) {
                        fullName = id11;
                    } else {
                        fullName = "WelveVio_L1_" + id11;
                    }
                    devInfo.setName(fullName);
                    devInfo.setNameTwo(fullName);
                    // 拼接mac地址
                    StringBuilder macBuilder = new StringBuilder();
                    if ("2".equals(deviceMark)) {
                        macBuilder.append("");
                    } else {
                        for (int i = 0; i < scanResult.length(); i++) {
                            if (i != 0 && i != (scanResult.length() - 1) && (i % 2 == 0)) {
                                macBuilder.append(":");
                            }
                            macBuilder.append(scanResult.charAt(i));
                        }
                    }
                    String mac = macBuilder.toString();
                    devInfo.setAddress(mac);
                }

                // 判断是否是打印机
                if (!PrintManager2.getInstance().isPrinterName(devInfo.getName()) || TextUtils.isEmpty(devInfo.getName()) || "WelveVio-PG2-".equals(devInfo.getName())
                        || devInfo.getName().startsWith("http") || TextUtils.isEmpty(devInfo.getAddress())) {
                    showToast("请扫描正确的设备二维码");
                    onReStartScan();
                    return;
                } else if (devInfo.getAddress().replace(":", "").startsWith("00000000")) {
                    showFailedDialog();
                    return;
                }

                // 判断是否连接的同一个设备
                DevInfo activeDevInfo = PrintManager2.getInstance().getDevInfo();
                // Scanning the device PrintManager2 already holds, matched by address, is refused
                // with a toast, and scanning resumes.
                if (activeDevInfo != null && !activeDevInfo.getAddress().isEmpty()
                        && activeDevInfo.getAddress().equals(devInfo.getAddress())) {
                    showToast("当前设备已连接，请勿重复连接");
                    onReStartScan();
                    return;
                }
                // 判断当前模式与设备机型
                if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                    isShowChgModelToast = machineType != 3;
                } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                    isShowChgModelToast = machineType != 1;
                } else {
                    isShowChgModelToast = machineType != 0;
                }

                // Mode 5 is handled here instead of in onConnectDevice. Devices passing
                // isL1DeviceInfo are refused. isSupportedDevice devices connect directly when
                // nothing is connected or the connected model is supported, setting the hint flag
                // and posting EVENT_A4_BIG_2_SMALL the first time; otherwise they get a confirm
                // popup with 3. Other devices connect directly, unless a connection exists and
                // isGenericDevice is false, in which case they get a confirm popup with 0.
                if (machineType == 5) {
                    if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                        showToast("该功能仅支持错题机或A4打印机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                        if (!PrintManager2.getInstance().isConnected() || PrintManager2.getInstance().isCurrentModelSupported()) {
                            boolean hintShown = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            if (!hintShown) {
                                PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                            }
                            onRealConnectDevice(devInfo);
                        } else {
                            onConfirmChange(3, devInfo);
                        }
                    } else if (PrintManager2.getInstance().isConnected()) {
                        if (PrintManager2.getInstance().isGenericDevice(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            onConfirmChange(0, devInfo);
                        }
                    } else {
                        onRealConnectDevice(devInfo);
                    }
                } else {
                    onConnectDevice(devInfo);
                }
            }
        });
    }

    // 连接设备
    private void onConnectDevice(DevInfo devInfo) {
        int machineType = AppHelper.getMachineType(mActivity);//当前模式
        boolean hintShown = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);//是否查看过机型提示
        boolean studyMode = PreferenceStore.getBoolean(mActivity, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(mActivity)), false);//是否是学习模式
        int action = PreferenceStore.getInt(mActivity, "KEY_STUDY_ITEM_CLICK", -1);//学习模式跳转类型
        // isL1Device is checked first, so a connected device that also passes
        // isCurrentModelSupported still goes to onCurrentPlpDeal.
        if (PrintManager2.getInstance().isConnected()) {
            // 判断当前连接的设备类型
            if (PrintManager2.getInstance().isL1Device()) {//TPJ
                onCurrentPlpDeal(devInfo, machineType, hintShown, studyMode, action);//TPJ下扫码处理
            } else if (PrintManager2.getInstance().isCurrentModelSupported()) {//A4模式
                onCurrentA4Deal(devInfo, machineType, hintShown, studyMode, action);
            } else {//CTJ
                onCurrentWrongDeal(devInfo, machineType, hintShown, studyMode, action);
            }
        } else {
            // 未连接设备
            if (studyMode) {
                // 切换模式
                if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                    onSwitchMachine(102, devInfo);
                } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                    if (machineType == 3) {
                        if (hintShown) {
                            if (action == 9) {
                                onSwitchMachine(101, devInfo);
                            } else {
                                onRealConnectDevice(devInfo);
                            }
                        } else {
                            if (action == 1 || action == 9) {
                                onRealConnectDevice(devInfo);
                            } else {
                                onSwitchMachine(100, devInfo);
                            }
                        }
                    } else {
                        showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                        onReStartScan();
                    }
                } else {
                    if (machineType == 3) {
                        showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else {
                        onRealConnectDevice(devInfo);
                    }
                }
            } else {
                // With mismatch alerts on, the device must match the selected mode (1 needs
                // isL1DeviceInfo, 3 needs isSupportedDevice, and other modes need neither), or a
                // toast appears and scanning restarts. With alerts off, every device connects
                // directly.
                if (showIsalertPop) {
                    if (machineType == 1) {
                        // 提示机型不一致
                        if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                            onReStartScan();
                        }
                    } else if (machineType == 3) {
                        if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                            onRealConnectDevice(devInfo);
                        } else {
                            showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                            onReStartScan();
                        }
                    } else {//CTJ
                        if (PrintManager2.getInstance().isSupportedDevice(devInfo) || PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                            showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                            onReStartScan();
                        } else {
                            onRealConnectDevice(devInfo);
                        }
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        }
    }

    // 处理A4模式下的扫码
    private void onCurrentA4Deal(DevInfo devInfo, int machineType, boolean hintShown, boolean studyMode, int action) {
        if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {//连接设备为TPJ
            // 机型不相同，需要提示用户
            if (studyMode) {
                // 切换模式
                onSwitchMachine(102, devInfo);
            } else if (machineType == 1) {//tpj
                onConfirmChange(1, devInfo);
            } else {
                // With alerts on, a mode other than 1 is refused by a toast naming the current
                // mode; with alerts off, the user is offered the change with 1.
                if (showIsalertPop) {
                    String currModel = machineType == 3 ? "A4打印机" : "错题机";
                    showToast("当前选择机型为" + currModel + "，请扫描对应机型的二维码");
                    onReStartScan();
                } else {
                    onConfirmChange(1, devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {//A4设备
            if (studyMode) {
                if (machineType == 3) {
                    if (hintShown) {
                        if (action == 9) {
                            onSwitchMachine(101, devInfo);
                        } else {
                            onRealConnectDevice(devInfo);
                        }
                    } else {
                        if (action == 9) {
                            onRealConnectDevice(devInfo);
                        } else {
                            onSwitchMachine(100, devInfo);
                        }
                    }
                } else {
                    // Outside mode 3 in study mode, action 9 opens the switch popup with 103, and
                    // any other action connects without a confirm popup.
                    if (action == 9) {
                        onSwitchMachine(103, devInfo);
                    } else {
                        onRealConnectDevice(devInfo);
                    }
                }
            } else {
                if (showIsalertPop) {
                    if (machineType == 0) {
                        showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else if (machineType == 1) {//TPJ
                        showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                        onReStartScan();
                    } else {
                        onRealConnectDevice(devInfo);
                    }
                } else {
                    onRealConnectDevice(devInfo);
                }
            }
        } else {//CTJ
            // An unrecognised device, one that passes neither check, leads to a confirm popup with
            // 0, except that with alerts on in mode 3 or 1 it is refused.
            if (studyMode) {
                onConfirmChange(0, devInfo);
            } else {
                if (showIsalertPop) {
                    if (machineType == 3) {
                        showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else if (machineType == 1) {
                        showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                        onReStartScan();
                    } else {
                        onConfirmChange(0, devInfo);
                    }
                } else {
                    onConfirmChange(0, devInfo);
                }
            }
        }
    }

    //处理TPJ模式下扫码
    private void onCurrentPlpDeal(DevInfo devInfo, int machineType, boolean hintShown, boolean studyMode, int action) {
        if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
            // 是否是学习模式
            if (studyMode) {
                // 切换模式
                onSwitchMachine(102, devInfo);
            } else {
                if (machineType == 1) {//当前模式为TPJ
                    onRealConnectDevice(devInfo);
                } else {
                    // 提示机型不一致
                    if (showIsalertPop) {
                        String currModel = machineType == 3 ? "A4打印机" : "错题机";
                        showToast("当前选择机型为" + currModel + "，请扫描对应机型的二维码");
                        onReStartScan();
                    } else {
                        onConfirmChange(1, devInfo);
                    }
                }
            }
        } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            //A4机型判断
            // 是否是学习模式
            if (studyMode) {
                // Study mode in mode 3 follows the same hint-flag and action split as the
                // unconnected case, but uses a confirm popup with 3 where that case connects
                // directly.
                if (machineType == 3) {
                    if (hintShown) {
                        if (action == 9) {
                            onSwitchMachine(101, devInfo);
                        } else {
                            onConfirmChange(3, devInfo);
                        }
                    } else {
                        if (action == 1 || action == 9) {
                            onConfirmChange(3, devInfo);
                        } else {
                            onSwitchMachine(100, devInfo);
                        }
                    }
                } else {
                    if (action == 9) {
                        onSwitchMachine(103, devInfo);
                    } else {
                        onConfirmChange(3, devInfo);
                    }
                }
            } else {
                // 提示机型不一致
                if (showIsalertPop) {
                    if (machineType == 0) {
                        showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else if (machineType == 1) {
                        showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                        onReStartScan();
                    } else {
                        onConfirmChange(3, devInfo);
                    }
                } else {
                    onConfirmChange(3, devInfo);
                }
            }
        } else {//CTJ
            // For an unrecognised device in study mode, only mode 3 with no stored hint and action
            // 9 opens the switch popup with 103; every other case shows the confirm popup with 0.
            if (studyMode) {
                if (machineType == 3) {
                    if (hintShown) {
                        onConfirmChange(0, devInfo);
                    } else {
                        if (action == 9) {
                            onSwitchMachine(103, devInfo);
                        } else {
                            onConfirmChange(0, devInfo);
                        }
                    }
                } else {
                    onConfirmChange(0, devInfo);
                }
            } else {
                // 提示机型不一致
                if (showIsalertPop) {
                    if (machineType == 3) {
                        showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else if (machineType == 1) {
                        showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                        onReStartScan();
                    } else {
                        onConfirmChange(0, devInfo);
                    }
                } else {
                    onConfirmChange(0, devInfo);
                }
            }
        }
    }

    // 处理错题机模型下的扫码
    private void onCurrentWrongDeal(DevInfo devInfo, int machineType, boolean hintShown, boolean studyMode, int action) {
        if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
            // 是否是学习模式
            if (studyMode) {
                // 切换模式
                if (!hintShown) {
                    if (action == 9) {
                        // Here and in the alert branches below, the current machineType itself is
                        // passed to the popup, where other branches pass a fixed 3 or 1.
                        onConfirmChange(machineType, devInfo);
                    } else {
                        onSwitchMachine(100, devInfo);
                    }
                } else {
                    if (action == 9) {
                        onSwitchMachine(101, devInfo);
                    } else {
                        onConfirmChange(3, devInfo);
                    }
                }
            } else {
                if (showIsalertPop) {
                    if (machineType == 3) {
                        onConfirmChange(machineType, devInfo);
                    } else {
                        String currModel = machineType == 1 ? "标签机" : "错题机";
                        showToast("当前选择机型为" + currModel + "，请扫描对应机型的二维码");
                        onReStartScan();
                    }
                } else {
                    onConfirmChange(3, devInfo);
                }
            }
        } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {//TPJ
            // 是否是学习模式
            if (studyMode) {
                // 切换模式
                onSwitchMachine(102, devInfo);
            } else {
                if (showIsalertPop) {
                    if (machineType == 1) {
                        onConfirmChange(machineType, devInfo);
                    } else {
                        String currModel = machineType == 3 ? "A4打印机" : "错题机";
                        showToast("当前选择机型为" + currModel + "，请扫描对应机型的二维码");
                        onReStartScan();
                    }
                } else {
                    onConfirmChange(1, devInfo);
                }
            }
        } else {//CTJ
            // 是否是学习模式
            if (studyMode) {
                if (action == 9) {
                    showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                    onReStartScan();
                } else {
                    onRealConnectDevice(devInfo);
                }
            } else {
                onRealConnectDevice(devInfo);
            }
        }
    }

    // 切换机型
    private void onSwitchMachine(int oldMachine, DevInfo devInfo) {
        CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(mActivity, oldMachine, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isTrue) {
                if (isTrue) {
                    DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                    // 切换机型
                    realConnectDevice(BleDeviceScanFragment.this, devInfo);
                } else {
                    // 继续扫码
                    restartScan(BleDeviceScanFragment.this);
                }
            }
        });
        new PopupHelper.PopupBuilder(mActivity).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setContentPopup(dialog).show();
    }

    // 切换机型提示
    private void onConfirmChange(int oldMachine, DevInfo devInfo) {
        CustomChgDevicePopup dialog = new CustomChgDevicePopup(mActivity, oldMachine, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (position == 1) {
                    DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                    // The existing link is closed before realConnectDevice starts the new
                    // connection.
                    if (PrintManager2.getInstance().isConnected()) {
                        PrintManager2.getInstance().disconnect();
                    }
                    boolean supportedDevice = PrintManager2.getInstance().isSupportedDevice(devInfo);
                    if (supportedDevice && AppHelper.getMachineType(mActivity) == 5) {
                        boolean hintShown = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (!hintShown) {
                            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                            IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                        }
                    }
                    realConnectDevice(BleDeviceScanFragment.this, devInfo);
                } else {
                    restartScan(BleDeviceScanFragment.this);
                }
            }
        });
        new PopupHelper.PopupBuilder(mActivity).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setContentPopup(dialog).show();
    }

    // 重新开启扫描
    private void onReStartScan() {
        mScanView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onScanViewStartScan();
            }
        }, 1000);
    }

    // 真实连接设备
    private void onRealConnectDevice(DevInfo devInfo) {
        try {
            showLoading(false);
            PrintManager2.getInstance().connect(devInfo); // 连接设备
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    // 开启ScanView
    private void onScanViewStartScan() {
        mScanView.openCamera();
        mScanView.startScan();
        has_read_code = false;
    }

    /**
     * Static forwarders that call the private method on the given fragment. The popup callbacks
     * here use restartScan and realConnectDevice, and onEvent uses showA4Dialog and showA9Dialog.
     */
    public static void confirmChange(BleDeviceScanFragment fragment, int oldMachine, DevInfo devInfo) {
        fragment.onConfirmChange(oldMachine, devInfo);
    }

    public static void connectDevice(BleDeviceScanFragment fragment, DevInfo devInfo) {
        fragment.onConnectDevice(devInfo);
    }

    public static void restartScan(BleDeviceScanFragment fragment) {
        fragment.onReStartScan();
    }

    public static void startScanView(BleDeviceScanFragment fragment) {
        fragment.onScanViewStartScan();
    }

    /**
     * 显示A4的纸张类型选择
     */
    private void showA4WidthDialog(DevInfo currDevInfo) {
        if (mA4SetPaperTypePopup != null && mA4SetPaperTypePopup.isShow()) {
            return;
        }
        mA4SetPaperTypePopup = new CustomA4SetPaperTypePopup(mActivity, currDevInfo, new OnItemClickListener() {
            @Override
            public void onItemClick() {
                mScanView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.finish();
                    }
                }, 200);
            }
        });
        new PopupHelper.PopupBuilder(mActivity).setShadowEnabled(false).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setContentPopup(mA4SetPaperTypePopup).show();
    }

    /**
     * Works the same way for the A9 paper-type popup, guarded by its own field, so the two popups
     * can be tracked separately.
     */
    private void showA9WidthDialog(DevInfo currDevInfo) {
        if (mSetPaperTypePopup != null && mSetPaperTypePopup.isShow()) {
            return;
        }
        mSetPaperTypePopup = new CustomSetPaperTypePopup(mActivity, currDevInfo, new OnItemClickListener() {
            @Override
            public void onItemClick() {
                mScanView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.finish();
                    }
                }, 200);
            }
        });
        new PopupHelper.PopupBuilder(mActivity).setShadowEnabled(false).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setContentPopup(mSetPaperTypePopup).show();
    }

    public static void showA4Dialog(BleDeviceScanFragment fragment, DevInfo currDevInfo) {
        fragment.showA4WidthDialog(currDevInfo);
    }

    public static void showA9Dialog(BleDeviceScanFragment fragment, DevInfo currDevInfo) {
        fragment.showA9WidthDialog(currDevInfo);
    }

    /**
     * 显示连接失败提示
     */
    private void showFailedDialog() {
        if (mFailedDialog != null && mFailedDialog.isShow()) {
            return;
        }
        mFailedDialog = new ScanConnectFailedDialog(mActivity);
        new PopupHelper.PopupBuilder(mActivity)
                .setShadowEnabled(false)
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        onScanViewStartScan();
                    }
                })
                .setContentPopup(mFailedDialog)
                .show();
    }

    /**
     * Forwarder used by the switch and confirm popups to start the connection on this fragment.
     */
    public static void realConnectDevice(BleDeviceScanFragment fragment,
                                         DevInfo devInfo) {
        fragment.onRealConnectDevice(devInfo);
    }

    /**
     * Forwarder to the guarded failure dialog on the given fragment.
     */
    public static void showFailed(BleDeviceScanFragment fragment) {
        fragment.showFailedDialog();
    }
}
