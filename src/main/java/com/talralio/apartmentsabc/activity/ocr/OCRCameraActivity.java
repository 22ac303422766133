/*
 * Camera and album entry point for text recognition. A photo taken with CameraView or picked from
 * the album is shown in OCRCorpView for cropping, and the cropped file is compressed and sent to
 * OCRUtils. After a crop the flow runs onImageCrop, then getCount, then the server count query,
 * then onSearchCount, which uses accurate recognition when the count is positive and general
 * recognition otherwise. A non-empty result opens StickerActivity with the text and finishes this
 * screen; an empty one shows the error in a tip dialog. initData relies on initView having found
 * mCameraView and cropView and on initListener having created api.
 */
package com.talralio.apartmentsabc.activity.ocr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.v2.dialog.OneButtonTipDialog;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.listener.OnSearchCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.camera.CameraView;
import com.talralio.widget.camera.ICameraControl;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

public class OCRCameraActivity extends MyActivity implements OnSearchCountListener, View.OnClickListener, OCRCorpView.OnImageCropListener, CameraView.OnTakePictureCallback {

    /**
     * Cropped image file; set in onImageCrop and read in onSearchCount.
     */
    private File file;
    private ServerApi api;
    /**
     * Language code chosen in the crop view, passed unchanged to OCRUtils.
     */
    private String languageType;

    public CameraView mCameraView;

    private LinearLayout llCropView;
    private OCRCorpView cropView;
    private OneButtonTipDialog tipDialog;

    /**
     * Camera control cached in initData; setFlash checks it for null because it is unset until
     * then.
     */
    public ICameraControl iCamera;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_ocr_camera;
    }


    @Override
    public void initData() {
        // refreshPermission runs once unconditionally below, and again in the callback when the
        // permission request reports true.
        iCamera = mCameraView.getCameraControl();
        PermissionRequester.getInstance().requestPermission(this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean object) {
                if (object) {
                    mCameraView.getCameraControl().refreshPermission();
                }
            }
        });
        cropView.setOnImageCropListener(this);
        mCameraView.getCameraControl().refreshPermission();
        // api is created in initListener, so this line needs that method to have run first.
        api.recordModule("ocr");
        AnalyticsTracker.getInstance().trackPage(this, "ocr", "工具-文字识别");
    }

    @Override
    public void initListener() {
        api = new ServerApi(this);
        findViewById(R.id.mLlAlbum).setOnClickListener(this);
        findViewById(R.id.mIvCamera).setOnClickListener(this);
        findViewById(R.id.mIvFlash).setOnClickListener(this);
        findViewById(R.id.mToolbarback).setOnClickListener(this);

    }

    @Override
    public void initView() {
        llCropView = (LinearLayout) findViewById(R.id.mLlCropView);
        mCameraView = (CameraView) findViewById(R.id.mCameraView);
        cropView = (OCRCorpView) findViewById(R.id.mOCRCorpView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 188 is handled; every other result is ignored.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            if (data != null) {
                List<LocalMedia> list = PictureResultParser.parse(data);
                // Only the first picked item is used; its real path is preferred, and the plain
                // path is the fallback when the real path is empty.
                if (list.size() > 0) {
                    String path = list.get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = list.get(0).getPath();
                    }
                    // A decode failure is logged, and the crop view stays as it was.
                    try {
                        bitmap = ImageUtils.decodeBitmapFromPath(path);
                        cropView.setVisibility(View.VISIBLE);
                        cropView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLlAlbum://相册
                // The picker opens only when the permission request reports true.
                PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean object) {
                        if (object) {
                            PictureSelectorHelper.getInstance().startSingleMedia(OCRCameraActivity.this, false, false);
                        }
                    }
                });
                break;
            case R.id.mIvCamera: //拍照
                PermissionRequester.getInstance().requestPermission(this, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean object) {
                        if (object) {

                            // This activity is the callback, so the shot arrives in
                            // onPictureTaken.
                            mCameraView.takePicture(FileUtils3.shotCropFile(), OCRCameraActivity.this);
                        }
                    }
                });
                break;
            case R.id.mIvFlash://闪光灯
                setFlash();
                break;
            case R.id.mToolbarback://关闭
                onBackClick();
                break;
        }
    }


    @Override
    public void onImageCrop(String languageType, Uri uri) {
        try {
            // The loading indicator shown here is hidden after a successful recognition, or by the
            // tip dialog's button after a failure.
            showLoading(true);
            this.languageType = languageType;
            // Turns the file Uri into a File through java.net.URI; a malformed string is logged
            // and no count query is made.
            file = new File(new URI(uri.toString()));
            getCount();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is paused and the crop view is detached from llCropView; onResume attaches it
        // again.
        if (mCameraView != null) {
            mCameraView.pause();
        }
        if (cropView != null) {
            llCropView.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraView != null) {
            mCameraView.resume();
        }
        if (cropView != null) {
            // addView throws for a view that already has a parent, so the existing children are
            // cleared first.
            llCropView.removeAllViews();
            llCropView.addView(cropView);
        }
    }


    /**
     * Recreates api when it is missing, so this also works if called before initListener.
     */
    public void getCount() {
        if (api == null) {
            api = new ServerApi(this);
        }
        // This activity is the OnSearchCountListener, so the answer arrives in onSearchCount.
        api.getOCRCount(this);
    }


    @Override
    public void onSearchCount(int count) {
        // Nothing happens when the cropped file is missing.
        if (file != null && file.exists()) {
            // The compressed copy arrives as dstFile, and the branch uses the count from the outer
            // call. For example, a count of 3 leads to recognizeAccurate, while 0 or a negative
            // count leads to recognizeGeneral.
            LuBanCompressor.compressTo2048(this, file.getPath(), new OnLunBanLoadListener() {
                @Override
                public void onLunBanLoad(boolean isHas, File dstFile) {
                    if (count > 0) {
                        OCRUtils.recognizeAccurate(OCRCameraActivity.this, languageType, dstFile.getPath(), new OCRUtils.OnOCRResultListener() {

                            @Override
                            public void onOCRResult(int type, String errorTip, String result) {
                                // The result is handled inside runOnUiThread because it updates
                                // views and starts an activity, whichever thread the OCR callback
                                // comes on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty result counts as failure: errorTip is shown,
                                        // and loading is hidden only when the tip's button is
                                        // pressed.
                                        if (TextUtils.isEmpty(result)) {
                                            showTip(errorTip);
                                        } else {
                                            record(type);
                                            // On success the compressed file is deleted because
                                            // the text is all that is passed on.
                                            TempFileUtils.deleteRecursively(dstFile);
                                            // The key is built from this class's simple name, so
                                            // the stored font size applies to this screen's key
                                            // only.
                                            String key = SPKey.FONT_SIZE.getKey(OCRCameraActivity.class.getSimpleName());
                                            PreferenceStore.putInt(OCRCameraActivity.this, key, 17);

                                            Intent intent = new Intent(OCRCameraActivity.this, StickerActivity.class);
                                            intent.putExtra("ocr_text", result);
                                            // The text travels in the ocr_text extra, and
                                            // finishing this screen means going back from
                                            // StickerActivity does not return to the camera.
                                            startActivity(intent);
                                            finish();
                                            disLoading();
                                        }
                                    }
                                });

                            }
                        });
                    } else {
                        // Handled the same way as the accurate branch; only the OCRUtils method
                        // called differs.
                        OCRUtils.recognizeGeneral(OCRCameraActivity.this, languageType, dstFile.getPath(), new OCRUtils.OnOCRResultListener() {

                            @Override
                            public void onOCRResult(int type, String errorTip, String result) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (TextUtils.isEmpty(result)) {
                                            showTip(errorTip);
                                        } else {
                                            record(type);
                                            TempFileUtils.deleteRecursively(dstFile);
                                            String key = SPKey.FONT_SIZE.getKey(OCRCameraActivity.class.getSimpleName());
                                            PreferenceStore.putInt(OCRCameraActivity.this, key, 17);
                                            Intent intent = new Intent(OCRCameraActivity.this, StickerActivity.class);
                                            intent.putExtra("ocr_text", result);
                                            startActivity(intent);
                                            finish();
                                            disLoading();
                                        }
                                    }
                                });


                            }
                        });
                    }
                }

            });
        }
    }

    private void record(int type) {
        // Creates a fresh ServerApi for each call and forwards the recognition type that OCRUtils
        // reported.
        new ServerApi(this).recordModuleUsage(type, 5);
    }

    private void showTip(String errorTip) {
        // The dialog is created once and reused; its message and listener are set again on every
        // call.
        if (tipDialog == null) {
            tipDialog = new OneButtonTipDialog(this);
        }
        tipDialog.setMessage(errorTip);
        tipDialog.setOnTipClickListener(new OneButtonTipDialog.OnTipClickListener() {
            @Override
            public void onSureClick() {
                disLoading();
            }
        });
        tipDialog.show();
    }

    /**
     * 闪光灯设置
     */
    public void setFlash() {
        // Toggles between flash modes 0 and 1; any mode other than 0 goes to 0.
        if (iCamera != null) {
            if (iCamera.getFlashMode() == 0) {
                iCamera.setFlashMode(1);
            } else {
                iCamera.setFlashMode(0);
            }
        }
    }


    @Override
    public void onPictureTaken(Bitmap bitmap) {
        try {
            // A mutable copy goes to the crop view before the original is recycled, so the
            // camera's bitmap must not be used after this. If the copy or display throws, the
            // error is logged and loading is hidden.
            Bitmap rBitmap = bitmap.copy(bitmap.getConfig(), true);
            cropView.setVisibility(View.VISIBLE);

            cropView.setImageBitmap(rBitmap);
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            disLoading();
        }
    }


}
