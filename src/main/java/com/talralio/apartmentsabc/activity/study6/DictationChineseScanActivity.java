/*
 * Runs a QR-code scanner and hands a recognised answer code to the Flutter side. initView sets the
 * title-bar inset and the ScanView's mode, format and scan-box look. Every onResume requests
 * camera permission and, when granted, restarts scanning, while onPause stops scanning and closes
 * the camera. A successful scan vibrates, then dealScanResult either strips the expected URL
 * prefix and sends the rest to Flutter before finishing, or shows a hint and restarts the scan
 * after 800 ms. A camera-open failure or the back button closes the screen.
 */
package com.talralio.apartmentsabc.activity.study6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import unnamed.ClickUtils;

public class DictationChineseScanActivity extends MyActivity implements ScanListener {

    @BindView(R.id.title_bar)
    FrameLayout mTitleView;
    @BindView(R.id.scan_view)
    ScanView mScanView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_dictation_chinese_scan;
    }

    @Override
    public void initView() {
        // Binding must come first: mTitleView and mScanView stay null until ButterKnife fills
        // them, and every following line uses them.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorBackground)
                .init();
        int statusBarHeight1 = ScreenUtils.getStatusBarHeight(DictationChineseScanActivity.this);
        // The cast assumes the title bar sits in a RelativeLayout, otherwise it throws
        // ClassCastException; with fitsSystemWindows off, a top margin equal to the status-bar
        // height keeps the title below the status bar.
        ViewGroup.MarginLayoutParams lp = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        lp.setMargins(0, statusBarHeight1, 0, 0);
        mTitleView.setLayoutParams(lp);

        BarCodeUtil.setDebug(false);
        // 设置扫描模式
        mScanView.setScanMode(2);
        // 只识别二维码
        mScanView.setBarcodeFormat(BarcodeFormats.QR_CODE);
        mScanView.onFlashLightClick();
        List<Integer> scanLineColor = Arrays.asList(
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.yellow),
                getResources().getColor(R.color.white));
        ScanBoxView scanBox = mScanView.getScanBox();
        scanBox.setMaskColor(getResources().getColor(R.color.colorBackground));
        scanBox.setCornerColor(getResources().getColor(R.color.colorBackground));
        scanBox.setBorderColor(getResources().getColor(R.color.colorBackground));
        // The scan box is a 275 dp square, converted to pixels for this screen.
        scanBox.setBorderSize(AppHelper.dpToPx(this, 275), AppHelper.dpToPx(this, 275));
        scanBox.setScanLineColor(scanLineColor);
        scanBox.invisibleFlashLightIcon();
        scanBox.setScanNoticeText("将二维码放入框内，自动扫描");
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
    public void onPause() {
        super.onPause();
        mScanView.stopScan();
        // Closing the camera here means each return to the screen has to reopen it, which onResume
        // does through the permission request.
        mScanView.closeCamera();
        Logger2.d("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 申请相机权限
        PermissionRequester.getInstance().request(DictationChineseScanActivity.this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean result) {
                // The permission request runs on every resume with request code 10; scanning
                // restarts only when the callback reports true, so a denial leaves the camera
                // closed.
                if (result) {
                    openScan();
                }
            }
        });
    }

    public void openScan() {
        // 打开Camera
        try {
            // Scanning is stopped before it is started, so each resume begins a fresh scan; any
            // exception is printed and swallowed, leaving the screen open without scanning.
            mScanView.stopScan();
            mScanView.startScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onScanSuccess(String result, BarcodeFormats formats) {
        Logger2.d("result = " + result);
        // Vibrates for 200 ms as feedback; the lint suppression covers the vibrate permission
        // check.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                postScanResult(DictationChineseScanActivity.this, result);
            }
        });
    }


    private void dealScanResult(String result) {
        // The check uses contains, so the prefix may appear anywhere in the text. Any other text
        // restarts scanning after 800 ms through a Handler created on the current thread, which
        // must have a Looper.
        if (TextUtils.isEmpty(result) || !result.contains("https://qr.example/ai/mhz.html?c=")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanView.startScan();
                }
            }, 800L);
            ToastUtils.show("请扫描正确格式的二维码");
        } else {
            Map<String, Object> map = new HashMap<>();
            // replace removes every occurrence of the prefix: the prefix followed by abc123 gives
            // abc123, and xyz followed by the prefix and 42 gives xyz42.
            String replace = result.replace("https://qr.example/ai/mhz.html?c=", "");
            Logger2.d("replace = " + replace);
            map.put("ids", replace);
            // The remaining code goes to Flutter under event cpbAnswerResult with key ids, then
            // the scanner closes.
            FlutterBoost.instance().sendEventToFlutter("cpbAnswerResult", map);
            finish();
        }
    }

    /**
     * Static entry point that lets the Runnable in onScanSuccess reach the private dealScanResult.
     */
    public static void postScanResult(DictationChineseScanActivity activity, String scanResult) {
        activity.dealScanResult(scanResult);
    }

    @Override
    public void onOpenCameraError() {
        Logger2.d("onOpenCameraError", "onOpenCameraError");
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.d("onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mScanView.stopScan();
        mScanView.onDestroy();
        Logger2.d("onDestroy");
    }

    @OnClick({R.id.btn_back})
    public void onViewClick(View view) {
        // Taps that ClickUtils.isFastClick judges too quick are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * The intent carries no extras; all setup happens inside the activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DictationChineseScanActivity.class);
        context.startActivity(intent);
    }
}
