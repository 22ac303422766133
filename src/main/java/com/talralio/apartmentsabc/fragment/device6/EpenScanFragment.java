/*
 * Drives a QR-only camera scan that binds a learning pen to the stored child account in the mode
 * the user picked. The user picks a mode card (mCurrentModel 1 or 2). If getUsrId() is non-empty,
 * scanning starts; otherwise loginPopup() is called. A decoded code reaches onScanSuccess, which
 * stops scanning, shows loading and passes the code, child id and mode to
 * EpenApi.bindEpenByCategory. The result returns to onBindEpenResult, which finishes the activity
 * or rescans after 500 ms. Lifecycle and visibility callbacks open and close the camera, gated by
 * isFirst and mVisible, and event-bus events rerun doLoginSuccess to switch between the mode
 * picker and scanning.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.Device6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomEpenModelPopup;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.epen.OnBindEpenListener;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.UserManager;
import unnamed.PreferenceStore;

/**
 * 设备绑定
 *
 * @描述: 扫描二维码绑定学习笔
 */
public class EpenScanFragment extends LazyLoadFragment implements ScanListener, OnBindEpenListener {
    @BindView(R.id.mScanView)
    ScanView mScanView;
    @BindView(R.id.mLlModelHint)
    LinearLayout mLlModelHint;
    /**
     * Stays true until onFragmentFirstVisible runs; while true, onFragmentVisibleChange and
     * onResume return early so they never touch the camera before the first visible pass.
     */
    private boolean isFirst = true;
    @BindView(R.id.mTvModelName)
    TextView mTvModelName;
    @BindView(R.id.mTvModelHint)
    TextView mTvModelHint;
    @BindView(R.id.mImgIcon)
    ImageView mImgIcon;
    @BindView(R.id.lvSelectPenMode)
    LinearLayout lvSelectPenMode;
    @BindView(R.id.tvPenScanTip)
    TextView tvPenScanTip;
    @BindView(R.id.tvSelectedModel)
    TextView tvSelectedModel;
    /**
     * Cast in onCreate, so hosting this fragment in any other activity type throws
     * ClassCastException there.
     */
    private Device6Activity mActivity;
    private ScanBoxView scanBox;
    /**
     * scanColors (grey, theme blue, white) marks active scanning; scanHintColors (three greys)
     * marks the idle state while no mode is chosen or no user is logged in.
     */
    private List<Integer> scanColors;
    private List<Integer> scanHintColors;
    /**  是否可见  */
    private boolean mVisible;
    private EpenApi mEpenApi;
    /**
     * Set true when a mode is in effect for a logged-in user and false when doLoginSuccess finds
     * no user id; onFragmentVisibleChange uses it to decide whether mLlModelHint is shown.
     */
    boolean isSelectModeled;
    /**
     * Starts at 0 and is changed only by the mode clicks in onViewClick; onScanSuccess sends
     * whatever value it holds to bindEpenByCategory.
     */
    private int mCurrentModel;//当前选择的模式  1:同步模式;2:管控模式
    @BindView(R.id.tvDynastyHint)
    TextView tvDynastyHint;
    @BindView(R.id.tvManageHint)
    TextView tvManageHint;
    /**
     * Only read in doLoginSuccess, which checks it for null and dismisses it if it is showing once
     * a user id exists.
     */
    private CustomEpenModelPopup epenModelPopup;


    /**
     * Arguments are an empty Bundle; the fragment reads no arguments.
     */
    public static EpenScanFragment newInstance() {
        Bundle args = new Bundle();
        EpenScanFragment fragment = new EpenScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Device6Activity) getActivity();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_epen_scan;
    }

    /**
     * Relies on onCreate having set mActivity, since the activity is handed to the EpenApi
     * constructor.
     */
    @Override
    public void initData() {
        mEpenApi = new EpenApi(mActivity);
    }

    @Override
    public void initListener() {
        mScanView.setScanListener(this);
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        tvDynastyHint.setText(Html.fromHtml("<u>适合直接使用学习笔的人群</u>"));
        tvManageHint.setText(Html.fromHtml("<u>适合家长人群</u>"));

        // 关闭扫码调试日志
        BarCodeUtil.setDebug(false);

        //设置扫码模式
        mScanView.setScanMode(2);
        //设置只识别二维码
        mScanView.setBarcodeFormat(BarcodeFormats.QR_CODE);
        // 开启闪光灯
        mScanView.onFlashLightClick();

        // Both lists hold three colors and are swapped into the scan box with setScanLineColor as
        // the state changes between idle and scanning.
        scanHintColors = Arrays.asList(getResources().getColor(R.color.grey_c4), getResources().getColor(R.color.grey_c4), getResources().getColor(R.color.grey_c4));
        scanColors = Arrays.asList(getResources().getColor(R.color.grey_c4), getResources().getColor(R.color.theme_blue), getResources().getColor(R.color.white));


        scanBox = mScanView.getScanBox();
        scanBox.setMaskColor(getResources().getColor(R.color.grey_c_24));
        scanBox.setCornerColor(getResources().getColor(R.color.grey_c_24));
        scanBox.setBorderColor(getResources().getColor(R.color.grey_c_24));
        // Makes the recognition frame a 275 dp square, converted to pixels for the current screen
        // density.
        scanBox.setBorderSize(AppHelper.dpToPx(mActivity, 275), AppHelper.dpToPx(mActivity, 275));
        scanBox.setScanLineColor(scanHintColors);
        scanBox.invisibleFlashLightIcon();
        scanBox.setScanNoticeText("");


        // 去掉多余的识别区域减少cpu开销,默认不用修改使用全屏识别
        BarcodeReader.getInstance().enableCVDetect(false);

    }

    /**
     * Called by EpenApi after bindEpenByCategory finishes. On success the host activity closes. On
     * failure the camera was already stopped by onScanSuccess, so scanning is restarted 500 ms
     * later. disLoading sits in finally so the loading dialog opened in onScanSuccess closes on
     * both paths, even if the toast or finish throws.
     */
    @Override
    public void onBindEpenResult(boolean success, String message) {
        try {
            showToast(message);
            if (success) {
                //绑定成功 关闭当前页面
                mActivity.finish();
            } else {
                //绑定失败 开启扫码
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScanView.startScan();
                    }
                }, 500);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onOpenCameraError() {
        Logger2.debug("onOpenCameraError", "onOpenCameraError");
    }

    /**
     * Vibrates first, then on the UI thread stops scanning so a second decoded frame cannot start
     * another bind while the request is pending. It then shows a loading dialog and calls
     * bindEpenByCategory with this fragment as listener, so the result comes back through
     * onBindEpenResult.
     */
    @Override
    public void onScanSuccess(String result, BarcodeFormats format) {
        // 暂停扫描需要重新调用startScan
        vibrate();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //暂停扫描
                mScanView.stopScan();
                //显示等待框
                showLoading(false);
                // Falls back to -1 when no child id has been stored under this key; that value is
                // sent unchanged to the bind call.
                long selectedChildId = PreferenceStore.getLong(getDeviceActivity(EpenScanFragment.this), "KEY_NAME_CHILD_ID_NEW", -1);
                //绑定设备
                getEpenApi(EpenScanFragment.this).bindEpenByCategory(selectedChildId, result, getCurrentModel(EpenScanFragment.this), EpenScanFragment.this);
            }
        });
    }

    /**
     * 获取Activity
     */
    public static Device6Activity getDeviceActivity(EpenScanFragment scanFragment) {
        // These static accessors take the fragment explicitly. The UI-thread runnable in
        // onScanSuccess reads its fields through them.
        return scanFragment.mActivity;
    }

    /**
     * 获取当前选择的模式
     */
    public static int getCurrentModel(EpenScanFragment scanFragment) {
        return scanFragment.mCurrentModel;
    }

    /**
     * 获取EpenApi
     */
    public static EpenApi getEpenApi(EpenScanFragment scanFragment) {
        return scanFragment.mEpenApi;
    }

    /**
     * 震动
     */
    private void vibrate() {
        // Vibrates for 200 ms through the system vibrator service of the host activity.
        Vibrator vibrator = (Vibrator) this.mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Clears isFirst so later visibility and resume callbacks take effect. It opens the camera
     * without starting a scan and shows only the mode picker, so no code is read before a mode is
     * chosen.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        isFirst = false;
        mScanView.openCamera();
        lvSelectPenMode.setVisibility(View.VISIBLE);
        tvPenScanTip.setVisibility(View.GONE);
        tvSelectedModel.setVisibility(View.GONE);
        mLlModelHint.setVisibility(View.GONE);

    }

    /**
     * When hidden, scanning stops and the camera closes. When visible and logged in, the camera
     * opens and scanning resumes only if the mode picker is not on screen. When not logged in, the
     * camera opens with the idle grey line and no scan is started.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isFirst) return;
        mVisible = isVisible;
        if (isVisible) {
            //如果已登录则开启扫码摄像头
            if (!TextUtils.isEmpty(getUsrId())) {
                Logger2.debug("开启摄像头");
                mScanView.openCamera();
                // isShown is true only when this view and all its ancestors are visible, so a
                // hidden parent also counts as the picker being absent.
                if (!lvSelectPenMode.isShown()) {
                    mScanView.startScan();
                } else {
                    mScanView.stopScan();
                }
                mLlModelHint.setVisibility(isSelectModeled ? View.VISIBLE : View.GONE);
            } else {
                //开启摄像头
                mScanView.openCamera();
                scanBox.setScanLineColor(scanHintColors);
                //隐藏模式描述文件
                mLlModelHint.setVisibility(View.GONE);
            }
        } else {
            Logger2.debug("关闭摄像头");
            //停止扫码并关闭摄像头
            mScanView.stopScan();
            mScanView.closeCamera();
        }
    }

    /**
     * Fragment.isVisible() is true only when the fragment is added, not hidden and its view is
     * visible, so the camera is released on pause only in that case.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            //停止扫码
            mScanView.stopScan();
            //关闭摄像机
            mScanView.closeCamera();
        }
    }

    /**
     * Reopens the camera only if the last visibility change reported visible. Scanning restarts
     * only when the mode picker is not VISIBLE. Any exception is printed and swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) return;
        try {
            if (mVisible) {
                Logger2.debug("打开摄像头---BleDeviceScanFragment");
                //开启摄像机
                mScanView.openCamera();
                if (lvSelectPenMode.getVisibility() != View.VISIBLE) {
                    mScanView.startScan();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops scanning and releases the scan view before super.onDestroy tears down the fragment.
     */
    @Override
    public void onDestroy() {
        IEventBus.unRegister(this);
        mScanView.stopScan();
        mScanView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onLoginFailed() {
        super.onLoginFailed();

    }

    @Override
    public void onLoginSuccess(String token) {
        super.onLoginSuccess(token);
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();

    }

    /**
     * Delivered on the main thread. A null event id would throw NullPointerException at the string
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String action = eventBusEntity.getId();
        switch (action) {
            case "EVENT_DISLOADING":
                doLoginSuccess();
                break;
            case "EVENT_TOP_REFRESH_MATERIAL":

                // Unboxing requires the payload to be a non-null Boolean. doLoginSuccess runs only
                // when the flag is true, user info is cached, and either a phone is stored or
                // isPhoneBound reports one.
                boolean isNeedBind = (boolean) eventBusEntity.getObject();
                if (isNeedBind) {
                    UserInfo userInfoCache = UserManager.getInstance().getUserInfo();
                    if (userInfoCache == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(userInfoCache.getPhone())) {
                        if (!UserManager.getInstance().isPhoneBound(getContext())) {
                            return;
                        }
                    }
                } else {
                    return;
                }
                doLoginSuccess();

                break;
            // Same user and phone checks as above, without the flag.
            case "EVENT_TOP_REFRESH_MAIN":

                UserInfo userInfoCache = UserManager.getInstance().getUserInfo();
                if (userInfoCache == null) {
                    return;
                }
                if (TextUtils.isEmpty(userInfoCache.getPhone())) {
                    if (!UserManager.getInstance().isPhoneBound(getContext())) {
                        return;
                    }
                }
                doLoginSuccess();
                break;
            default:
                break;
        }
    }

    /**
     * Switches the screen by login state. With a user id it dismisses the popup, colors the scan
     * line, opens the camera, starts scanning and shows the chosen-mode tips; without one it shows
     * the mode picker in grey. It never changes mCurrentModel, so the last clicked mode, or 0,
     * stays in effect.
     */
    private void doLoginSuccess() {
        try {
            if (!TextUtils.isEmpty(getUsrId())) {
                //已登录则开始扫码
                if (epenModelPopup != null && epenModelPopup.isShow()) {
                    //登录成功 关闭弹框
                    epenModelPopup.dismiss();

                }
                scanBox.setScanLineColor(scanColors);
                mScanView.openCamera();
                mScanView.startScan();
                mLlModelHint.setVisibility(View.VISIBLE);
                lvSelectPenMode.setVisibility(View.GONE);
                tvPenScanTip.setVisibility(View.VISIBLE);
                tvSelectedModel.setVisibility(View.VISIBLE);
                isSelectModeled = true;
            } else {
                scanBox.setScanLineColor(scanHintColors);

                //未登录 显示模式选择 不弹窗
                mLlModelHint.setVisibility(View.GONE);

                lvSelectPenMode.setVisibility(View.VISIBLE);

                tvPenScanTip.setVisibility(View.GONE);

                tvSelectedModel.setVisibility(View.GONE);

                isSelectModeled = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * 点击控件
     *
     * @param view 控件
     */
    @OnClick(value = {R.id.tvSelectedModel, R.id.lvSyncMode, R.id.lvManageMode})
    public void onViewClick(View view) {

        // Repeated taps on the same view within the ClickUtils window are dropped before any state
        // changes.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            // Returns to the mode picker. Scanning stops but the camera stays open, so choosing a
            // mode again can restart it with startScan alone.
            case R.id.tvSelectedModel:
                //重新选择模式
                mScanView.stopScan();
                scanBox.setScanLineColor(scanHintColors);

                //隐藏模式描述文件
                mLlModelHint.setVisibility(View.GONE);

                //显示选择模式
                lvSelectPenMode.setVisibility(View.VISIBLE);

                tvPenScanTip.setVisibility(View.GONE);

                tvSelectedModel.setVisibility(View.GONE);
                break;
            // The mode and its texts are set before the login check, so the choice is kept while
            // loginPopup is shown and is still in place when doLoginSuccess later starts scanning.
            case R.id.lvSyncMode://同步模式
                mCurrentModel = 1;
                mTvModelName.setText("同步模式");
                mTvModelHint.setText("点击全科学习笔上的【APP同步】扫码绑定");
                mImgIcon.setImageResource(R.mipmap.icon_pen_device_model_synchro_train_ic);
                //是否登录了
                if (getUsrId().isEmpty()) {
                    //弹出登录页面
                    loginPopup();
                } else {
                    mScanView.startScan();
                    scanBox.setScanLineColor(scanColors);
                    isSelectModeled = true;
                    //显示模式描述文件
                    mLlModelHint.setVisibility(View.VISIBLE);
                    lvSelectPenMode.setVisibility(View.GONE);
                    tvPenScanTip.setVisibility(View.VISIBLE);
                    tvSelectedModel.setVisibility(View.VISIBLE);
                }
                break;
            // Mirrors the sync branch with mode 2 and the management texts and icon.
            case R.id.lvManageMode://管控模式
                mCurrentModel = 2;
                mTvModelName.setText("管控模式");
                mTvModelHint.setText("点击全科学习笔上的【家长管控】扫码绑定");
                mImgIcon.setImageResource(R.mipmap.ic_pen_device_model_manage_ic);
                //是否登录了
                if (getUsrId().isEmpty()) {
                    //弹出登录页面
                    loginPopup();
                } else {
                    mScanView.startScan();
                    scanBox.setScanLineColor(scanColors);
                    isSelectModeled = true;
                    //显示模式描述文件
                    mLlModelHint.setVisibility(View.VISIBLE);
                    lvSelectPenMode.setVisibility(View.GONE);
                    tvPenScanTip.setVisibility(View.VISIBLE);
                    tvSelectedModel.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


}
