/*
 * Runs a QR scanning screen that reads a device code from the live camera or from one picked
 * image, checks the code's shape, and binds the device through YinJiYunApiClient. A code from
 * either source reaches onDealDecode, which vibrates, stops the camera and shows a popup asking
 * for a type. The chosen type goes to bindDevice; on success, getDeviceDetails follows, and its
 * callback posts an event-bus message chosen by device status and then closes the screen. On
 * rejection or failure the screen shows a toast and restarts the camera and spotting so the user
 * can scan again. The camera starts only from permission callbacks and result handlers.
 */
package com.talralio.apartmentsabc.activity.box;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomBoxAddDevicePopup;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.QrDecoder;

public class BoxScanActivity
    extends MyActivity
    implements QRCodeView.Delegate,
        IYinJiYunApi {

    /**
     * Title bar that initView pushes below the status bar, because the bar is drawn transparent
     * over the content.
     */
    @BindView(R.id.title_view)
    RelativeLayout mTitleView;
    @BindView(R.id.mQRCodeView)
    ZXingView mQRCodeView;

    /**
     * Binding returned by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Created in initData; bindDevice and getDeviceDetails are passed this activity, so their
     * results arrive through this class's callback methods.
     */
    private YinJiYunApiClient mBoxApi;

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_scan;
    }

    @Override
    public void initData() {
        mBoxApi = new YinJiYunApiClient(this);
    }

    @Override
    public void initListener() {
        mQRCodeView.setDelegate(this);
        // Camera and spotting start only when the permission request with code 10 reports true;
        // otherwise the preview stays off.
        PermissionRequester.getInstance().request(this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    mQRCodeView.startCamera();
                    mQRCodeView.startSpotAndShowRect();
                }
            }
        });
    }

    @Override
    public void initView() {
        // Binding must come before the margin change below, which reads mTitleView.
        mUnbinder = ButterKnife.bind(this);
        // A transparent status bar that is not fitted lets the scanner preview extend under the
        // bar.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();

        //获取状态栏高度
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        // The top margin equals the status bar height, so a 24px bar gives the title a 24px offset
        // and keeps it below the bar.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 are handled; any other result is passed to super and
        // otherwise ignored.
        if (requestCode == 188) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                // An empty selection does nothing further.
                if (selectList.size() > 0) {
                    String androidQTo = selectList.get(0).getRealPath();
                    // Prefers the real path and falls back to getPath when the real path is empty.
                    String compressPath = TextUtils.isEmpty(androidQTo) ? selectList.get(0).getPath() : androidQTo;
                    // Exceptions thrown while starting the decode are printed and swallowed.
                    try {
                        decode(compressPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A cancelled or empty result restarts the camera and spotting instead of
                // decoding.
                mQRCodeView.startCamera();
                mQRCodeView.startSpotAndShowRect();
            }
        }
    }

    @Override
    public void onBindDeviceCallback(int code, String deviceSn, int deviceType, String message) {
        // Code 1 counts as success and is followed by a details lookup for the same serial and
        // type, with loading left visible. Any other code hides loading and, if the view is still
        // bound, restarts scanning. The message is toasted in both cases.
        if (code == 1) {
            mBoxApi.getDeviceDetails(deviceSn, deviceType, this);
        } else {
            if (mQRCodeView != null) {
                mQRCodeView.startCamera();
                mQRCodeView.startSpot();
            }
            disLoading();
        }
        showToast(message);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mQRCodeView.getScanBoxView().getTipText();
        // With no tip text there is nothing to extend or trim, so the state is left as it is.
        if (TextUtils.isEmpty(tipText)) {
            return;
        }
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check stops the suffix from being appended again on each repeated dark
            // report.
            if (!tipText.contains(ambientBrightnessTip)) {
                mQRCodeView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the suffix's index restores the text that was there before, e.g.
                // "Scan" plus the suffix becomes "Scan".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mQRCodeView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scanner view is destroyed before unbind, because unbind sets mQRCodeView to null.
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onErrorCallback(String str) {
        disLoading();
        showToast(str);
        // After an API error, scanning resumes only if the permission request with code 10 reports
        // true, as in initListener.
        PermissionRequester.getInstance().request(this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                if (aBoolean) {
                    //扫描失败后重新扫描
                    if (mQRCodeView != null) {
                        mQRCodeView.startCamera();
                        mQRCodeView.startSpot();
                    }
                }
            }
        });
    }

    @Override
    public void onGetDeviceDetailsCallback(String deviceId, int deviceType, GetDeviceDetailsEntity entity) {
        // A null entity or null devices hides loading and, if the view is still bound, toasts and
        // restarts scanning without closing the screen.
        if (entity != null) {
            GetDeviceDetailsEntity.DevicesBean devices = entity.getDevices();
            if (devices == null) {
                disLoading();
                if (mQRCodeView != null) {
                    showToast("暂无该设备信息");
                    mQRCodeView.startCamera();
                    mQRCodeView.startSpot();
                }
                return;
            }
            int deviceStatus = devices.getDevice_status();
            // Status 2 posts sticky event 10077 with no payload, status 1 posts 10079 with the id
            // and type, and any other status posts 10078; every branch then finishes the activity.
            if (deviceStatus == 2) {
                IEventBus.postSticky(10077);
            } else if (deviceStatus == 1){
                IEventBus.post(new MessageEvent(10079, deviceId, deviceType));
            } else {
                IEventBus.post(new MessageEvent(10078, deviceId, deviceType));
            }
            finish();
        } else {
            disLoading();
            if (mQRCodeView != null) {
                showToast("暂无该设备信息");
                mQRCodeView.startCamera();
                mQRCodeView.startSpot();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onScanQRCodeSuccess(String scanResult) {
        Logger2.debug("result = " + scanResult);
        // Recognition stops before the result is handled, so no further results arrive meanwhile;
        // an empty result restarts the camera and spotting.
        mQRCodeView.stopSpot();
        if (!TextUtils.isEmpty(scanResult)) {
            onDealDecode(scanResult);
        } else {
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onStop() {
        // The camera is stopped before super.onStop whenever the screen leaves view; onResume does
        // not restart it, since restarts happen in the permission callbacks and result handlers.
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @OnClick({
            R.id.backClick,
            R.id.albumClick
    })
    public void onViewClick(View view) {
        // Repeated fast taps are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.backClick:
                finish();
                break;

            case R.id.albumClick:
                // The album opens only if the permission request with code 2 reports true; the
                // picked image comes back through onActivityResult.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureSelectorHelper.getInstance().startSingleMedia(BoxScanActivity.this, false, false);
                        }
                    }
                });
                break;
        }
    }

    /**
     * The file is decoded on an AsyncTask background thread, and onPostExecute runs on the main
     * thread, so the UI calls and onDealDecode happen there. An empty result toasts and restarts
     * scanning.
     */
    private void decode(final String path) {
        new AsyncTask<Void, Void, String>() {

            @Override
            public String doInBackground(Void... params) {
                return QrDecoder.decodePath(path);
            }

            @Override
            public void onPostExecute(String result) {
                if (TextUtils.isEmpty(result)) {
                    showToast("识别二维码失败");
                    mQRCodeView.startCamera();
                    mQRCodeView.startSpot();
                } else {
                    onDealDecode(result);
                }
            }
        }.execute();
    }

    /**
     * Starts this screen from the given Context with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BoxScanActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sorts the code by shape. Sixteen characters starting with "8" and ending with "H" opens the
     * add-device popup in mode 1, and this test runs first. A 16-character code containing "PG2",
     * or any 33-character code ending in "H", opens it in mode 2; since && binds tighter than ||,
     * the length-33 test stands apart from the PG2 test. Anything else hides loading, toasts and
     * restarts scanning.
     */
    private void onDealDecode(String result) {
        // Loading is shown here and hidden either in the popup's beforeShow or in the rejection
        // branch.
        showLoading(false);
        Logger2.debug("result = " + result);
        if (result.length() == 16
            && result.startsWith("8")
            && result.endsWith("H")) {
            vibrate();
            // The camera stays stopped while the popup is up; the popup's beforeDismiss restarts
            // it and spotting when the popup closes.
            mQRCodeView.stopCamera();
            CustomBoxAddDevicePopup popup = new CustomBoxAddDevicePopup(this, 1, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(Integer integer) {
                    // The type chosen in the popup is sent with the scanned string to bindDevice,
                    // whose answer arrives in onBindDeviceCallback.
                    int type = integer;
                    showLoading(false);
                    mBoxApi.bindDevice(result, type, BoxScanActivity.this);
                }
            });
            // Touches outside the popup do not dismiss it, so it closes only through its own
            // controls.
            new PopupBuilder.Builder(this)
                    .setDismissOnTouchOutside(false)
                    .setHasShadowBg(false)
                    .setHasStatusBar(false)
                    .setPopupDismissListener(new PopupDismissListener() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            disLoading();
                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);
                            mQRCodeView.startCamera();
                            mQRCodeView.startSpot();
                        }
                    })
                    .asCustom(popup)
                    .show();
        } else if ((result.contains("PG2")
            && result.length() == 16)
            || result.length() == 33
            && result.endsWith("H")){
            vibrate();
            mQRCodeView.stopCamera();
            // Same flow as the branch above, but the popup is opened in mode 2.
            CustomBoxAddDevicePopup popup = new CustomBoxAddDevicePopup(this, 2, new OnCustomItemClickListener<Integer>() {
                @Override
                public void onCustomItemClick(Integer integer) {
                    int type = integer;
                    showLoading(false);
                    mBoxApi.bindDevice(result, type, BoxScanActivity.this);
                }
            });
            new PopupBuilder.Builder(this)
                    .setDismissOnTouchOutside(false)
                    .setHasShadowBg(false)
                    .setHasStatusBar(false)
                    .setPopupDismissListener(new PopupDismissListener() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            disLoading();
                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                            super.beforeDismiss(popupView);
                            mQRCodeView.startCamera();
                            mQRCodeView.startSpot();
                        }
                    })
                    .asCustom(popup)
                    .show();
        } else {
            disLoading();
            showToast("请扫描正确的设备二维码");
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for an accepted code.
        vibrator.vibrate(200);
    }
}
