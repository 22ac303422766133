/*
 * Turns a camera scan of a device code into a DevInfo holding a name and a colon-separated
 * address, then decides whether to connect at once, ask through a confirmation popup, or reject
 * with a toast and scan again. The choice depends on the stored machine type, whether
 * PrintManager2 is already connected and to what kind of device, the study-mode preferences, and
 * the show_isalert_pop argument. PrintManager2.connect reports back later as an
 * EVENT_CONNECT_RESULT event on the main thread. Success shows a popup that closes itself and then
 * leads to a paper-width popup or finishes the activity; failure shows a retry dialog. The
 * has_read_code flag lets only one scan result through at a time. It is cleared by onReStartScan,
 * by the failure dialog closing, or by a failed connect event. The camera opens and closes with
 * the fragment's visibility and pause/resume, and onDestroy releases the popups and the sound
 * pool.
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

import unnamed.AnalyticsTracker;
import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupHelper;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class BleDeviceZbarScanFragment extends LazyLoadFragment implements ScanListener {
    @BindView(R.id.scan_view)
    ScanView mScanView;
    @BindView(R.id.tv_qr_code_tip)
    TextView tvQrCodeTip;
    @BindView(R.id.iv_device_type)
    ImageView ivDeviceType;
    @BindView(R.id.ll_model_hint)
    LinearLayout mLlModelHint;
    /**
     * Last value passed to onFragmentVisibleChange; onResume restarts scanning only while this is
     * true.
     */
    private boolean mVisible;
    /**
     * Stays true until onFragmentFirstVisible runs, so onResume does nothing before the camera has
     * been opened for the first time.
     */
    private boolean isFirst = true;
    /**
     * Comes from the "device_type" argument or onRefreshScanView and picks the tip text, image and
     * gravity in initScanView; any value other than 0, 1 or 3 leaves those views as the layout set
     * them.
     */
    private int mDeviceType;
    /**
     * Set in onScanSuccess by comparing the scanned device's kind with the stored machine type,
     * and read only when the success popup closes.
     */
    private boolean isShowChgModelToast; // 控制是否显示已自动切换模式提示
    /**
     * When true, a scan that does not match the selected machine type is rejected with a toast
     * instead of offering a switch popup, and the auto-switch toast after a successful connect is
     * not shown.
     */
    private boolean showIsalertPop;
    private Device6Activity mActivity;
    private BleDeviceFragment mParentFragment;
    private SoundPoolUtil mSoundPoolUtil;
    private ScanConnectFailedDialog mFailedDialog;
    /**
     * Shared between the scan callback and its background runnable; the 13-character branch
     * overwrites it with the last 12 characters before building the address.
     */
    private String scanResult;
    /**
     * Set by the first accepted scan so later callbacks return at once; cleared only by
     * onReStartScan, by the failure dialog closing, or by a failed connect event.
     */
    private boolean has_read_code = false;

    private CustomSetPaperTypePopup mSetPaperTypePopup; //A9宽度选择弹窗
    private CustomConnectSuccessPopup successDialog; //扫码连接成功弹窗
    private CustomA4SetPaperTypePopup mA4SetPaperTypePopup; //A4宽度选择弹窗

    @Override
    public int setLayoutId() {
        return R.layout.fragment_zbar_scan;
    }

    @Override
    public void initView(View view) {
        // Must run before anything below touches the bound views, or they are still null.
        ButterKnife.bind(this, view);

        BarCodeUtil.setDebug(false);

        // Defaults to 0 when the argument key is absent, which selects the first tip and image in
        // initScanView.
        mDeviceType = getArguments().getInt("device_type", 0);
        // 初始化扫描页面
        mScanView.setScanMode(0);
        mScanView.setBarcodeFormat();
        mScanView.onFlashLightClick();

        // Three colors given to the scan line; the mask, corners and border below are transparent,
        // so the moving line is the only visible part of the scan box.
        List<Integer> borderColors = Arrays.asList(
                getResources().getColor(R.color.colorLineGreen),
                getResources().getColor(R.color.cameraBorder),
                getResources().getColor(R.color.white));


        ScanBoxView scanBox = mScanView.getScanBox();
        scanBox.setMaskColor(getResources().getColor(R.color.colorTransparent));
        scanBox.setCornerColor(getResources().getColor(R.color.colorTransparent));
        scanBox.setBorderColor(getResources().getColor(R.color.colorTransparent));
        // The box is 275 dp on each side; mActivity is already set because onCreate runs before
        // the view is created.
        scanBox.setBorderSize(AppHelper.dpToPx(mActivity, 275.0F), AppHelper.dpToPx(mActivity, 275.0F));
        scanBox.setScanLineColor(borderColors);
        scanBox.invisibleFlashLightIcon();
        scanBox.setScanNoticeText("");
        //扫描控制
        BarcodeReader.getInstance().enableCVDetect(false);

        initScanView();

        // The current field value, false at first, is the default when the argument is missing.
        showIsalertPop = getArguments().getBoolean("show_isalert_pop", showIsalertPop);
    }

    private void initScanView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
        // Each supported type sets its own instruction text and device image. Type 1 centers the
        // image, while types 0 and 3 pin it to the bottom center.
        if (mDeviceType == 0) {
            tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，\n扫描二维码连接设备");
            ivDeviceType.setImageResource(R.drawable.icon_device_sbw);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (mDeviceType == 1) {
            tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码或条形码，\n扫码连接设备");
            ivDeviceType.setImageResource(R.drawable.icon_device_djt);
            layoutParams.gravity = Gravity.CENTER;
        } else if (mDeviceType == 3) {
            tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，\n扫描二维码连接设备");
            ivDeviceType.setImageResource(R.drawable.icon_device_a4);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // The changed gravity takes effect only after the params are set back on the view.
        ivDeviceType.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Registers this fragment as the receiver of onScanSuccess and onOpenCameraError.
        mScanView.setScanListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a Device6Activity and the parent a BleDeviceFragment, or these casts
        // throw.
        mActivity = (Device6Activity) getActivity();
        mParentFragment = (BleDeviceFragment) getParentFragment();
        // Registered here and unregistered first in onDestroy, so connect results reach onEvent
        // for the fragment's whole life.
        IEventBus.register(this);
        ScreenUtil.setFullScreen(mActivity);
    }

    @Override
    public void onDestroy() {
        IEventBus.unRegister(this);
        // The scanner is stopped and destroyed before super.onDestroy. The success popup and sound
        // pool are released only if they were ever created, which the null checks handle.
        mScanView.stopScan();
        mScanView.onDestroy();
        if (successDialog != null) {
            successDialog.dismiss();
        }
        if (mSoundPoolUtil != null) {
            mSoundPoolUtil.release();
        }
        super.onDestroy();
    }

    /**
     * 事件回传
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {

        // Both visibility checks must pass. A connect result that arrives while this page is
        // hidden, for example one raised from another screen, is ignored here.
        if (!isVisible()) {
            return;
        }

        if (!isFragmentVisible()) {
            return;
        }

        if (event.getId().equals("EVENT_CONNECT_RESULT")) {
            ConnectResult connectResult = (ConnectResult) event.getData();

            // A result event with no data only hides the loading indicator.
            if (connectResult == null) {
                disLoading();
                return;
            }

            if (connectResult.isConnectSuccess()) {
                try {
                    // One success popup is created lazily and reused for later results; the isShow
                    // check stops a second result from stacking another copy.
                    if (successDialog == null) {
                        successDialog = new CustomConnectSuccessPopup(mActivity);
                    }

                    if (!successDialog.isShow()) {
                        new PopupHelper.PopupBuilder(mActivity)
                                .setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);

                                        // 扫码机型与所选模式不一致时，提示已自动切换
                                        if (!showIsalertPop) {
                                            if (isShowChgModelToast) {
                                                int machineType = AppHelper.getMachineType(mActivity);
                                                showToast("当前连接设备为" + (machineType == 3 ? "A4打印机" :
                                                        machineType == 1 ? "标签机" :
                                                        machineType == 15 ? "拍印机" : "错题机") + "，已为您自动切换到对应模式");
                                            }
                                        }

                                        // These capability checks are read when the popup closes,
                                        // so they reflect the device that has just connected.
                                        boolean isA9Device = PrintManager2.getInstance().isA9Device();
                                        boolean isQ10sDevice = PrintManager2.getInstance().isQ10sDevice();
                                        boolean supportedDevice = PrintManager2.getInstance().isCurrentModelSupported();
                                        // The follow-up popups appear only if Device6Activity is
                                        // still on top and this fragment is still visible;
                                        // otherwise the activity finishes after 200 ms.
                                        if (ActivityStack.getInstance().getTopActivity() instanceof Device6Activity &&
                                                BleDeviceZbarScanFragment.this.isVisible()) {
                                            // The isA9Device/isQ10sDevice check comes before
                                            // isCurrentModelSupported, so those devices always get
                                            // the A9 width popup.
                                            if (isQ10sDevice || isA9Device) {
                                                // 支持A9/Q10s宽度选择
                                                showA9WidthDialog(connectResult.getDevInfo());
                                            } else {
                                                if (supportedDevice) {
                                                    // For a supported model, the stored wrong-machine
                                                    // hint flag chooses between the A9 popup (flag set)
                                                    // and the A4 popup (flag clear).
                                                    if (PreferenceStore.getBoolean(BleDeviceZbarScanFragment.this.getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                        showA9WidthDialog(connectResult.getDevInfo());
                                                    } else {
                                                        showA4WidthDialog(connectResult.getDevInfo());
                                                    }
                                                } else {
                                                    // A device that matches none of the width popups
                                                    // gets no further dialog, and the activity closes
                                                    // after 200 ms.
                                                    mScanView.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mActivity.finish();
                                                        }
                                                    }, 200);
                                                }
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
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(successDialog)
                                .show().delayDismiss(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A failure flagged as coming from home is ignored entirely here, including the
                // loading indicator below.
                if (connectResult.isFromHome()) {
                    return;
                }

                if (isFragmentVisible()) {
                    int machineType = AppHelper.getMachineType(mActivity);
                    String eventId;
                    String eventName;

                    // Picks the analytics id and name by stored machine type: 1 and 3 have their
                    // own pair, and every other type uses the last pair.
                    if (machineType == 1) {
                        eventId = "ttj_result_scan-code-connection-failed";
                        eventName = "贴贴机-扫码链接失败";
                    } else if (machineType == 3) {
                        eventId = "A4_result_scan-code-connection-failed";
                        eventName = "A4-扫码链接失败";
                    } else {
                        eventId = "ctj_result_scan-code-connection-failed";
                        eventName = "错题机-扫码连接失败";
                    }
                    AnalyticsTracker.getInstance().trackEvent(mActivity, eventId, eventName);
                    // Cleared before the failure dialog opens; the dialog's dismiss callback
                    // clears it again.
                    has_read_code = false;
                    showFailedDialog();
                }
            }

            // Reached on both success and non-home failure, so the loading shown by
            // onRealConnectDevice is hidden once the popup is set up.
            disLoading();
            disLoading();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // From here on, onResume may restart scanning.
        isFirst = false;
        //声音初始化
        mSoundPoolUtil = new SoundPoolUtil();
        mSoundPoolUtil.loadDefault(mActivity);
        mScanView.openCamera();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.mVisible = isVisible;
        if (isVisible) {
            // Scanning starts only if the camera permission request reports that access was
            // granted; if it is denied, nothing happens and the page stays idle.
            PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isAllow) {
                    if (isAllow) {
                        try {
                            Logger2.debug("BleDeviceScanFragment ------ 打开摄像头");
                            onScanViewStartScan();
                            onZXingViewStartScan();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Hiding the page stops scanning and closes the camera so another page can use it.
            Logger2.debug("BleDeviceScanFragment ------ 关闭摄像头");
            mScanView.stopScan();
            mScanView.closeCamera();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the camera only while the fragment is visible. onResume reopens it only after the
        // first visible pass and while mVisible is true.
        if (isVisible()) {
            Logger2.debug("BleDeviceScanFragment 1 ------ 关闭摄像头");
            mScanView.stopScan();
            mScanView.closeCamera();
        }
    }

    /**
     * Lets the host switch the device type after the view exists; initScanView then updates the
     * tip and image in place. The views must already be bound.
     */
    public void onRefreshScanView(int type) {
        mDeviceType = type;
        initScanView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the first visible pass, resuming must not start scanning.
        if (isFirst) {
            return;
        }

        try {
            if (mVisible) {
                Logger2.debug("BleDeviceScanFragment 1 ------ 打开摄像头");
                onScanViewStartScan();
                onZXingViewStartScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onScanViewStartScan() {
    }

    // 扫码成功回调
    @Override
    public void onScanSuccess(String result, BarcodeFormats barcodeFormats) {
        // Check-and-set gate: every later callback is dropped until one of the paths that clears
        // has_read_code runs.
        if (has_read_code) {
            return;
        }
        has_read_code = true;
        scanResult = result;
        // Parsing and routing run on a background thread via ThreadUtils, which reads scanResult
        // from the field set just above.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                Logger2.info("result:" + scanResult + "  has_read_code:" + has_read_code);
                // 震动
                Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                // A 200 ms vibration confirms the read.
                vibrator.vibrate(200);

                // Scanning and the camera stop before parsing, so no more frames are decoded while
                // the result is handled.
                mScanView.stopScan();
                mScanView.closeCamera();

                // 获取当前机型
                int machineType = AppHelper.getMachineType(mActivity);

                DevInfo devInfo = new DevInfo();
                // An empty decode just waits for a rescan; the DevInfo built above is discarded.
                if (TextUtils.isEmpty(scanResult)) {
                    onReStartScan();
                    return;
                }


                // Codes with '?' separators split into parts; which part is the name and which the
                // address depends on the prefix and the number of parts.
                if (scanResult.contains("?")) {
                    // For this prefix the first two parts are always used, however many parts
                    // there are.
                    if (scanResult.startsWith("WelveVio_L1Plus")) {//L1Plus机型
                        String[] split = scanResult.split("\\?");
                        String name = split[0];
                        String address = split[1];
                        devInfo.setName(name);
                        devInfo.setNameTwo(name);
                        devInfo.setAddress(address);
                    } else {
                        String[] split = scanResult.split("\\?");
                        // Two parts give name and address from parts 0 and 1, three parts from 1
                        // and 2, and four parts from 0 and 1 again. Any other count leaves the
                        // name and address unset.
                        if (split.length == 2) {
                            String name = split[0];
                            String address = split[1];
                            devInfo.setName(name);
                            devInfo.setNameTwo(name);
                            devInfo.setAddress(address);
                        } else if (split.length == 3) {
                            String name = split[1];
                            String address = split[2];
                            devInfo.setName(name);
                            devInfo.setNameTwo(name);
                            devInfo.setAddress(address);
                        } else if (split.length == 4) {
                            String name = split[0];
                            String address = split[1];
                            devInfo.setName(name);
                            devInfo.setNameTwo(name);
                            devInfo.setAddress(address);
                        }
                    }

                } else {
                    // A 12-character code is a bare address. Its last four characters are appended
                    // to the fixed name prefix, and a colon goes before each even index except 0.
                    // For example, "112233445566" gives the name suffix "5566" and the address
                    // "11:22:33:44:55:66".
                    if (scanResult.length() == 12) { //不带分隔符的地址，每两位插入冒号
                        String newResult = "WelveVio_L1_" + scanResult.substring(8);
                        devInfo.setName(newResult);
                        devInfo.setNameTwo(newResult);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < scanResult.length(); i++) {
                            if (i != 0 && i != scanResult.length() - 1) {
                                if (i % 2 == 0) {
                                    sb.append(":");
                                }
                            }
                            sb.append(scanResult.charAt(i));
                        }
                        devInfo.setAddress(sb.toString());
                    } else if (scanResult.length() == 13) { //首位决定名称，其余为不带分隔符的地址
                        String nameFlag = scanResult.substring(0, 1);
                        scanResult = scanResult.substring(1);
                        String newResult = scanResult.substring(8);
                        if ("0".equals(nameFlag)) {
                            newResult = "WelveVio_L1_" + newResult;
                        } else if ("1".equals(nameFlag)) {
                            newResult = "WelveVio_L1Pro";
                        } else if (!"2".equals(nameFlag)) {
                            newResult = "WelveVio_L1_" + newResult;
                        }
                        devInfo.setName(newResult);
                        devInfo.setNameTwo(newResult);
                        StringBuilder sb = new StringBuilder();
                        if ("2".equals(nameFlag)) {
                            sb.append("");
                        } else {
                            for (int i = 0; i < scanResult.length(); i++) {
                                if (i != 0 && i != scanResult.length() - 1) {
                                    if (i % 2 == 0) {
                                        sb.append(":");
                                    }
                                }
                                sb.append(scanResult.charAt(i));
                            }
                        }
                        devInfo.setAddress(sb.toString());
                    }
                }

                // Rejects the scan with a toast and a rescan when the name is not a supported
                // model or is empty, equals one specific bare name, starts with "http", or when
                // the address is empty. Codes of any other length without '?' end up here.
                if (!PrintManager2.getInstance().isSupportedModelName(devInfo.getName()) ||
                        TextUtils.isEmpty(devInfo.getName()) ||
                        "WelveVio-PG2-".equals(devInfo.getName()) ||
                        devInfo.getName().startsWith("http") || TextUtils.isEmpty(devInfo.getAddress())) {
                    showToast("请扫描正确的设备二维码");
                    onReStartScan();
                    return;
                }

                // An address whose first eight hex digits are zero, once colons are removed, opens
                // the failure dialog instead; closing that dialog clears has_read_code.
                if (devInfo.getAddress().replace(":", "").startsWith("00000000")) {
                    showFailedDialog();
                    return;
                }

                // Scanning the address that is already connected is refused, so the existing link
                // is not torn down and rebuilt.
                DevInfo currentDevInfo = PrintManager2.getInstance().getDevInfo();
                if (currentDevInfo != null && !currentDevInfo.getAddress().isEmpty() && currentDevInfo.getAddress().equals(devInfo
                        .getAddress())) {
                    showToast("当前设备已连接，请勿重复连接");
                    onReStartScan();
                    return;
                }

                // 扫码机型与当前选择机型不一致时，连接成功后提示已切换模式
                if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                    isShowChgModelToast = (machineType != 3);
                } else if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                    isShowChgModelToast = (machineType != 1);
                } else {
                    isShowChgModelToast = (machineType != 0);
                }

                // Type 5 skips onConnectDevice. Devices passing isL1DeviceInfo are refused. A
                // supported device needs confirmation only when connected to a model that
                // isCurrentModelSupported rejects. Any other device needs confirmation only when
                // connected and not generic.
                if (machineType == 5) {
                    if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                        showToast("该功能仅支持错题机或A4打印机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                        if (PrintManager2.getInstance().isConnected() && !PrintManager2.getInstance().isCurrentModelSupported()) {
                            onConfirmChange(3, devInfo);
                        } else {
                            //点亮A4主页问题机型提示弹窗
                            if (!PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                // The flag is set and the event posted only the first time,
                                // because the flag is checked first.
                                PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                            }
                            onRealConnectDevice(devInfo);
                        }
                    } else {
                        if (PrintManager2.getInstance().isConnected()) {
                            if (PrintManager2.getInstance().isGenericDevice(devInfo)) {
                                onRealConnectDevice(devInfo);
                            } else {
                                onConfirmChange(0, devInfo);
                            }
                        } else {
                            onRealConnectDevice(devInfo);
                        }
                    }

                } else {
                    // Every stored type other than 5 goes through the full decision in
                    // onConnectDevice.
                    onConnectDevice(devInfo);
                }

            }
        });
    }

    @Override
    public void onOpenCameraError() {
    }

    private void onZXingViewStartScan() {
    }

    /**
     * 弹窗确认切换机型，确认后连接设备，取消则重新扫码
     *
     * @param type
     */
    private void onConfirmChange(int type, DevInfo devInfo) {
        // The popup type is passed straight to CustomChgDevicePopup. Position 1 confirms: the
        // device is stored, any current connection is dropped, and the new device connects. Any
        // other position just restarts scanning.
        CustomChgDevicePopup swipPopup = new CustomChgDevicePopup(mActivity, type, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (position == 1) {
                    // The device is recorded before the connect attempt, so it stays stored even
                    // if the connection then fails.
                    DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                    if (PrintManager2.getInstance().isConnected()) {
                        // 切换机型前先断开当前连接
                        PrintManager2.getInstance().disconnect();
                    }

                    // The first-time hint flag and event are set here only when the stored machine
                    // type is 5 and the device passes isSupportedDevice.
                    if (PrintManager2.getInstance().isSupportedDevice(devInfo) && AppHelper.getMachineType(mActivity) == 5) {
                        //点亮A4主页问题机型提示弹窗
                        if (!PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                            IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                        }
                    }
                    onRealConnectDevice(devInfo);
                } else {
                    onReStartScan();
                }
            }
        });
        // Back press and outside touch are disabled, so the only way out is one of the popup's
        // options, which either connects or rescans.
        new PopupHelper.PopupBuilder(mActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(swipPopup)
                .show();
    }

    /**
     * 根据当前连接状态、选择机型、学习模式决定扫码后的连接方式
     *
     * @param info
     */
    private void onConnectDevice(DevInfo info) {
        // When connected, the handler is chosen by the current connection's kind, checked in
        // order: isL1Device, then isCurrentModelSupported, then anything else. When not connected,
        // study mode and show_isalert_pop decide.
        int machineType = AppHelper.getMachineType(mActivity); //本地机型
        boolean isWrongHint = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        // The study-mode key is built from the app version name, so the flag is read separately
        // for each version.
        boolean isStudyState = PreferenceStore.getBoolean(mActivity, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(mActivity)), false); // 学习模式
        // -1 when no item was ever stored; the branches compare it only with 1 and 9.
        int studyItem = PreferenceStore.getInt(mActivity, "KEY_STUDY_ITEM_CLICK", -1); // 学习模式下记录的选中项
        if (PrintManager2.getInstance().isConnected()) {
            if (PrintManager2.getInstance().isL1Device()) {
                onCurrentPlpDeal(info, machineType, isWrongHint, isStudyState, studyItem);
            } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                onCurrentA4Deal(info, machineType, isWrongHint, isStudyState, studyItem);
            } else {
                onCurrentWrongDeal(info, machineType, isWrongHint, isStudyState, studyItem);
            }
        } else {
            // Example: not connected, study mode on, a supported device, stored type 3, hint flag
            // false and studyItem 4 leads to onSwitchMachine(100). With studyItem 1 or 9 it would
            // connect directly.
            if (isStudyState) {
                if (PrintManager2.getInstance().isL1DeviceInfo(info)) {
                    onSwitchMachine(102, info);
                } else {
                    if (PrintManager2.getInstance().isSupportedDevice(info)) {
                        if (machineType == 3) {
                            if (isWrongHint) {
                                if (studyItem == 9) {
                                    onSwitchMachine(101, info);
                                } else {
                                    //直接连接
                                    onRealConnectDevice(info);
                                }
                            } else {
                                if (studyItem == 1 || studyItem == 9) {
                                    onRealConnectDevice(info);
                                } else {
                                    onSwitchMachine(100, info);
                                }
                            }
                        } else {
                            // In study mode, a supported device is accepted only while the stored
                            // type is 3.
                            showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                            onReStartScan();
                        }
                    } else if (machineType == 3) {
                        showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else {
                        onRealConnectDevice(info);
                    }
                }
            } else {
                // Strict mode needs the scanned kind to match the stored type: type 1 needs an L1
                // device, type 3 a supported device, and any other type a device that is neither.
                if (showIsalertPop) {
                    if (machineType == 1) {
                        if (PrintManager2.getInstance().isL1DeviceInfo(info)) {
                            onRealConnectDevice(info);
                        } else {
                            showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                            onReStartScan();
                        }
                    } else if (machineType == 3) {
                        if (PrintManager2.getInstance().isSupportedDevice(info)) {
                            onRealConnectDevice(info);
                        } else {
                            showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                            onReStartScan();
                        }
                    } else {
                        if (PrintManager2.getInstance().isSupportedDevice(info) || PrintManager2.getInstance().isL1DeviceInfo(info)) {
                            showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                            onReStartScan();
                        } else {
                            onRealConnectDevice(info);
                        }
                    }
                } else {
                    // Without strict mode or study mode, any device that passed validation
                    // connects directly.
                    onRealConnectDevice(info);
                }
            }
        }
    }

    /**
     * Used when the current connection passes isL1Device. A scanned L1 device connects directly
     * only under type 1. Otherwise, outside study mode, strict mode refuses it and non-strict mode
     * asks with popup type 1.
     */
    private void onCurrentPlpDeal(DevInfo info, int machineType, boolean isWrongHint, boolean isStudyState, int studyItem) {
        if (PrintManager2.getInstance().isL1DeviceInfo(info)) {
            if (isStudyState) {
                onSwitchMachine(102, info);
            } else {
                if (machineType == 1) {
                    onRealConnectDevice(info);
                } else {
                    if (showIsalertPop) {
                        showToast("当前选择机型为" + (machineType == 3 ? "A4打印机" : "错题机") + "，请扫描对应机型的二维码");
                        onReStartScan();
                    } else {
                        onConfirmChange(1, info);
                    }
                }
            }
        } else {
            // A supported device always means a change of kind here. It goes through
            // onConfirmChange(3) or onSwitchMachine with 100, 101 or 103, depending on study mode,
            // the hint flag and studyItem 9. Strict mode refuses it under types 0 and 1.
            if (PrintManager2.getInstance().isSupportedDevice(info)) {
                if (isStudyState) {
                    if (machineType == 3) {
                        if (isWrongHint) {
                            if (studyItem == 9) {
                                onSwitchMachine(101, info);
                            } else {
                                onConfirmChange(3, info);
                            }
                        } else {
                            if (studyItem == 1 || studyItem == 9) {
                                onConfirmChange(3, info);
                            } else {
                                onSwitchMachine(100, info);
                            }
                        }
                    } else {
                        if (studyItem == 9) {
                            onSwitchMachine(103, info);
                        } else {
                            onConfirmChange(3, info);
                        }
                    }
                } else {
                    if (showIsalertPop) {
                        if (machineType == 0) {
                            showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                            onReStartScan();
                        } else if (machineType == 1) {
                            showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                            onReStartScan();
                        } else {
                            onConfirmChange(3, info);
                        }
                    } else {
                        onConfirmChange(3, info);
                    }
                }
            } else {
                // A device of neither kind asks with popup type 0 in most cases. Study mode under
                // type 3 with the hint flag clear and studyItem 9 uses onSwitchMachine(103), and
                // strict mode refuses it under types 3 and 1.
                if (isStudyState) {
                    if (machineType == 3) {
                        if (isWrongHint) {
                            onConfirmChange(0, info);
                        } else {
                            if (studyItem == 9) {
                                onSwitchMachine(103, info);
                            } else {
                                onConfirmChange(0, info);
                            }
                        }
                    } else {
                        onConfirmChange(0, info);
                    }
                } else {
                    if (showIsalertPop) {
                        if (machineType == 3) {
                            showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                            onReStartScan();
                        } else if (machineType == 1) {
                            showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                            onReStartScan();
                        } else {
                            onConfirmChange(0, info);
                        }
                    } else {
                        onConfirmChange(0, info);
                    }
                }
            }
        }
    }

    /**
     * Used when the current connection is a supported model. Unlike the L1 handler, a scanned
     * supported device usually connects directly, and a scanned L1 device under type 1 still asks
     * with popup type 1 because the connected kind changes.
     */
    private void onCurrentA4Deal(DevInfo info, int machineType, boolean isWrongHint, boolean isStudyState, int studyItem) {
        if (PrintManager2.getInstance().isL1DeviceInfo(info)) {
            if (isStudyState) {
                onSwitchMachine(102, info);
            } else {
                if (machineType == 1) {
                    onConfirmChange(1, info);
                } else {
                    if (showIsalertPop) {
                        showToast("当前选择机型为" + (machineType == 3 ? "A4打印机" : "错题机") +
                                "，请扫描对应机型的二维码");
                        onReStartScan();
                    } else {
                        onConfirmChange(1, info);
                    }
                }
            }
        } else {
            if (PrintManager2.getInstance().isSupportedDevice(info)) {
                if (isStudyState) {
                    if (machineType == 3) {
                        if (isWrongHint) {
                            // With the hint flag set, studyItem 9 leads to a switch popup. With it
                            // clear, studyItem 9 connects directly and other items get switch
                            // popup 100.
                            if (studyItem == 9) {
                                onSwitchMachine(101, info);
                            } else {
                                //直接连接
                                onRealConnectDevice(info);
                            }
                        } else {
                            if (studyItem == 9) {
                                //直接连接
                                onRealConnectDevice(info);
                            } else {
                                onSwitchMachine(100, info);
                            }
                        }
                    } else {
                        // Outside type 3 in study mode, only studyItem 9 raises switch popup 103;
                        // other items connect directly.
                        if (studyItem == 9) {
                            onSwitchMachine(103, info);
                        } else {
                            onRealConnectDevice(info);
                        }
                    }
                } else {
                    if (showIsalertPop) {
                        if (machineType == 0) {
                            showToast("当前选择机型为错题机，请扫描对应机型的二维码");
                            onReStartScan();
                        } else if (machineType == 1) {
                            showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                            onReStartScan();
                        } else {
                            onRealConnectDevice(info);
                        }
                    } else {
                        onRealConnectDevice(info);
                    }
                }
            } else {
                // A device of neither kind always asks with popup type 0, unless strict mode
                // refuses it under type 3 or 1.
                if (isStudyState) {
                    onConfirmChange(0, info);
                } else {
                    if (showIsalertPop) {
                        if (machineType == 3) {
                            showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                            onReStartScan();
                        } else if (machineType == 1) {
                            showToast("当前选择机型为标签机，请扫描对应机型的二维码/条形码");
                            onReStartScan();
                        } else {
                            onConfirmChange(0, info);
                        }
                    } else {
                        onConfirmChange(0, info);
                    }
                }
            }
        }
    }

    /**
     * Used when connected to a device that is neither L1 nor a supported model. A scanned
     * supported device asks with popup type 3 in most cases; in study mode with the hint flag
     * clear, studyItem 9 passes the stored machine type itself as the popup type.
     */
    private void onCurrentWrongDeal(DevInfo info, int machineType, boolean isWrongHint, boolean isStudyState, int studyItem) {
        if (PrintManager2.getInstance().isSupportedDevice(info)) {
            if (isStudyState) {
                if (!isWrongHint) { //未点亮问题机型
                    if (studyItem == 9) {
                        onConfirmChange(machineType, info);
                    } else {
                        onSwitchMachine(100, info);
                    }
                } else {
                    onConfirmChange(3, info);
                }
            } else {
                if (showIsalertPop) {
                    if (machineType == 3) {
                        onConfirmChange(3, info);
                    } else {
                        showToast("当前选择机型为" + (machineType == 1 ? "标签机" : "错题机") +
                                "，请扫描对应机型的二维码");
                        onReStartScan();
                    }
                } else {
                    onConfirmChange(3, info);
                }
            }
        } else {
            // L1 devices use switch popup 102 in study mode. Outside it, strict mode accepts them
            // only under type 1, and otherwise popup type 1 asks.
            if (PrintManager2.getInstance().isL1DeviceInfo(info)) {
                if (isStudyState) {
                    onSwitchMachine(102, info);
                } else {
                    if (showIsalertPop) {
                        if (machineType == 1) {
                            onConfirmChange(1, info);
                        } else {
                            showToast("当前选择机型为" + (machineType == 3 ? "A4打印机" : "错题机")
                                    + "，请扫描对应机型的二维码");
                            onReStartScan();
                        }
                    } else {
                        onConfirmChange(1, info);
                    }
                }
            } else {
                // Another device of the same kind as the current one connects directly, except in
                // study mode with studyItem 9, where it is refused.
                if (isStudyState) {
                    if (studyItem == 9) {
                        showToast("当前选择机型为A4打印机，请扫描对应机型的二维码");
                        onReStartScan();
                    } else {
                        onRealConnectDevice(info);
                    }
                } else {
                    onRealConnectDevice(info);
                }
            }
        }
    }

    /**
     * Shows loading and starts the connection. The loading is hidden by onEvent when
     * EVENT_CONNECT_RESULT arrives, or right away if connect throws. has_read_code stays set until
     * that result.
     */
    private void onRealConnectDevice(DevInfo info) {
        try {

            showLoading(false);
            PrintManager2.getInstance().connect(info);
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * One second after the call, posted on the scan view, has_read_code is cleared so
     * onScanSuccess accepts a new result again.
     */
    private void onReStartScan() {
        mScanView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onScanViewStartScan();
                onZXingViewStartScan();
                has_read_code = false;
            }
        }, 1000);
    }

    /**
     * A4弹窗
     *
     * @param devInfo
     */
    private void showA4WidthDialog(DevInfo devInfo) {
        // A second call while the popup is showing is ignored. Picking an item finishes the
        // activity 200 ms later, on the scan view's handler.
        if (mA4SetPaperTypePopup != null && mA4SetPaperTypePopup.isShow()) {
            return;
        }

        mA4SetPaperTypePopup = new CustomA4SetPaperTypePopup(mActivity, devInfo,
                new com.talralio.apartmentsabc.utils.OnItemClickListener() {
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
        new PopupHelper.PopupBuilder(mActivity)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(mA4SetPaperTypePopup)
                .show();
    }


    /**
     * a9/q10s弹窗
     *
     * @param devInfo
     */
    private void showA9WidthDialog(DevInfo devInfo) {
        // Same guard and 200 ms delayed finish as the A4 popup, but using the A9/Q10s width popup.
        if (mSetPaperTypePopup != null && mSetPaperTypePopup.isShow()) {
            return;
        }
        mSetPaperTypePopup = new CustomSetPaperTypePopup(mActivity, devInfo, new com.talralio.apartmentsabc.utils.OnItemClickListener() {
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
        new PopupHelper.PopupBuilder(mActivity)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(mSetPaperTypePopup)
                .show();
    }

    private void showFailedDialog() {
        // Only one failure dialog shows at a time; a repeated failure while it is open adds
        // nothing.
        if (mFailedDialog != null && mFailedDialog.isShow()) {
            return;
        }
        mFailedDialog = new ScanConnectFailedDialog(mActivity);
        new PopupHelper.PopupBuilder(mActivity)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new PopupDismissListener() {
                    // Closing the dialog is the point where scanning may resume, so has_read_code
                    // is cleared here.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        onScanViewStartScan();
                        onZXingViewStartScan();

                        has_read_code = false;
                    }
                })
                .asCustom(mFailedDialog)
                .show();
    }

    /**
     * 弹窗确认切换机型，确认后记录设备并连接，取消则重新扫码
     */
    private void onSwitchMachine(int type, DevInfo devInfo) {
        // If the user accepts the switch, the device is stored and connected without first
        // disconnecting a current link and without touching the hint flag, unlike onConfirmChange;
        // if not, scanning restarts.
        CustomSwitchMachinePopup swipPopup = new CustomSwitchMachinePopup(mActivity, type, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean changed) {
                if (changed) {
                    DeviceStore.addDevice(MyApplication.getAppInstance(), devInfo);
                    onRealConnectDevice(devInfo);
                } else {
                    onReStartScan();
                }
            }
        });
        new PopupHelper.PopupBuilder(mActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(swipPopup)
                .show();
    }
}
