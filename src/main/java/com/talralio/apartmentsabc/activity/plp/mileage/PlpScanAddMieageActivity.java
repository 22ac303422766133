/*
 * Full-screen scanner that reads a code either live from the camera or from an image picked in the
 * gallery, and opens PlpPaperMileageDetailsActivity with the decoded text when that text is
 * exactly 44 characters long. initView binds the views, creates the ServerApi and styles the scan
 * box, and initListener attaches this activity as the ScanListener and sets up the flash and album
 * buttons. onResume opens the camera and starts scanning once the permission request succeeds, and
 * onPause stops scanning and closes the camera. A live result stops the scanner, checks the
 * network and the text, and then either opens the details screen or restarts scanning after a
 * short delay. Gallery images are decoded in onActivityResult under the same length rule.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.plp.pop.CustomMileageRechargeStatusPopup;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.plp.PlpPaperMileageDetailsBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.util.ScreenUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import unnamed.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;

/**
 * 扫一扫添加里程
 */
public class PlpScanAddMieageActivity extends MyActivity implements ScanListener, IYinJiYunApi, OnCommonListener {

    /**
     * Request code shared by the permission requests and the gallery pick; onActivityResult
     * recognises the picked image by this value.
     */
    private static final int GALLERY_REQUEST_CODE = 2;

    @BindView(R.id.title_view)
    RelativeLayout mTitleView;

    @BindView(R.id.img_flash)
    ImageView mImgFlash;
    @BindView(R.id.img_album)
    ImageView mImgAlbum;

    @BindView(R.id.scanView)
    ScanView mScanView;

    @BindView(R.id.tv_mieage_address)
    TextView tvMieageAddress;
    /**
     * Three colours handed to the scan line as a gradient.
     */
    private List<Integer> scanColors;
    /**
     * Remembers whether the torch was turned on through switchFlash. Both the flash icon and the
     * album button read it, so the torch should only be toggled through switchFlash to keep them
     * in step.
     */
    boolean isOpenFlash;
    private ServerApi mApi;
    private Unbinder unbinder;
    private PlpPaperMileageDetailsBean mDetailsBean;

    /**
     * Last decoded text, written both by live scans and by gallery decoding.
     */
    private String result;

    @Override
    public int setLayoutId() {
        return R.layout.plp_scan_add_mieage_layout;
    }

    @Override
    public void initData() {

    }

    /**
     * Styles the scanner view. It dereferences mScanView and mTitleView, so it only works after
     * ButterKnife has bound them in initView.
     */
    private void initScanView() {
        ScreenUtil.setFullScreen(this);
        mScanView.setScanMode(2);
        mScanView.setBarcodeFormat();
        mScanView.onFlashLightClick();
        scanColors = Arrays.asList(new Integer[]{getResources().getColor(R.color.c0F8DF5), getResources().getColor(R.color.c025CA8), getResources().getColor(R.color.cCDDFF9)});  // 扫描颜色渐变的
        ScanBoxView scanBoxView = mScanView.getScanBox();

        //扫描框顶部偏移到标题栏下方
        mTitleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The title bar's size is only settled after layout, so this waits for the first
                // layout pass and removes itself at once, which applies the offset a single time.
                mTitleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int top = mTitleView.getLayoutParams().height;
                // The top offset is the title's layout-params height plus AppHelper.dpToPx of 100.
                scanBoxView.setBoxTopOffset(top+AppHelper.dpToPx(PlpScanAddMieageActivity.this,100));
            }
        });

        //modify the color of scan box view by code  自定义扫描框颜色
        scanBoxView.setMaskColor(getResources().getColor(R.color.white));
        scanBoxView.setBorderColor(getResources().getColor(R.color.white));
        scanBoxView.setCornerColor(getResources().getColor(R.color.white));
        // Square box, with both sides given by AppHelper.dpToPx of 275.
        scanBoxView.setBorderSize(AppHelper.dpToPx(this, 275), AppHelper.dpToPx(this, 275));
        scanBoxView.setScanLineColor(scanColors);
        // The scanner's own flash icon is hidden because mImgFlash drives the torch instead.
        scanBoxView.invisibleFlashLightIcon();
        scanBoxView.setScanNoticeText("");
        BarcodeReader.getInstance().enableCVDetect(true);
    }

    @Override
    public void initView() {
        // Binding must come first, because every view field used below is null until this returns.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init();
        //获取到状态栏高度
        ScreenUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        mApi = new ServerApi(this);
        initScanView();
    }

    /**
     * Starts the scanner screen without passing any extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PlpScanAddMieageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        mScanView.setScanListener(this);

        mImgFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开或关闭闪光灯
                switchFlash();
            }
        });
        mImgAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the torch off before the gallery is shown, and switchFlash keeps
                // isOpenFlash and the icon in step with it.
                if (isOpenFlash) {
                    switchFlash();
                }
                // The gallery opens only when the requester reports the permission as granted
                // through isOption.
                PermissionRequester.getInstance().request(PlpScanAddMieageActivity.this, GALLERY_REQUEST_CODE, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isOption) {
                        if (isOption) {
                            //打开相册
                            AppHelper.pickImage(PlpScanAddMieageActivity.this, GALLERY_REQUEST_CODE);
                        }
                    }
                });

            }
        });
    }

    //打开手电筒
    public void openFlashlight() {
        // The null check covers calls made after unbind has cleared mScanView.
        if (mScanView != null) {
            mScanView.openFlashlight();
        }
    }

    //关闭手电筒
    public void closeFlashlight() {
        if (mScanView != null) {
            mScanView.closeFlashlight();
        }
    }

    /**
     * 开关闪光灯
     */
    private void switchFlash() {
        // Flips the remembered state, drives the torch to match and updates the button icon, so
        // two calls in a row return to the starting state.
        if (!isOpenFlash) {
            isOpenFlash = true;
            openFlashlight();
        } else {
            isOpenFlash = false;
            closeFlashlight();
        }
        mImgFlash.setImageResource(isOpenFlash ? R.mipmap.btn_flash_open : R.mipmap.btn_flash_close);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera and scanning start on every resume, but only after the requester reports the
        // permission as granted. If it is refused, the preview stays closed.
        PermissionRequester.getInstance().request(this, GALLERY_REQUEST_CODE, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isOption) {
                if (isOption) {
                    mScanView.openCamera();
                    mScanView.startScan();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume reopens it.
        mScanView.stopScan();
        mScanView.closeCamera();
    }

    /**
     * 扫描成功的回调
     */
    @Override
    public void onScanSuccess(String results, BarcodeFormats barcodeFormats) {
        // Vibration happens at once on whatever thread the scanner calls back on. All work with
        // views, toasts and navigation is posted to the main thread below.
        vibrate();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the scanner first so that no further frames are decoded while this result
                // is handled.
                stopScan();
                result = results;
                Logger2.log("二维码信息：" + result + ",二维码长度：" + result.length());
                // Without a network the code is not processed: a toast is shown and scanning
                // resumes.
                if (!NetworkUtils.isNetworkAvailable(PlpScanAddMieageActivity.this)) {
                    ToastHelper.show(PlpScanAddMieageActivity.this, "手机网络异常，请稍后再试！");
                    startScan();
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    showToast("未发现二维码");
                    startScan();
                } else if (!TextUtils.isEmpty(result) && result.length() == 44) {
                    stopScan();
                    PlpPaperMileageDetailsActivity.newInstance(PlpScanAddMieageActivity.this, result);
                } else {
                    showToast("请扫描正确的里程码");
                    startScan();
                }
            }
        });
    }

    @Override
    public void onOpenCameraError() {
        Logger2.d("onOpenCameraError", "onOpenCameraError");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GALLERY_REQUEST_CODE && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // Resolves the picked content URI to a file path through the MediaStore DATA column,
            // because the decoding helper takes a path.
            String[] proj = {MediaStore.Images.Media.DATA};//将uri作转换
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                return;
            }
            int index = cursor.getColumnIndex(proj[0]);
            // 获取图片路径
            String img_path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            cursor.close();
            if (img_path == null) {
                return;
            }
            //解析二维码图片
            Bitmap bitmap = BitmapUtil.getDecodeAbleBitmap(img_path);
            // A null result means no code was found in the image.
            CodeResult codeResult = BarcodeReader.getInstance().read(bitmap);
            if (codeResult == null) {
                showToast("请扫描正确的里程码");
                return;
            }
            result = codeResult.getText();
            codeResult.getText();
            if (TextUtils.isEmpty(result)) {
                showToast("未发现二维码");
            } else if (!TextUtils.isEmpty(result) && result.length() == 44) {
                PlpPaperMileageDetailsActivity.newInstance(PlpScanAddMieageActivity.this,result);
            } else {
                showToast("请扫描正确的里程码");
            }
        }
    }

    @Override
    public void onDestroy() {
        // The scanner is stopped and destroyed before unbind runs, because unbind sets mScanView
        // to null.
        mScanView.stopScan();
        mScanView.onDestroy();
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles the back arrow and the address text. The address text opens
     * CustomMileageRechargeStatusPopup, constructed with 4, which can be dismissed by back or by
     * an outside tap and cannot be dragged.
     */
    @OnClick({R.id.img_back_arrow, R.id.tv_mieage_address})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_back_arrow:
                finish();
                break;
            case R.id.tv_mieage_address:
                CustomMileageRechargeStatusPopup popup = new CustomMileageRechargeStatusPopup(this, 4);
                new PopupBuilder.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(false).asCustom(popup).show();
                break;
        }
    }

    /**
     * 恢复扫码
     */
    private void startScan() {
        // Resumes after 500 ms instead of immediately. Any exception from the view, such as a null
        // mScanView once the screen has been unbound, is printed rather than crashing the delayed
        // task.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mScanView.startScan();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * 暂停扫码
     */
    private void stopScan() {
        // Catches exceptions so that a failure inside the view does not break the result handling
        // that calls this.
        try {
            mScanView.stopScan();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 开始震动
     */
    private void vibrate() {
        // Vibrates for 200 ms as feedback that a code was read.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // 震动200毫秒
        vibrator.vibrate(200);
    }
}
