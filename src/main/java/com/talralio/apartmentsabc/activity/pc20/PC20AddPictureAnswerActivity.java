/*
 * Lets the user take a photo through the camera preview or pick one from the gallery, crop it, and
 * pass the cropped file path to Flutter. Camera shots come through VideoRecordManager. Gallery
 * picks go through PictureSelectorHelper, LuBanCompressor and ImageUtil. Either way the bitmap
 * ends up in cropImageView inside llCrop, and whether llCrop is visible marks crop mode, which
 * setButtonStatus reflects in the controls. The reload and isTakePhoto flags are set just before
 * setImageBitmap and tell the load-complete listener to place a default crop rectangle once for
 * that image. Saving crops to a temp file, and onCropImageComplete posts the path to Flutter and
 * closes the screen.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.listener.OnTakePhotoListener;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.ar.view.VideoRecordManager;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.OrientationDetector;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.ThreadUtils;

/**
 * Serves as its own click, crop-complete, image-touch, orientation and scale-gesture listener; the
 * image-touch, orientation and scale-end callbacks have empty bodies.
 */
public class PC20AddPictureAnswerActivity extends MyActivity implements View.OnClickListener,
        ScaleGestureDetector.OnScaleGestureListener, CropImageView.OnCropImageCompleteListener, CropImageView.OnImageTouchListener
        , OrientationDetector.OrientationChangedListener {

    /**
     * Null until camera permission is granted and initCamera builds it; later uses outside
     * initCamera check for null first.
     */
    private VideoRecordManager recoder;//录制控制器
    private ImageView ivLight;//闪光灯
    private ImageView ivTakePhoto;//拍照
    private SurfaceView mSurfaceView;
    /**
     * Kept in step with ivLight's selected state by switchFlash; while it is TORCH, the album
     * button and the photo callback switch the light off.
     */
    private FlashType mFlashType = FlashType.OFF;
    /**
     * CAM_TYPE_NORMAL is the only type defined here; setButtonStatus shows the save, top close and
     * rotate controls when it is normal, and flPieceModel otherwise.
     */
    public int cam_type = CAM_TYPE_NORMAL;
    public CropImageView cropImageView;
    private ImageView imgAlbum;
    private LinearLayout llCrop;
    /**
     * Image currently shown in the cropper; the load-complete listener moves the crop rectangle
     * only while it is non-null.
     */
    private Bitmap curBitmap;
    public float scale = 1f;
    /**
     * True when the current image came from the camera and false for a gallery pick; selects which
     * default crop margins the load listener applies.
     */
    private boolean isTakePhoto = true;
    /**
     * Set just before a new bitmap goes to cropImageView and cleared by the load listener, so the
     * default crop rectangle is applied once per new image.
     */
    private boolean reload;
    private LinearLayout lvSave;
    private ImageView imgCloseTop;
    private ImageView imgClose;
    private ImageView imgRotate;
    private ImageView imgPieceRotate;
    private LinearLayout llEditRotate;
    private ImageView imgOk;

    public static final int CAM_TYPE_NORMAL = 1;

    /**
     * Starts the screen with no extras; the outcome goes back as a Flutter event, not as an
     * activity result.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PC20AddPictureAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.pc20_activity_add_picture_answer;
    }

    @Override
    public void initView() {
        // Black status bar with light icons and content laid out under it; setTitleBar below
        // offsets viewTopEX for the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        mSurfaceView = findViewById(R.id.fullScreenView);
        flPieceModel = findViewById(R.id.fl_piece_model);
        ivLight = findViewById(R.id.iv_light);
        imgAlbum = findViewById(R.id.img_album);
        ivTakePhoto = findViewById(R.id.ivTakePhoto);
        cropImageView = findViewById(R.id.ivCrop);
        llCrop = findViewById(R.id.ll_ok);
        lvSave = findViewById(R.id.lv_save);
        imgCloseTop = findViewById(R.id.img_close_top);
        imgClose = findViewById(R.id.img_close);
        imgRotate = findViewById(R.id.img_rotate);
        imgPieceRotate = findViewById(R.id.img_piece_rotate);
        llEditRotate = findViewById(R.id.ll_edit_rotate);
        imgOk = findViewById(R.id.img_ok);
        // Pairs with IEventBus.unRegister in onDestroy; onEvent and onLoginEvent are delivered on
        // the main thread.
        IEventBus.register(this);
        ImmersionBar.setTitleBar(this, findViewById(R.id.viewTopEX));

    }


    @Override
    public void initListener() {
        imgAlbum.setOnClickListener(this);
        ivLight.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        cropImageView.setOnImageTouchListener(this);

        cropImageView.setOnImageLoadCompleteListener(new CropImageView.OnImageLoadCompleteListener() {
            @Override
            public void onImageLoadComplete() {
                // Fires on every completed load; only the first one after reload was set changes
                // the crop rectangle.
                if (curBitmap != null)
                    if (reload) {
                        reload = false;
                        // The crop rectangle is read and replaced 300 ms after the load callback,
                        // not inside it.
                        ThreadUtils.runDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Rect rect = cropImageView.getCropRect();
                                Logger2.logInfo("m top=" + rect.top + ",left=" + rect.left + ",right=" + rect.right + ",bottom=" + rect.bottom);

                                float scaleWidth = cropImageView.getScaleFactorWidth();
                                Logger2.logInfo("scaleWidth =" + scaleWidth);

                                float scaleHeight = cropImageView.getScaleFactorHeight();
                                Logger2.logInfo("scaleHeight =" + scaleHeight);

                                // Each new edge is computed from right and bottom before those two
                                // are overwritten, so the order matters: with right 1000 and
                                // bottom 2000, left becomes 240, top 260, right 760 and bottom
                                // 1720.
                                if (isTakePhoto) {
                                    rect.left = (int) (0.12 * 2 * rect.right);
                                    rect.top = (int) (0.13 * rect.bottom);
                                    rect.right = (int) (rect.right * 0.76);
                                    rect.bottom = (int) (rect.bottom * 0.86);
                                    cropImageView.setCropRect(rect);
                                } else {
                                    Logger2.logInfo("scaleHeight =" + scaleHeight);
                                    rect.left = (int) (rect.right * 0.025);
                                    rect.top = (int) (rect.bottom * 0.025);
                                    rect.right = (int) (rect.right * 0.975);
                                    rect.bottom = (int) (rect.bottom * 0.975);

                                    cropImageView.setCropRect(rect);
                                }
                            }
                        }, 300);
                    }
            }
        });
        imgCloseTop.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgRotate.setOnClickListener(this);
        imgPieceRotate.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        llEditRotate.setOnClickListener(this);
        lvSave.setOnClickListener(this);
        imgOk.setOnClickListener(this);
    }

    /**
     * 裁剪图片
     */
    public void cropImage() {
        // The loading shown here is dismissed in onCropImageComplete, which receives the uri of
        // the temp file from FileUtils3 once the crop is written.
        showLandscapeLoading(true);
        Uri resultUri = Uri.fromFile(FileUtils3.tempCropOutputFile());
        cropImageView.cropToUri(resultUri);
    }

    @Override
    public void initData() {
        // The camera is built only once request 7 is granted; a refusal leaves recoder null, and
        // the capture button asks again.
        PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean value) {
                if (value) {
                    initCamera();
                    if (recoder != null) {
                        recoder.resetRecording();
                    }
                }
            }
        });
    }

    private void initCamera() {
        // Binds the recorder to the full-screen SurfaceView and registers the photo callback,
        // which posts its view changes to the UI thread.
        recoder = new VideoRecordManager(this);
        recoder.setDisplayView(mSurfaceView);
        recoder.initRecorder(this);
        recoder.setOnTakePhotoListener(new OnTakePhotoListener() {
            @Override
            public void onTakePhoto(final Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or recycled bitmap skips crop mode but still dismisses the
                        // loading that the capture button showed.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            if (mFlashType == FlashType.TORCH) {
                                switchFlash();
                            }
                            // onPause detaches cropImageView, so it is re-added whenever llCrop is
                            // empty.
                            if (llCrop.getChildCount() == 0) {
                                llCrop.addView(cropImageView);
                            }
                            llCrop.setVisibility(View.VISIBLE);
                            setButtonStatus(true);
                            curBitmap = bitmap;
                            // reload and isTakePhoto must be set before setImageBitmap so the
                            // load-complete listener applies the camera crop margins to this
                            // image.
                            reload = true;
                            isTakePhoto = true;
                            cropImageView.setImageBitmap(bitmap);
                        }
                        disLandscapeLoading();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils.isFastClick flags are dropped before any action runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_album:
                // The torch is switched off before leaving for the gallery.
                if (mFlashType == FlashType.TORCH) {
                    switchFlash();
                }
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean value) {
                        if (value) {
                            PictureSelectorHelper.getInstance().startSingleMedia(PC20AddPictureAnswerActivity.this, false, false);
                        }
                    }
                });
                AnalyticsTracker.getInstance().trackEvent(this, "ctj_dyct_sctp", "错题机_打印错题_上传图片");
                break;
            case R.id.img_close:
            case R.id.img_close_top:
            case R.id.iv_back:
                // While the cropper is shown, the close and back buttons return to the camera view
                // instead of finishing.
                if (llCrop.getVisibility() == View.VISIBLE) {
                    llCrop.setVisibility(View.GONE);
                    setButtonStatus(false);
                    onImageTouch();
                } else {
                    finish();
                }
                break;
            case R.id.lv_save:
                // Save crops only after request 2 is granted; img_ok crops without asking.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean value) {
                        if (value) {
                            cropImage();
                        }
                    }
                });
                break;
            case R.id.img_rotate:
            case R.id.img_piece_rotate:
            case R.id.ll_edit_rotate:
                // Rotation applies only while crop mode is visible.
                if (llCrop.getVisibility() == View.VISIBLE && cropImageView != null) {
                    cropImageView.rotateImage();
                }
                break;
            case R.id.iv_light:
                switchFlash();
                break;
            case R.id.ivTakePhoto:
                PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean value) {
                        if (value) {
                            // When the camera was never built, this tap only builds it and starts
                            // the preview; a photo is taken on a later tap.
                            if (recoder == null) {
                                initCamera();
                                recoder.resetRecording();
                                return;
                            }
                            // The loading shown here is dismissed in the takePhoto callback.
                            showLandscapeLoading(false);
                            recoder.takePhoto();
                        }
                    }
                });
                break;
            case R.id.img_ok:
                cropImage();
                break;
        }
    }

    /**
     * true enters crop mode: capture, flash, album and the bottom close are hidden, and with a
     * normal cam_type the top close, save and one rotate control appear. Machine type 3 gets
     * llEditRotate and any other type gets imgRotate; for example true, normal and type 3 show
     * llEditRotate and hide imgRotate. false shows the first four again and hides the rest.
     */
    private void setButtonStatus(boolean status) {
        int machineType = AppHelper.getMachineType(this);
        int visibility = status ? View.GONE : View.VISIBLE;
        ivTakePhoto.setVisibility(visibility);
        ivLight.setVisibility(visibility);
        imgAlbum.setVisibility(visibility);
        imgClose.setVisibility(visibility);

        boolean isNormal = cam_type == CAM_TYPE_NORMAL;
        flPieceModel.setVisibility(!isNormal && status ? View.VISIBLE : View.GONE);
        imgCloseTop.setVisibility(status && isNormal ? View.VISIBLE : View.GONE);
        lvSave.setVisibility(status && isNormal ? View.VISIBLE : View.GONE);
        llEditRotate.setVisibility(machineType == 3 && status && isNormal ? View.VISIBLE : View.GONE);
        imgRotate.setVisibility(machineType != 3 && status && isNormal ? View.VISIBLE : View.GONE);
    }

    private void switchFlash() {
        if (recoder == null) {
            return;
        }
        // The button's selection flips first, and both mFlashType and the recorder's flash follow
        // it; without a recorder nothing changes.
        ivLight.setSelected(!ivLight.isSelected());
        mFlashType = ivLight.isSelected() ? FlashType.TORCH : FlashType.OFF;
        recoder.setFlashEnabled(ivLight.isSelected());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (requestCode ==188 && resultCode == RESULT_OK) {
            if (data != null) {
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    String path = media.getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = media.getPath();
                    }
                    try {
                        // A compressed copy is loaded as a bitmap; if compression fails a toast is
                        // shown and the screen stays as it was.
                        LuBanCompressor.compressTo2048(this, path, new OnLunBanLoadListener() {
                            @Override
                            public void onLunBanLoad(boolean success, File file) {
                                if (success) {
                                    ImageUtil.fetchUrlBitmap(PC20AddPictureAnswerActivity.this, file.getPath(), new OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap bitmap) {
                                            // llCrop is emptied before cropImageView is re-added,
                                            // so the view is never attached twice.
                                            if (llCrop != null) {
                                                llCrop.setVisibility(View.VISIBLE);
                                                if (llCrop.getVisibility() == View.VISIBLE && cropImageView != null) {
                                                    llCrop.removeAllViews();
                                                    llCrop.addView(cropImageView);
                                                }
                                            }
                                            setButtonStatus(true);
                                            if (cropImageView != null) {
                                                reload = true;
                                                isTakePhoto = false;
                                                // Landscape picks are turned to portrait: a
                                                // 4000x3000 bitmap is rotated 90 degrees before it
                                                // is shown.
                                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                                    bitmap = ImageUtils.rotateBitmapInPlace(bitmap, 90);
                                                }
                                                curBitmap = bitmap;
                                                cropImageView.setImageBitmap(curBitmap);
                                            }
                                        }
                                    });
                                } else {
                                    showToast("图片加载失败，请重新选择");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackClick() {
        // Behaves like the close buttons: leaves crop mode first and exits only from the camera
        // view.
        if (llCrop.getVisibility() == View.VISIBLE) {
            llCrop.setVisibility(View.GONE);
            setButtonStatus(false);
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onBackPressed() {
        // Same handling for the system back key.
        if (llCrop.getVisibility() == View.VISIBLE) {
            llCrop.setVisibility(View.GONE);
            setButtonStatus(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the cropImageView that onPause removed if crop mode was active, shows the
        // preview surface again and restarts the preview through resetRecording.
        if (llCrop != null && llCrop.getVisibility() == View.VISIBLE && cropImageView != null) {
            llCrop.removeAllViews();
            llCrop.addView(cropImageView);
        }

        if (mSurfaceView != null)
            mSurfaceView.setVisibility(View.VISIBLE);

        if (recoder != null)
            recoder.resetRecording();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview and hides the surface; llCrop is emptied, and onResume undoes that.
        if (recoder != null) {
            recoder.stopPreview();
        }
        if (mSurfaceView != null)
            mSurfaceView.setVisibility(View.INVISIBLE);
        if (llCrop != null)
            llCrop.removeAllViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCropImageComplete(CropResult result) {
        // The loading from cropImage is dismissed even when the result has no usable uri, in which
        // case the screen stays open.
        disLandscapeLoading();
        if (result != null && result.uri != null) {
            final Uri cropUri = result.uri;
            if (cropUri != null && !TextUtils.isEmpty(cropUri.getPath())) {
                // Flutter receives the cropped file path under the key url on event
                // pc20SupplementaryImageResult, and the activity finishes 300 ms later.
                final HashMap<String, Object> map = new HashMap<>();
                map.put("url", result.uri.getPath());
                FlutterBoost.instance().sendEventToFlutter("pc20SupplementaryImageResult", map);
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release has its own try block, so a failure there still lets the bus unregister and the
        // recorder teardown run.
        try {
            if (cropImageView != null) {
                cropImageView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IEventBus.unRegister(this);
        if (recoder != null) {
            recoder.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(EventBusEntity event) {
        if ("EVENT_TOP_REFRESH_MAIN".equals(event.getId())) {

        }
    }

    @Override
    public void onImageTouch() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Event code 10057 leaves crop mode and brings back the camera controls.
        if (event.getEventCode() == 10057) {
            llCrop.setVisibility( View.GONE);
            setButtonStatus(false);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Baseline for the per-event delta that onScale computes.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    /**
     * mScaleFactor starts at 0 and collects pinch changes, kept within 0 to 1.
     */
    private float mLastScaleFactor;
    private float mScaleFactor;
    /**
     * Found in initView; setButtonStatus shows it only in crop mode when cam_type is not normal.
     */
    private View flPieceModel;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Because onScale returns false, the detector keeps measuring from the last accepted
        // event, so subtracting the previous factor gives the change since the last callback: at
        // 0.5 with last factor 1.0 and new 1.2 the value becomes 0.7, and anything past 1 or below
        // 0 is clamped.
        float delta = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor = mScaleFactor + delta;
        mLastScaleFactor = detector.getScaleFactor();
        Logger2.logDebug("mScaleFactor = " + mScaleFactor);
        if (mScaleFactor < 0.0f) mScaleFactor = 0.0f;
        if (mScaleFactor > 1.0f) mScaleFactor = 1.0f;
        Logger2.logDebug("mScaleFactor = " + mScaleFactor);
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }


}
