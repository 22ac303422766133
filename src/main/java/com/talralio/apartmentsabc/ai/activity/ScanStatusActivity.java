/*
 * Scans a code either live through the ZXingView camera or from an image picked in the gallery,
 * and turns its text into a student id that opens ScanSubmittedAuthActivity. Both paths run the
 * same checks. Empty text gives a not-found toast. Text that, after Base64Util2.decode, lacks
 * studentId or fails JSON parsing gives an invalid-code toast. A good id opens the next screen and
 * finishes this one. The camera starts in onResume only after the camera permission callback
 * reports true, and it stops in onStop. mFlashType holds the torch state for both the flash button
 * and the album button.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Util2;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.QrDecoder;

/**
 * 扫一扫
 */
public class ScanStatusActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * These view fields are filled by ButterKnife.bind in initView through
     * ScanStatusActivity_ViewBinding. They are null before that call and are set back to null by
     * unbind in onDestroy.
     */
    @BindView(2131362958)
    ImageView mImgClose;
    @BindView(2131363019)
    ImageView mImgFlash;
    @BindView(2131362890)
    ImageView mImgAlbum;
    @BindView(2131368820)
    ZXingView mZXingView;
    /**
     * The same code is used for the gallery permission request and for the image pick, and
     * onActivityResult handles only this request code.
     */
    private static final int GALLERY_REQUEST_CODE = 2;

    private Unbinder unbinder;
    /**
     * switchFlash decides what to do from this field, not from the camera, so the field must
     * change whenever the torch changes. The instance initializer below sets it to OFF.
     */
    private FlashType mFlashType;

    {
        mFlashType = FlashType.OFF;
    }

    /**
     * The intent carries no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ScanStatusActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        mImgFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFlash();
            }
        });
        mImgAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the torch off through switchFlash keeps mFlashType and the flash icon in
                // step before the gallery opens.
                if (mFlashType == FlashType.TORCH) {
                    switchFlash();
                }
                // The image picker opens only when the permission callback reports true. A denial
                // does nothing.
                PermissionRequester.getInstance().request(ScanStatusActivity.this, GALLERY_REQUEST_CODE, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean result) {
                        if (result) {
                            AppHelper.pickImage(ScanStatusActivity.this, GALLERY_REQUEST_CODE);
                        }
                    }
                }, PermissionConstants.GALLERY);
            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        int size = (int) getResources().getDimension(R.dimen._44dp);
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(size, size);
        int margin = (int) getResources().getDimension(R.dimen._40dp);
        // The close button gets a 40dp left margin and a top margin of the status bar height plus
        // 26dp, truncated to int after the sum. For example, a 72 px status bar plus 26dp
        // resolving to 78 px gives a top margin of 150 px.
        imgLayoutParams.setMargins(
                margin,
                (int) (statusHeight + getResources().getDimension(R.dimen._26dp)),
                0,
                0
        );
        mImgClose.setLayoutParams(imgLayoutParams);
        // This activity then receives scan results, brightness changes and camera-open errors.
        mZXingView.setDelegate(this);
    }

    @Override
    public int setLayoutId() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 1.0f)
                .init();
        return 2131558793;
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The phone vibrates for 200 ms on every scan callback, including callbacks with empty
        // text.
        vibrator.vibrate(200);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers the case where unbind has already cleared the field.
        if (mZXingView != null) {
            mZXingView.stopCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick leaves the camera as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    if (data == null) break;
                    if (mZXingView != null) {
                        // Live detection is restarted here, while the picked image is decoded
                        // separately from its file path.
                        mZXingView.startSpotAndShowRect();
                    }
                    // The path is resolved on the main thread before the task starts. It is null
                    // when the content row has no DATA column.
                    final String picturePath = getRealPathFromURI(data.getData());
                    // QrDecoder.decode runs on a background thread. onPostExecute then runs on the
                    // main thread, where it shows toasts or opens the next screen.
                    new AsyncTask<Void, Void, String>() {

                        @Override
                        public String doInBackground(Void... params) {
                            return QrDecoder.decode(picturePath);
                        }

                        @Override
                        public void onPostExecute(String str) {
                            // Empty text means no code was found in the image. The contains check
                            // only looks for the key's text, so a payload that passes it and then
                            // fails the JSON parse below is refused there.
                            if (TextUtils.isEmpty(str)) {
                                showToast("未发现二维码");
                            } else {
                                String result = Base64Util2.decode(str);
                                if (TextUtils.isEmpty(result) || !result.contains("studentId")) {
                                    showToast("无效的二维码");
                                } else {
                                    String studentId = "";
                                    try {
                                        // getString also throws when studentId is not a top-level
                                        // key. For example, text that contains the word only
                                        // inside another value passes the contains check but fails
                                        // here.
                                        studentId = (new JSONObject(result)).getString("studentId");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showToast("无效的二维码");
                                        return;
                                    }
                                    // Only the id is passed on. Finishing takes the scanner off
                                    // the back stack.
                                    ScanSubmittedAuthActivity.newInstance(ScanStatusActivity.this, studentId);
                                    finish();
                                }
                            }
                        }
                    }.execute();
                    break;
            }
        }
    }

    /**
     * Queries the content resolver and reads the DATA column of the first row. If the query throws
     * or returns null, it falls back to the Uri's own path. It returns null when there is no row
     * or no such column.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentURI, null, null, null, null);
        } catch (Throwable thr) {
            thr.printStackTrace();

        }
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            cursor.close();
            return path;
        }
    }

    /**
     * Applies the same checks as the gallery handler, but every failure calls startSpot so live
     * detection resumes. stopSpot runs before parsing, and detection is restarted only if parsing
     * fails.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        if (TextUtils.isEmpty(result)) {
            mZXingView.startSpot();
            showToast("未发现二维码");
        } else {
            String str = Base64Util2.decode(result);
            if (TextUtils.isEmpty(str) || !str.contains("studentId")) {
                mZXingView.startSpot();
                showToast("无效的二维码");
            } else {
                String studentId = "";
                try {
                    mZXingView.stopSpot();
                    studentId = (new JSONObject(str)).getString("studentId");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mZXingView.startSpot();
                    showToast("无效的二维码");
                    return;
                }
                ScanSubmittedAuthActivity.newInstance(this, studentId);
                finish();
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean dark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The hint is appended at most once and removed by cutting the text at the hint's first
        // index. For example, "Align code" becomes "Align code" plus the hint when dark and goes
        // back to "Align code" when bright.
        if (dark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The error is only logged; the user sees no message.
        Logger2.d("打开相机出错");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is destroyed before unbind runs, because unbind sets mZXingView to null.
        if (mZXingView != null) {
            mZXingView.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is requested on every resume with request code 10. Since onStop stops the
        // camera, each return to the screen starts the camera and spotting again, but only when
        // the callback reports true.
        PermissionRequester.getInstance().request(this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean result) {
                if (result) {
                    if (mZXingView != null) {
                        mZXingView.startCamera();
                        mZXingView.startSpotAndShowRect();
                    }
                }
            }
        }, PermissionConstants.CAMERA);
    }

    private void switchFlash() {
        // AUTO and OFF both switch to TORCH. Any other state, TORCH included, turns the light off
        // and records OFF. The icon is then chosen from the new state.
        if (mFlashType == FlashType.AUTO || mFlashType == FlashType.OFF) {
            mFlashType = FlashType.TORCH;
            mZXingView.openFlashlight();
        } else {
            mZXingView.closeFlashlight();
            mFlashType = FlashType.OFF;
        }
        mImgFlash.setImageResource(mFlashType == FlashType.TORCH ? 2131691350 : 2131691351);
    }
}
