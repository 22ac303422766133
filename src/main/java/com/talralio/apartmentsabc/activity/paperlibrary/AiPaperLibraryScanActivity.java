/*
 * Runs a QR-only camera scanning screen whose valid results are handed to the Flutter side.
 * initView configures the ScanView and the look of its scan box, and each onResume requests
 * permission with request code 10 and restarts scanning once it is granted. A result triggers a
 * vibration and is then checked on the UI thread: a result containing "d.html?c=" is sent to
 * Flutter through FlutterBoost and the screen finishes, anything else shows a toast and restarts
 * scanning one second later. onPause cancels pending restarts, stops scanning and closes the
 * camera; a camera open failure ends the screen.
 */
package com.talralio.apartmentsabc.activity.paperlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;

public class AiPaperLibraryScanActivity extends MyActivity implements ScanListener{

    @BindView(R.id.mScanView)
    ScanView mScanView;

    /**
     * Carries the delayed scan restarts; it uses the looper of the thread that constructs the
     * activity.
     */
    private final Handler mRestartHandler = new Handler();


    @Override
    public int setLayoutId() {
        return R.layout.activity_paperlibraryscan;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        BarCodeUtil.setDebug(false);
        mScanView.setScanMode(2);
        mScanView.setBarcodeFormat(BarcodeFormats.QR_CODE);
        mScanView.onFlashLightClick();
        //扫描线颜色
        List<Integer> rgb = Arrays.asList(  getResources().getColor(R.color.white_eeeeee), getResources().getColor(R.color.white_f5f5f5), getResources().getColor(R.color.white) );
        ScanBoxView scanBoxView = mScanView.getScanBox();
        // 扫描框遮罩层颜色
        scanBoxView.setMaskColor(getResources().getColor(R.color.white_ffffff));
        //扫描框边角颜色
        scanBoxView.setCornerColor(getResources().getColor(R.color.white_ffffff));
        scanBoxView.setBorderColor(getResources().getColor(R.color.white_ffffff));
        // The scan box border is 275 dp square, converted to pixels for the current screen.
        scanBoxView.setBorderSize(AppHelper.dpToPx(this, (float) 275), AppHelper.dpToPx(this, (float) 275));
        // 扫描线颜色
        scanBoxView.setScanLineColor(rgb);
        scanBoxView.invisibleFlashLightIcon();
        scanBoxView.setScanNoticeText("");
        BarcodeReader.getInstance().enableCVDetect(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mScanView.setScanListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //申请权限，获得授权后开始扫描
        PermissionRequester.getInstance().request(this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean aBoolean) {
                // Scanning starts only when permission is granted; if refused, the camera stays
                // idle. The request repeats on every resume.
                if (aBoolean) {
                    openScan();
                }
            }
        });

    }

    public void openScan() {
        // Stopping first resets a scan that is already running; exceptions are printed and
        // otherwise ignored.
        try {
            //重新开始扫描
            mScanView.stopScan();
            mScanView.startScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.d("onStop");
    }

    @Override
    public void onPause() {
        // Pending restarts are cancelled before the camera closes, so the one-second restart
        // cannot start scanning on a closed camera.
        super.onPause();
        // 停止扫描，并关闭相机
        mRestartHandler.removeCallbacksAndMessages(null);
        mScanView.stopScan();
        mScanView.closeCamera();
        Logger2.d("onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mScanView.stopScan();
        mScanView.onDestroy();
        Logger2.d("onDestroy");
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onScanSuccess(String result, BarcodeFormats barcodeFormats) {
        Logger2.d("result = " + result);

        // 震动提醒用户已经扫描到结果
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 ms vibration signals that a code was read.
        vibrator.vibrate(200);
        // The result is handled on the UI thread because handling it shows a toast, restarts the
        // scanner or finishes the activity.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dealScanResult(AiPaperLibraryScanActivity.this, result);
            }
        });
    }

    @Override
    public void onOpenCameraError() {
        // 相机不可用时退出扫码界面
        Logger2.d("onOpenCameraError", "onOpenCameraError");
        // Without a usable camera the screen closes instead of waiting.
        finish();
    }

    private void dealScanResult(Context context, String result) {
        // Only non-empty text containing "d.html?c=" counts as valid; for example "abc" fails and
        // a link containing "d.html?c=42" passes.
        if (TextUtils.isEmpty(result) || !result.contains("d.html?c=")) {
            // 格式不正确，1秒后重新开始扫描
            mRestartHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Restarts scanning 1000 ms after a rejected result; onPause removes this
                    // callback if it has not run.
                    mScanView.startScan();
                }
            }, 1000);

            ToastUtils.show("请扫描正确格式的二维码");
        } else {
            HashMap<String, Object> eventParams = new HashMap<String, Object>();
            eventParams.put("scanResult",result);
            // Sent as event "sendScanResult" with the raw text under key "scanResult", then the
            // screen closes.
            FlutterBoost.instance().sendEventToFlutter("sendScanResult",eventParams);
            finish();
        }

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AiPaperLibraryScanActivity.class));
    }
}
