/*
 * Shows a full-screen QR scanner and delivers a scanned text to the rest of the app over EventBus
 * rather than as an activity result. The screen ends once a result is accepted. initView lays out
 * the screen under a transparent status bar and asks for camera permission. Only when permission
 * is granted does it attach this activity as the scan delegate and start the camera and
 * recognition. Until then no scan callbacks arrive. A rejected result restarts recognition. An
 * accepted one stops the camera, posts "event_web_qrcode_result" and closes the screen.
 */
package com.talralio.apartmentsabc.views.web;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.ViewMarginUtil;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;

public class WebQRScanActivity extends MyActivity implements View.OnClickListener, QRCodeView.Delegate{

    private static final int REQUEST_CODE_CAMERA = 999;

    /**
     * Static accessor the anonymous permission callback uses to reach the scanner view.
     */
    public static ZXingView getQRCodeView(WebQRScanActivity webQRScanActivity) {
        return webQRScanActivity.mQRCodeView;
    }

    private ZXingView mQRCodeView;


    /**
     * Starts the screen without a request code, so callers must subscribe to the EventBus event to
     * get the scan.
     */
    public static void launch(Context mContext) {
        Intent mIntent = new Intent(mContext, WebQRScanActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_web_qrscan;
    }

    @Override
    public void initView() {
        // Because the layout draws under the status bar, the top bar is pushed down by the
        // status-bar height below.
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init();
        RelativeLayout qr_top = findViewById(R.id.qr_top);
        int top = ScreenUtils.getStatusBarHeight(this);
        ViewMarginUtil.getInstance().setViewMargins(qr_top, 0,top,0,0);
        mQRCodeView = findViewById(R.id.zbarview);
        // If permission is refused, the scanner view stays idle and only the back button works.
        PermissionRequester.getInstance().requestPermissions(this,10,new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean outPut) {
                if(outPut){
                    if(getQRCodeView(WebQRScanActivity.this)!=null){
                        getQRCodeView(WebQRScanActivity.this).setDelegate(WebQRScanActivity.this);
                        getQRCodeView(WebQRScanActivity.this).startCamera();
                        getQRCodeView(WebQRScanActivity.this).startSpot();
                    }
                }
            }
        }, PermissionConstants.CAMERA);




    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null)
            vibrator.vibrate(100);
    }

    @Override
    public void initListener() {
        findViewById(R.id.id_iv_left).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Any error while stopping the camera is printed and swallowed so onStop always
            // reaches its end.
            mQRCodeView.stopCamera();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the scanner before the activity is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_iv_left) {
            finish();
        }

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Halts recognition while this result is handled; the rejected branch below restarts it.
        mQRCodeView.stopSpot();
        // An empty result, or one of length 16 or starting with "0", is ignored: scanning starts
        // again instead of closing the screen.
        if (TextUtils.isEmpty(result) || (result.length() == 16 )|| result.startsWith("0")) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        } else {
            vibrate();
            Logger2.d(result);
            // Stops the camera before posting so it is off before subscribers react and the screen
            // closes.
            mQRCodeView.stopCamera();
            EventBus.getDefault().post(new EventBusEntity("event_web_qrcode_result",result));
            finish();

        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // With no tip text there is nothing to extend or trim, so brightness changes are ignored.
        String tipText = mQRCodeView.getScanBoxView().getTipText();
        if (TextUtils.isEmpty(tipText)) {
            return;
        }
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps repeated dark callbacks from appending the warning more
            // than once.
            if (!tipText.contains(ambientBrightnessTip)) {
                mQRCodeView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the text at the warning's start, restoring the tip as it was before the
                // warning was appended.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mQRCodeView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
}
