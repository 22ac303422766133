/*
 * Hosts a QR scanner and a manual four-character code entry for adding a device, and both paths
 * end in upDataDev. That method validates a host?code string, builds a device record, and appends
 * it to a JSON list kept in preferences under one key, rejecting duplicate SSIDs. Camera start and
 * stop follow fragment visibility and resume/pause, and isFirst holds everything off until the
 * first-visible callback has run. When the fragment is created with go_to_type set, each
 * successful add also sends the whole stored list to the Flutter side.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.Device6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.C1InputDeviceNumberDialog;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.c1.C1DevInfo;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class MbrushScanFragment extends LazyLoadFragment implements ScanListener {


    @BindView(R.id.mScanView)
    ScanView mScanView;

    @BindView(R.id.mLlModelHint)
    LinearLayout mLlModelHint;
    @BindView(R.id.lvInputCode)
    LinearLayout lvInputCode;
    @BindView(R.id.lvScan)
    LinearLayout lvScan;
    @BindView(R.id.tvInputCode)
    TextView tvInputCode;
    @BindView(R.id.tvScan)
    TextView tvScan;

    /**
     * Stays true until onFragmentFirstVisible runs; until then onResume and
     * onFragmentVisibleChange leave the camera alone, so the first opening comes only from the
     * first-visible callback.
     */
    private boolean isFirst = true;
    /**
     * Last visibility reported by onFragmentVisibleChange; onResume reopens camera and scanning
     * only when this is true, so a page that is hidden stays off after returning from the
     * background.
     */
    private boolean mVisible;
    /**
     * Read from the go_to_type argument in initView; it chooses the analytics event in alertInput
     * and decides whether upDataDev pushes the stored list to Flutter.
     */
    private boolean mIsGoingType;

    /**
     * initView reads the arguments without a null check, so the fragment has to be created through
     * this method to carry the go_to_type flag.
     */
    public static MbrushScanFragment newInstance(boolean isGoingType) {
        MbrushScanFragment fragment = new MbrushScanFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("go_to_type", isGoingType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.mbrush_scan_page_fragment;
    }

    @OnClick({R.id.lvInputCode, R.id.lvScan})
    public void onClickListener(View view) {
        // Layout and text of each tab are selected together so their selected-state styles match;
        // the input tab also opens the code dialog before switching the highlight.
        switch (view.getId()) {
            case R.id.lvInputCode:
                alertInput();
                lvInputCode.setSelected(true);
                lvScan.setSelected(false);
                tvInputCode.setSelected(true);
                tvScan.setSelected(false);
                break;
            case R.id.lvScan:
                lvInputCode.setSelected(false);
                lvScan.setSelected(true);
                tvInputCode.setSelected(false);
                tvScan.setSelected(true);
                break;
        }
    }

    @Override
    public void initListener() {
        //扫描监听
        mScanView.setScanListener(this);
    }

    @Override
    public void initData() {
        // Goes through the bound click listener, so the scan tab starts out highlighted.
        lvScan.performClick();
    }

    @Override
    public void initView(View mView) {
        ButterKnife.bind(this, mView);
        BarCodeUtil.setDebug(false);
        //获取跳转类型
        mIsGoingType = getArguments().getBoolean("go_to_type", false);

        mScanView.setScanMode(2);//扫码类型
        // Restricts decoding to QR codes only.
        mScanView.setBarcodeFormat(BarcodeFormats.QR_CODE);//扫码码制
        mScanView.onFlashLightClick();

        //扫描区域渐变颜色
        List<Integer> colorList = Arrays.asList(
                getResources().getColor(R.color.mbrush_5cae6f),
                getResources().getColor(R.color.mbrush_12ae4c),
                getResources().getColor(R.color.mbrush_02ae39)
        );
        ScanBoxView scanBoxView = mScanView.getScanBox();
        scanBoxView.setMaskColor(getResources().getColor(R.color.main_color));
        scanBoxView.setCornerColor(getResources().getColor(R.color.main_color));
        scanBoxView.setBorderColor(getResources().getColor(R.color.main_color));
        // The scan box is 275 dp in both dimensions, converted to pixels for the current display
        // density.
        scanBoxView.setBorderSize(AppHelper.dpToPx(mActivity, (float) 275), AppHelper.dpToPx(mActivity, (float) 275));
        scanBoxView.setScanLineColor(colorList);
        scanBoxView.invisibleFlashLightIcon();
        scanBoxView.setScanNoticeText("");
        //关闭CV检测
        BarcodeReader.getInstance().enableCVDetect(false);
    }

    /**
     * Logs an analytics event chosen by mIsGoingType, then shows the code-entry dialog in a popup
     * that neither an outside touch nor the back key dismisses, so the user leaves it by closing
     * it or by a successful add.
     */
    private void alertInput() {
        if (mIsGoingType) {
            AnalyticsTracker.getInstance().trackEvent(FlutterBoost.instance().currentActivity(), "c1_lj_tianjia", "C1_连接_设备码添加设备");
        } else {
            AnalyticsTracker.getInstance().trackEvent(getContext(), "c1_sb_shebeima", "C1_设备管理_设备码添加设备");
        }
        C1InputDeviceNumberDialog c1InputDeviceNumberDialog = new C1InputDeviceNumberDialog(getContext());
        c1InputDeviceNumberDialog.setOnAddClickListener(new C1InputDeviceNumberDialog.OnAddClickListener() {
            @Override
            public void onCloseClick() {
                // Closing the dialog moves the highlight back to the scan tab.
                lvScan.performClick();
            }

            @Override
            public void onItemClick(String result) {
                // Input is trimmed and must be exactly four characters; anything else is ignored
                // with no message and the dialog stays open. The code then gets a prefix chosen by
                // ApiUrls.testEnv before upDataDev validates it.
                result = result.trim();
                if (TextUtils.isEmpty(result)) {
                    return;
                } else if (result.trim().length() != 4) {
                    return;
                }
                if (upDataDev((ApiUrls.testEnv ? "MBrush-" : "http://dc1.device.example?") + result)) {
                    if (c1InputDeviceNumberDialog != null) {
                        c1InputDeviceNumberDialog.dismiss();
                    }
                    // After one second, closes Device6Activity through the activity stack, posts
                    // the home event and finishes the hosting activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityStack.getInstance().finishActivity(Device6Activity.class);
                            IEventBus.post(new EventBusEntity("EVENT_SHOW_C1_HOME"));
                            mActivity.finish();
                        }
                    }, 1000);

                }
            }
        });
        PopupBuilder.Builder popupBuilder = new PopupBuilder.Builder(getContext());
        popupBuilder.setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                //弹窗背景阴影设置
                .setHasShadowBg(false)
                .setAutoDismiss(true);
        popupBuilder.asCustom(c1InputDeviceNumberDialog).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than Device6Activity.
        mActivity = (Device6Activity) getActivity();

    }

    @Override
    public void onDestroy() {
        // Stops scanning before the scanner view releases its resources.
        IEventBus.unRegister(this);
        mScanView.stopScan();
        mScanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        isFirst = false;
        // Only opens the camera here; startScan is not called in this method.
        mScanView.openCamera();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.mVisible = isVisible;
        // Returns early while isFirst is still set, so the camera is not opened from this path
        // before the first-visible callback has run.
        if (isVisible) {
            if (isFirst) {
                return;
            }
            mScanView.openCamera();
            mScanView.startScan();
        } else {
            mScanView.stopScan();
            mScanView.closeCamera();
        }
    }

    @Override
    public void onScanSuccess(String result, BarcodeFormats barcodeFormat) {
        // Vibrates for 200 ms before the decoded text is handled.
        vibrate();
        dealScanResult(getActivity(), result);
    }

    @Override
    public void onOpenCameraError() {
        Logger2.debug("onOpenCameraError", "onOpenCameraError");
    }

    private void vibrate() {
        ((Vibrator) mActivity.getSystemService(getContext().VIBRATOR_SERVICE)).vibrate(200);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera on every pause whatever the visibility; onResume restores it only if
        // the page was visible.
        mScanView.stopScan();
        mScanView.closeCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            return;
        }
        if (mVisible) {
            Logger2.debug("打开摄像头");
            mScanView.openCamera();
            mScanView.startScan();
        }
    }

    /**
     * Runs on the UI thread. Only machine type 4 is handled. For any other type the result is
     * dropped and scanning is not restarted. After a failure, scanning restarts after 1000 ms.
     */
    private void dealScanResult(Activity activity, final String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppHelper.getMachineType(mActivity) == 4) {
                    if (!TextUtils.isEmpty(result)) {
                        // On success the scanner is left stopped, and after one second
                        // Device6Activity is closed and the home event posted; unlike the
                        // manual-entry path, mActivity is not finished here.
                        if (upDataDev(result)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityStack.getInstance().finishActivity(Device6Activity.class);
                                    IEventBus.post(new EventBusEntity("EVENT_SHOW_C1_HOME"));
                                }
                            }, 1000);
                        } else {
                            //都是失败页 直接拉起二维码扫码
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mScanView.startScan();
                                }
                            }, 1000);
                        }
                    } else {
                        // An empty decoded string shows the wrong-model toast and retries after
                        // the same one-second delay as a failed add.
                        showToast("当前选择的机型为迷你彩喷机，请扫描对应机型的二维码");
                        //都是失败页 直接拉起二维码扫码
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScanView.startScan();
                            }
                        }, 1000);

                    }

                }
            }
        });

    }

    /**
     * Returns true only when the record was appended. Example: text host?AB12, where host contains
     * the marker checked below, splits to [host, AB12]; the second part has length 4, so the SSID
     * becomes WelveVio_C1_AB12. Text ending in ? splits to a single part, because split drops
     * trailing empty strings, and is rejected; any further ? sections after the code are ignored.
     */
    public Boolean upDataDev(String resultDevData) {
        C1DevInfo c1DevInfo = new C1DevInfo();
        //强行加入密码
        c1DevInfo.setBssid("");
        // Every record gets an empty BSSID and this fixed password, whatever was scanned.
        c1DevInfo.setPwd("12345678");
        //预校验: 内容须为 主机?四位设备码
        if (TextUtils.isEmpty(resultDevData) || !resultDevData.contains("?")) {
            showToast("当前选择的机型为迷你彩喷机，请扫描对应机型的二维码");
            return false;
        } else {
            String[] deviceInfoList = resultDevData.split("\\?");
            if (deviceInfoList.length < 2) {
                showToast("当前选择的机型为迷你彩喷机，请扫描对应机型的二维码");
                return false;
            } else {
                if (deviceInfoList[0].contains("dc1.device.example") && deviceInfoList[1].length() == 4) {
                    c1DevInfo.setSsid("WelveVio_C1_" + deviceInfoList[1]);
                } else {
                    showToast("当前选择的机型为迷你彩喷机，请扫描对应机型的二维码");
                    return false;
                }
            }

        }
        // The stored value is a JSON array of C1DevInfo; an empty or absent string starts a new
        // one-element list.
        String c1DevInfoJson = PreferenceStore.getString(getContext(), "Scan_add_c1_device");
        //一次都没有添加下
        if (TextUtils.isEmpty(c1DevInfoJson)) {
            List<C1DevInfo> c1DevInfoList = new ArrayList<>();
            c1DevInfoList.add(c1DevInfo);
            PreferenceStore.putString2(getContext(), "Scan_add_c1_device", JsonUtils.toJson(c1DevInfoList));
            if (mIsGoingType) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("wifiList", new Gson().toJson(c1DevInfoList));
                FlutterBoost.instance().sendEventToFlutter("c1AddDriverResult", params);
                AnalyticsTracker.getInstance().trackEvent(FlutterBoost.instance().currentActivity(), "c1_lj_tianjia", "C1_连接_添加设备");
            }
            showToast("添加成功！马上去编辑打印吧～");
            return true;
        } else {
            List<C1DevInfo> c1DevInfoList = JsonUtils.parseList(c1DevInfoJson, C1DevInfo.class);
            boolean isContains = false;
            for (int i = 0; i < c1DevInfoList.size(); i++) {
                // Duplicates are matched by SSID only, so the same four-character code cannot be
                // added twice; a duplicate returns false with its own toast and leaves the stored
                // list unchanged.
                if (c1DevInfoList.get(i).getSsid().equals(c1DevInfo.getSsid())) {
                    isContains = true;
                    break;
                }
            }
            if (isContains) {
                showToast("设备已存在");
                return false;
            } else {
                c1DevInfoList.add(c1DevInfo);
                // Rewrites the whole list under the same key rather than storing the new record
                // alone.
                PreferenceStore.putString2(getContext(), "Scan_add_c1_device", JsonUtils.toJson(c1DevInfoList));
                if (mIsGoingType) {
                    HashMap<String, Object> params = new HashMap<>();
                    // The Flutter event carries the full stored list, not just the record that was
                    // added.
                    params.put("wifiList", new Gson().toJson(c1DevInfoList));
                    FlutterBoost.instance().sendEventToFlutter("c1AddDriverResult", params);
                    AnalyticsTracker.getInstance().trackEvent(FlutterBoost.instance().currentActivity(), "c1_lj_tianjia", "C1_连接_添加设备");
                }
                showToast("添加成功！马上去编辑打印吧～");
                return true;
            }
        }
    }
}
