/*
 * Runs a QR scanning screen that reads a device code, checks its shape, asks for a number in a
 * popup, binds the device through mBoxApi and then fetches its details. Scanning only starts when
 * getUsrId() is non-empty. Otherwise the scan line switches to the plain hint colors and a login
 * panel is shown, and event-bus messages call doLoginSuccess() to check again after login. Camera
 * state follows the lifecycle: the first visible call loads the beep and opens the camera, and
 * later visibility or resume changes reopen or close it. The API client reports back through
 * onBindDeviceCallback, onGetDeviceDetailsCallback and onErrorCallback, which either restart
 * scanning or post an event and finish the activity.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.Device6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomBoxAddDevicePopup;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.lxj.xpopup.core.BasePopupView;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.util.SoundPoolUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PermissionRequester;
import unnamed.PopupHelper;
import unnamed.PopupDismissListener;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * Acts as its own scan listener and API callback, so every scan result and server reply comes back
 * into this one object.
 */
public class BoxScanFragment extends LazyLoadFragment implements ScanListener, IYinJiYunApi {
    @BindView(R.id.scan_view)
    ScanView mScanView;
    @BindView(R.id.ll_model_hint)//模板提示
    LinearLayout mLlModelHint;
    /**
     * Created only in onFragmentFirstVisible, so it stays null until the fragment has been shown
     * once.
     */
    private SoundPoolUtil mSoundPoolUtil;
    @BindView(R.id.lv_box_login)
    LinearLayout lvBoxLogin;

    /**
     * 教程
     * - 扫包位的二维码前先登录
     * - stopScan()停止扫码
     * - openCamera()打开相机
     * - 包位二维码前缀8开头，后缀H
     */

    @BindView(R.id.lv_click_login)
    LinearLayout lvClickLogin;

    /**
     * Last visibility passed to onFragmentVisibleChange; onResume reads it to decide whether to
     * reopen the camera.
     */
    private boolean mVisible;

    /**
     * 包位的Api实例
     */
    private YinJiYunApiClient mBoxApi;
    /**
     * Scan frame taken from mScanView in initView; its line color is switched between scanColors
     * and scanHintColors depending on login state.
     */
    private ScanBoxView scanBox;
    /**
     * Three white entries, used while the user is not logged in, so the scan line shows no accent
     * color.
     */
    private List<Integer> scanHintColors; //扫描线颜色
    /**
     * White, primary and blue entries, used while the user is logged in and scanning.
     */
    private List<Integer> scanColors; //扫描线颜色
    @BindView(R.id.tv_box_scan_tip)
    TextView tvBoxScanTip;

    /**
     * Stays true until onFragmentFirstVisible runs; onFragmentVisibleChange and onResume return
     * early while it is true, so the camera is not opened before the sound pool and first
     * openCamera call are set up.
     */
    private boolean isFirst = true;

    public BoxScanFragment() {
        // Required empty public constructor
    }


    /**
     * Attaches an empty Bundle; no arguments are read back anywhere in this class.
     */
    public static BoxScanFragment newInstance() {
        BoxScanFragment fragment = new BoxScanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Despite its name, this re-checks the login state rather than assuming success, and picks the
     * scanning or login-panel layout to match. Any exception from the views or camera is printed
     * and ignored.
     */
    public void doLoginSuccess() {
        try {
            if (!TextUtils.isEmpty(getUsrId())) {
                scanBox.setScanLineColor(scanColors);
                mScanView.openCamera();//打开摄像头
                mScanView.startScan();//开始识别
                lvBoxLogin.setVisibility(View.GONE);
                mLlModelHint.setVisibility(View.VISIBLE);
                tvBoxScanTip.setVisibility(View.VISIBLE);//提示信息
            } else {
                // This branch only recolors and swaps panels; it does not stop a camera that is
                // already running.
                scanBox.setScanLineColor(scanHintColors);
                lvBoxLogin.setVisibility(View.VISIBLE);
                mLlModelHint.setVisibility(View.GONE);
                tvBoxScanTip.setVisibility(View.GONE);//提示信息
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        // The client needs mActivity, which onCreate sets, and must exist before any bind or
        // details call in onDealDecode.
        mBoxApi = new YinJiYunApiClient(mActivity);
    }

    @Override
    public void initListener() {
        // Decoded codes arrive in onScanSuccess through this listener.
        mScanView.setScanListener(this);

        //登录
        lvClickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginPopup();
            }
        });


    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        BarCodeUtil.setDebug(false);
        mScanView.setScanMode(2);
        // Only QR codes are requested, so other barcode types are not reported to onScanSuccess.
        mScanView.setBarcodeFormat(BarcodeFormats.QR_CODE);
        mScanView.onFlashLightClick();//默认开启闪关灯
        // Registers for onEvent; onDestroy undoes this with IEventBus.unRegister.
        IEventBus.register(this);

        scanHintColors = Arrays.asList(getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        scanColors = Arrays.asList(getResources().getColor(R.color.white), getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.blue_3377ff));

        scanBox = mScanView.getScanBox();
        scanBox.setMaskColor(getResources().getColor(R.color.black));
        scanBox.setCornerColor(getResources().getColor(R.color.black));
        scanBox.setBorderColor(getResources().getColor(R.color.black));
        //修改扫码框大小
        scanBox.setBorderSize(AppHelper.dpToPx(mActivity, 275.0F), AppHelper.dpToPx(mActivity, 275.0F));
        scanBox.setScanLineColor(scanColors);
        scanBox.invisibleFlashLightIcon();//隐藏灯光
        scanBox.setScanNoticeText("");//提示文字
        BarcodeReader.getInstance().enableCVDetect(false);

    }

    /**
     * type 1 counts as a successful bind. msg and code then go unchanged to getDeviceDetails,
     * whose reply comes to onGetDeviceDetailsCallback, and the loading view stays up. Any other
     * type restarts scanning and hides the loading view. postMsg is shown as a toast in both
     * cases.
     */
    @Override
    public void onBindDeviceCallback(int type, String msg, int code, String postMsg) {
        if (type == 1) {
            //表示绑定成功，再去获取设备详情
            mBoxApi.getDeviceDetails(msg, code, this);
        } else {
            //表示失败
            if (mScanView != null) {
                //表示扫描
                mScanView.openCamera();
                mScanView.startScan();
            }

            disLoading();
        }

        showToast(postMsg);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_box_scan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires that this fragment is only attached to a Device6Activity; any other
        // host throws ClassCastException here.
        mActivity = (Device6Activity) getActivity();
    }

    @Override
    public void onDestroy() {
        // Stops receiving events first, then stops scanning before destroying the scan view. The
        // sound pool is released only if onFragmentFirstVisible created it.
        IEventBus.unRegister(this);
        mScanView.stopScan();
        mScanView.onDestroy();
        if (mSoundPoolUtil != null) {
            mSoundPoolUtil.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the server message, then requests permission (request code 10). The camera is reopened
     * and scanning restarted only when the result is true; on refusal the camera stays closed.
     */
    @Override
    public void onErrorCallback(String msg) {
        disLoading();
        showToast(msg);
        //申请权限
        PermissionRequester.getInstance()
                .request(mActivity,
                        10,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean isOk) {
                                if (isOk) {
                                    if (mScanView != null) {
                                        mScanView.openCamera();
                                        mScanView.startScan();
                                    }
                                }
                            }
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // All three ids end in doLoginSuccess(). The two refresh ids first require a logged-in
        // user and, if the phone is empty, that checkBindPhone returns true.
        switch (event.getId()) {
            case "EVENT_DISLOADING":
                doLoginSuccess();
                break;
            case "EVENT_TOP_REFRESH_MAIN":
                //表示登录后刷新数据
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    return;
                }
                // With no phone on record, checkBindPhone decides whether to go on; a false result
                // leaves the screen as it is.
                if (TextUtils.isEmpty(userInfo.getPhone())) {
                    //跳转到选择绑定手机号的界面
                    if (!UserManager.getInstance().checkBindPhone(getContext()))
                        return;
                }
                doLoginSuccess();

                break;
            case "EVENT_TOP_REFRESH_MATERIAL":
                //表示登录后刷新数据
                boolean isRefresh = (boolean) event.getObject();
                if (isRefresh) {
                    //表示登录后刷新数据
                    UserInfo userInfo1 = UserManager.getInstance().getUserInfo();
                    if (userInfo1 == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(userInfo1.getPhone())) {
                        //跳转到选择绑定手机号的界面
                        if (!UserManager.getInstance().checkBindPhone(getContext()))
                            return;
                    }
                    doLoginSuccess();
                }
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Cleared first so the next visibility and resume calls are no longer skipped.
        isFirst = false;
        mSoundPoolUtil = new SoundPoolUtil();
        mSoundPoolUtil.loadDefault(mActivity);
        mScanView.openCamera();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Changes reported before the first visible call are ignored; onFragmentFirstVisible
        // handles that first opening.
        if (isFirst) {
            return;
        }
        mVisible = isVisible;
        if (isVisible) {

            if (!TextUtils.isEmpty(getUsrId())) {
                mScanView.openCamera();//打开摄像头
                mScanView.startScan();//开始识别
                lvBoxLogin.setVisibility(View.GONE);
                mLlModelHint.setVisibility(View.VISIBLE);
                tvBoxScanTip.setVisibility(View.VISIBLE);//提示信息
            } else {
                // Without a login the camera preview opens but startScan is not called, so nothing
                // is decoded until doLoginSuccess runs.
                mScanView.openCamera();
                scanBox.setScanLineColor(scanHintColors);
                lvBoxLogin.setVisibility(View.VISIBLE);
                mLlModelHint.setVisibility(View.GONE);
                tvBoxScanTip.setVisibility(View.GONE);//提示信息
            }
        } else {
            Logger2.d("关闭摄像头");
            // Stops decoding before releasing the camera when the fragment is hidden.
            mScanView.stopScan();
            mScanView.closeCamera();
        }
    }

    /**
     * With details present, the device status chooses the event. Status 2 posts a sticky event
     * with only an id. Status 1 and every other value post a MessageEvent carrying device_id and
     * type under different ids. In each of these cases the activity finishes, so the loading view
     * is not hidden here.
     */
    @Override
    public void onGetDeviceDetailsCallback(String device_id, int type, GetDeviceDetailsEntity entity) {
        //一定是表示设备已经绑定成功
        if (entity != null) {
            GetDeviceDetailsEntity.DevicesBean devicesBean = entity.getDevices();
            // A reply with no devices block is handled like a null entity: hide loading, show a
            // toast and resume scanning.
            if(devicesBean==null){//没有设备信息
                disLoading();
                if (mScanView!=null){
                    showToast("暂无该设备信息");
                    mScanView.openCamera();
                    mScanView.startScan();
                }
                return;
            }
            int devices_status = devicesBean.getDevice_status();
            if (devices_status == 2) {
                IEventBus.postSticky(10077);
            } else if (devices_status == 1) {
                IEventBus.post(new MessageEvent(10079, device_id, type));
            } else {
                IEventBus.post(new MessageEvent(10078, device_id, type));
            }
            mActivity.finish();
        } else {
            disLoading();
            if (mScanView!=null){
                showToast("暂无该设备信息");
                mScanView.openCamera();
                mScanView.startScan();
            }
        }
    }

    @Override
    public void onLoginSuccess(String msg) {
        super.onLoginSuccess(msg);
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void onOpenCameraError() {
        Logger2.d("onOpenCameraError", "onOpenCameraError");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.d("关闭摄像头");
        // The camera is released on pause only while the fragment is visible.
        if (isVisible()) {
            mScanView.stopScan();
            mScanView.closeCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onFragmentVisibleChange, but the logged-out branch does not open the camera.
        if (isFirst) {
            return;
        }
        if (mVisible) {
            if (!TextUtils.isEmpty(getUsrId())) {
                mScanView.openCamera();//打开摄像头
                mScanView.startScan();//开始识别
                lvBoxLogin.setVisibility(View.GONE);
                mLlModelHint.setVisibility(View.VISIBLE);
                tvBoxScanTip.setVisibility(View.VISIBLE);//提示信息
            } else {
                scanBox.setScanLineColor(scanHintColors);
                lvBoxLogin.setVisibility(View.VISIBLE);
                mLlModelHint.setVisibility(View.GONE);
                tvBoxScanTip.setVisibility(View.GONE);//提示信息
            }
        }
    }

    @Override
    public void onScanSuccess(String result, BarcodeFormats barcodeFormats) {
        mSoundPoolUtil.play();
        Logger2.d("result = " + result);
        //关闭相机扫码界面
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mScanView.stopScan();//停止扫描
                mScanView.closeCamera();
                if (!TextUtils.isEmpty(result)) {

                    onDealDecode(result);
                } else {
                    mScanView.openCamera();
                    mScanView.startScan();
                }

            }
        });
    }

    /**
     * Accepts three code shapes. A 16-character code starting with "8" and ending with "H" opens
     * popup type 1. A 16-character code containing "PG2", or a 33-character code ending with "H",
     * opens popup type 2. Anything else is rejected with a toast. Because the branches are checked
     * in order, a 16-character code that starts with "8", ends with "H" and also contains "PG2"
     * goes to type 1.
     */
    private void onDealDecode(String result) {

        showLoading(false);
        Logger2.d("result = " + result);
        //震动
        vibrate();

        // True only when none of the three accepted shapes match; for example, a 15-character code
        // ending in "H" fails all three and lands here.
        if ((result.length() != 16 || !result.startsWith("8") || !result.endsWith("H")) && (!result.contains("PG2") || result.length() != 16) && (result.length() != 33 || !result.endsWith("H"))) {

            //表示选择A设备，扫描非A设备二维码
            disLoading();
            showToast("当前选择的机型为智能云盒，请扫描对应机型的二维码");
            mScanView.openCamera();
            mScanView.startScan();
        } else if (result.length() == 16 && result.startsWith("8") && result.endsWith("H")) {

            //表示选择智能云包
            mScanView.stopScan();//停止扫描
            mScanView.closeCamera();
            // The popup's chosen number is sent with the raw scanned code to bindDevice, and the
            // reply arrives in onBindDeviceCallback.
            CustomBoxAddDevicePopup customOpenChargePopup = new CustomBoxAddDevicePopup(mActivity, 1, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(int number) {
                    //直接绑定设备
                    showLoading(false);
                    mBoxApi.bindDevice(result, number, BoxScanFragment.this);
                }
            });
            //弹窗
            new PopupHelper.PopupBuilder(mActivity)
                    .enableDrag(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new PopupDismissListener() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            // Hides the loading view that onDealDecode showed before the popup
                            // appeared.
                            disLoading();
                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);

                            // Runs on every dismissal, including after a number is chosen, so
                            // scanning resumes while the bind request is still in flight.
                            mScanView.openCamera();
                            mScanView.startScan();
                        }
                    })
                    .asCustom(customOpenChargePopup)
                    .show();

        } else if (result.contains("PG2") && result.length() == 16 || result.length() == 33 && result.endsWith("H")) {

            mScanView.stopScan();//停止扫描
            mScanView.closeCamera();
            CustomBoxAddDevicePopup customOpenChargePopup = new CustomBoxAddDevicePopup(mActivity, 2, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(int number) {
                    //直接绑定设备
                    showLoading(false);
                    mBoxApi.bindDevice(result, number, BoxScanFragment.this);
                }
            });
            //弹窗
            new PopupHelper.PopupBuilder(mActivity)
                    .enableDrag(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new PopupDismissListener() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            disLoading();
                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);
                            mScanView.openCamera();
                            mScanView.startScan();
                        }
                    })
                    .asCustom(customOpenChargePopup)
                    .show();

        }
    }

    /**
     * Gives a 200 ms vibration as feedback when a scanned code is taken into onDealDecode.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
