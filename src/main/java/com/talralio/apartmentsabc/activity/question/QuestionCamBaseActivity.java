/*
 * Captures or loads a picture, lets the user crop it, and hands the saved crop to a subclass hook
 * for text recognition, question search or printing. Two camera paths exist: when the stored
 * "QUESTION_CAMERA_TYPE" flag is true a VideoRecordManager draws on a SurfaceView, otherwise
 * Camera2 draws on a TextureView, opens once the texture is available, and writes still JPEGs
 * through an ImageReader on a background HandlerThread. Every picture, whether shot, picked from
 * the album or passed in by path, ends up in cropImageView, and the `type` field set before
 * cropImage() decides what onCropImageComplete does with the saved crop. onPause closes the
 * Camera2 objects and stops their thread, and onResume starts the thread again and reopens the
 * camera. On machine type 0 a print first estimates the blank share of the crop with OpenCV and
 * may ask the user to tighten the crop.
 */
package com.talralio.apartmentsabc.activity.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.mine.GuardianActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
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
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.utils.TextOrientationCorrectorUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.OrientationDetector;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomWhitePixelsTipPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import unnamed.ArchiveFileScanner;
import unnamed.CameraFlashManager;
import org.opencv.core.MatOfPoint;
import unnamed.ClickUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import org.opencv.core.Scalar;
import unnamed.Size2;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.AnalyticsTracker;
import unnamed.EventTracker;

/**
 * Receives clicks from every button, pinch-scale gestures, crop-saved results and image touches
 * from cropImageView, and device orientation changes. Subclasses supply only the three abstract
 * actions that receive the cropped file's Uri.
 */
public abstract class QuestionCamBaseActivity extends MyActivity implements View.OnClickListener, ScaleGestureDetector.OnScaleGestureListener, CropImageView.OnCropImageCompleteListener, CropImageView.OnImageTouchListener, OrientationDetector.OrientationChangedListener {

    /**
     * Page modes read from the intent extra "question_cam_type". They select the output file in
     * cropImage, which action buttons setButtonStatus shows, whether a passed-in image is
     * preloaded, and where onCropImageComplete sends the crop.
     */
    public static final int CAM_TYPE_NORMAL = 1; //拍题
    public static final int CAM_TYPE_EXTEND = 2; //错题本
    public static final int CAM_TYPE_PIECE = 3; //碎片
    public static final int CAM_TYPE_MORE_PRINT = 4; //碎片打印
    public static final int CAM_TYPE_FLUTTER_CROP = 5; //flutter裁切选择
    public static final int CAM_TYPE_FLUTTER_PIECE = 6; //flutter选择碎片碎题

    /*----当前页面类型---- */
    public int cam_type = CAM_TYPE_NORMAL;
    /**
     * The value -1 means no question is attached. Only when it is not -1 and the mode is
     * CAM_TYPE_EXTEND does a print upload the crop to that question instead of printing it.
     */
    public int question_id = -1;
    public int mRank;

    /**
     * Action codes for the next crop. Each button stores one in `type` before calling cropImage(),
     * because the crop is saved asynchronously and onCropImageComplete reads `type` only when the
     * result comes back. The default is TYPE_PRINT.
     */
    private final int TYPE_OCR = 0;
    private final int TYPE_SEARCH = 1;
    private final int TYPE_PRINT = 2;
    private int type = TYPE_PRINT;

    private ImageView imgAlbum;
    private ImageView ivLight;
    private ImageView ivTakePhoto;
    private ImageView imgRotate;
    public LinearLayout llCrop;
    /**
     * The torch state, toggled only by switchFlash. It is turned back to OFF before a freshly shot
     * picture is shown and before the album opens, so the light does not stay on while the preview
     * is not in use.
     */
    private FlashType mFlashType = FlashType.OFF;
    // UI Variables
    private SurfaceView mSurfaceView;
    public CropImageView cropImageView;
    public float scale = 1f;
    /**
     * The uncropped source picture that goes with a print. It is set to null whenever a new photo
     * or album image is loaded, so printWithSource saves the current source bitmap again instead
     * of reusing an older file.
     */
    public File srcFile;
    /**
     * The width of the bitmap last handed to cropImageView, used as the divisor for `scale` in
     * onCropImageComplete. While it is 0 the scale keeps its previous value.
     */
    private int srcWidth;
    public QuestionApi api;
    // Bitmaps
    private Bitmap curBitmap;
    private ServerApi mApi;
    /**
     * The path from the intent extra "question_image". When it is non-empty in the piece,
     * more-print or Flutter-crop modes, initCamera preloads it, the close buttons finish the page,
     * and onCropImageComplete keeps it as the source file.
     */
    private String imagePathNew = "";
    private View flPieceModel;
    private ImageView imgClose;
    private ImageView imgCloseTop;
    public LinearLayout llEditRotate;
    public boolean isPieceEdit;
    private boolean isPieceSelect;
    private ImageView imgOk;
    private ImageView imgGuard;
    /**
     * Taken from the server's search_enable == 1. When false, the search button is made INVISIBLE
     * rather than GONE, so it keeps its place in the layout.
     */
    private boolean isSearchEnable = true;
    private boolean imgGuardIsClick;
    public LinearLayout llSearch;
    public LinearLayout llOcr;
    /**
     * True for camera shots and false for album picks. The load-complete listener reads it to
     * choose the starting crop rectangle: a tight central box for photos and an almost full-image
     * box for album images.
     */
    private boolean isTakePhoto = true;
    public int mEditModel;
    private ImageView imgPrint;
    private VideoRecordManager recoder;
    private boolean isAliCamera;
    /**
     * Updated on the UI thread from autofocus states in processCaptureResult.
     */
    private boolean isFocused; // 是否已对焦
    private TextureView textureView;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewRequestBuilder;
    private CaptureRequest previewRequest;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraManager cameraManager;
    private CameraCharacteristics characteristics;
    private String cameraId;
    private ImageReader imageReader;
    /**
     * The SurfaceTexture output sizes of the chosen camera, filled in openCamera. getSelectedSize
     * iterates it, so every caller of getSelectedSize, including setupImageReader and
     * configureTransform, depends on openCamera having set it first.
     */
    private Size[] outputSizes;
    /**
     * Created only on the Camera2 path in initView. It holds the single loading timeout timer
     * started by the shutter button and is cleared by closeCamera.
     */
    private CompositeDisposable compositeDisposable;
    private CameraFlashManager cameraFlashManager;
    private ImageView imgPieceRotate;
    private ImageView ivWordMin;
    private ImageView ivWordDirection;
    /**
     * The union of every contour bounding box found by the last OpenCV pass, in pixel coordinates
     * of the decoded crop file. The "reselect" choice of the blank-area tip uses it to shrink the
     * crop rectangle onto the content.
     */
    private org.opencv.core.Rect mBoundingRect;
    /**
     * Non-null while a blank-area tip has been created and not yet followed by a print. While it
     * is set, a print skips the estimate and prints directly. printWithSource resets it to null.
     */
    private CustomWhitePixelsTipPopup mWhitePixelsTipPopup;
    public boolean isShowTipDialog;

    /**
     * Rotation in 90-degree steps kept modulo 360. It is restored from, and written back to, the
     * current piece when an existing piece is edited.
     */
    private int orientationDegree;

    /**
     * A one-shot flag set each time a new bitmap is loaded. It makes the load-complete listener
     * place the starting crop rectangle once, not on every later reload of the same image.
     */
    private boolean reload; //防多次执行onImageLoadComplete
    /**
     * The running pinch factor is clamped to 0..1 in onScale. The last raw detector factor is kept
     * so that each callback adds only its change.
     */
    private float mLastScaleFactor;
    private float mScaleFactor;

    /**
     * Writes the bitmap as a JPEG to a new question image file and uploads that path. Nothing is
     * uploaded when the save reports failure.
     */
    private void uploadImage(Bitmap poolBitmap) {
        //将得到的bitmap生成jpg图片保存
        File file = FileUtils3.questionImageFile();
        if (ImageUtils.saveBitmap(poolBitmap, file, Bitmap.CompressFormat.JPEG)) {
            //上传到服务器
            uploadImage(file.getPath());
        }
    }

    /**
     * Uploads the file under the "question" category. Only a successful result with a non-empty
     * uri leads to reportImage, which gets the connected printer's serial number or "", the camera
     * kind (1 when the stored camera flag is set, 2 for Camera2), the selected preview size and
     * the JSON of all output sizes.
     */
    private void uploadImage(String imagePath) {
        ServerApi api = new ServerApi(this);
        api.uploadFile("question", imagePath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean success, UploadFileInfo info) {
                if (success && info != null) {
                    if (!TextUtils.isEmpty(info.getUri())) {
                        String imageUri = info.getUri();
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        reportImage(devInfo != null && !TextUtils.isEmpty(devInfo.getSn()) ? devInfo.getSn() : "", imageUri, isAliCamera ? 1 : 2, getSelectedSize().toString(), outputSizes != null ? JsonUtils.toJson(outputSizes) : "");
                    }
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Progress is logged only while total is at least curSize. For example, 512 bytes
                // of 2048 gives (int)(0.25 * 100) = 25 percent.
                if (total >= curSize) {
                    int percent = (int) ((float) curSize / (float) total * 100f);

                    Logger2.debug("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                }
            }
        });
    }

    /**
     * 上报用户的拍摄图片和机型信息
     *
     * @param deviceId       设备id
     * @param imageUri       图片uri
     * @param cameraType     拍摄类型
     * @param selImageReader 相机分辨率
     * @param displaySizes   原始分辨率列表
     */
    private void reportImage(String deviceId, String imageUri, int cameraType, String selImageReader, String displaySizes) {
        Logger2.debug("reportImage sn:" + deviceId + ", mImageUri:" + imageUri + ", cameraType:" + cameraType + ", selImageReader:" + selImageReader + ", displaySizes:" + displaySizes);
        // A fresh ServerApi is built for each report, and the call's outcome is not observed here.
        ServerApi api = new ServerApi(this);
        api.uploadPrintImageLog(deviceId, imageUri, cameraType, selImageReader, displaySizes);
    }

    /**
     * A main-looper handler and task form a debounce for the text-size check: doTask removes the
     * pending task and posts it again, so only the last crop change within 1.5 seconds runs it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Saves the current crop to the temporary crop file and asks
     * TextOrientationCorrectorUtils.detectRectInfo for line statistics. When the reported
     * maxHangNumber exceeds 10 the "text too small" hint is shown, otherwise it is hidden. Any
     * exception is only printed, so a failed check leaves the hint as it was.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (cropImageView != null) {
                    File imgFile = FileUtils3.temporaryCropFile();
                    Bitmap croppedImage = cropImageView.getCroppedImage();

                    if (croppedImage != null) {
                        boolean saveTemp = ImageUtils.saveBitmapToFile(croppedImage, imgFile, Bitmap.CompressFormat.JPEG, false);
                        if (saveTemp) {
                            TextOrientationCorrectorUtils.detectRectInfo(imgFile.getAbsolutePath(), new OnCommonListener() {
                                @Override
                                public void onGetRectInfo(int maxHangNumber, int rectCount, float qualityRate) {
                                    // The temporary crop directory is emptied as soon as the
                                    // statistics arrive, because the saved file is needed only for
                                    // this detection.
                                    FileUtils2.clearDirectory(FileUtils3.temporaryCropDir); // 清空文件夹
                                    Logger2.debug("onCropChange hangNumber = " + maxHangNumber + ",qualityRate = " + qualityRate);
                                    if (maxHangNumber > 10) {
                                        // Showing and tracking happen only on the change from
                                        // INVISIBLE to VISIBLE, so the analytics event fires once
                                        // each time the hint appears, not on every crop change.
                                        if (ivWordMin.getVisibility() == View.INVISIBLE) {
                                            //题目裁切得太小 提示重新拍摄
                                            ivWordMin.setVisibility(View.VISIBLE);
                                            Map<String, Object> parameter = new HashMap<String, Object>();
                                            parameter.put("laiyuan", "图片裁剪");
                                            parameter.put("banben", "多步骤版");
                                            EventTracker.getInstance().trackWithProps("错题打印_出现文字过小提示", parameter);
                                        }
                                    } else {
                                        // Hides the hint only if it is currently showing, so
                                        // values of 10 or less leave an already hidden hint
                                        // untouched.
                                        if (maxHangNumber <= 10 && ivWordMin.getVisibility() == View.VISIBLE) {
                                            ivWordMin.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the server's question settings. If search is enabled and nobody is logged in, it
     * remembers TYPE_SEARCH and shows the login popup. Otherwise it checks the "wrong_analysis"
     * VIP ability for the stored child id (default -1), and when the first ability can be used it
     * asks for permission group 2 and crops with TYPE_SEARCH. If the ability cannot be used, the
     * VIP sheet opens.
     */
    private void dealSearch() {
        showLandscapeLoading(true);
        api.questionBasic(new OnGetQuestionBasicListener() {
            @Override
            public void onGetQuestionBasic(QuestionBasic questionBasic, String msg) {
                if (questionBasic != null) {
                    isSearchEnable = questionBasic.getSearch_enable() == 1;
                    if (isSearchEnable) {
                        if (TextUtils.isEmpty(getUsrId())) {
                            type = TYPE_SEARCH;
                            loginPopup();
                        } else {
                            long childId = PreferenceStore.getLong(QuestionCamBaseActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                            new ServerApi(QuestionCamBaseActivity.this).getUserVipByTypes(childId, "wrong_analysis", new OnCommonListener() {
                                @Override
                                public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {
                                    // Only the first entry of the abilities list decides access.
                                    // An empty list or a null bean opens the VIP sheet.
                                    if (userVipInfoBean != null && !userVipInfoBean.getAbilities().isEmpty() && userVipInfoBean.getAbilities().get(0).isCan_use()) {
                                        PermissionRequester.getInstance().request(QuestionCamBaseActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isCallback) {
                                                if (isCallback) {
                                                    type = TYPE_SEARCH;
                                                    cropImage();
                                                }
                                            }
                                        });
                                    } else {
                                        PrinterHelper.getInstance().openVipSheet(QuestionCamBaseActivity.this);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    showToast(msg);
                }
                // The loading overlay is dismissed as soon as the settings call returns, even
                // while the VIP check and the permission request are still pending.
                disLandscapeLoading();
            }
        });
        // The analytics event is sent right away, before any of the asynchronous checks above
        // finish.
        AnalyticsTracker.getInstance().track(this, "dyct_pt_ctjx", "打印错题_拍题_错题解析");
    }

    /**
     * Shows the connect-device dialog with two callbacks. The first opens DeviceAll6Activity
     * directly. The second checks the machine type, the stored study mode and the printer's
     * connection before it either opens that screen or shows a machine-switch popup.
     */
    private void goConnectDev() {
        PrinterHelper.getInstance().showConnectDeviceDialog(this, true, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isCallback) {
                PreferenceStore.getBoolean(QuestionCamBaseActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getKeySuffix(QuestionCamBaseActivity.this)), false);
                DeviceAll6Activity.launch(QuestionCamBaseActivity.this, false, false);
            }
        }, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isCallback) {
                // Machine type 4 ends in the first branch without opening any screen or popup.
                int machineType = AppHelper.getMachineType(QuestionCamBaseActivity.this);
                if (machineType == 4) {
                    PreferenceStore.getBoolean(QuestionCamBaseActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getKeySuffix(QuestionCamBaseActivity.this)), false);
                } else {
                    boolean isStudyMode = PreferenceStore.getBoolean(QuestionCamBaseActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getKeySuffix(QuestionCamBaseActivity.this)), false);
                    int currentMachineType = AppHelper.getMachineType(QuestionCamBaseActivity.this);
                    // Machine type 1 gets a switch popup of kind 102 in study mode or 103
                    // otherwise, and returns before any connection check.
                    if (currentMachineType == 1) {
                        int popupType = isStudyMode ? 102 : 103;
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(QuestionCamBaseActivity.this, popupType);
                        new PopupBuilder.Builder(QuestionCamBaseActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                        return;
                    }
                    // The remaining checks run only while a printer is connected. A mismatch shows
                    // the switch popup, and a study-mode disagreement shows kind 103 and returns.
                    // Only when none of these apply does the device screen open.
                    if (PrintManager2.getInstance().checkConnectState(QuestionCamBaseActivity.this)) {
                        if (PrintManager2.getInstance().isMachineMismatch()) {
                            int popupType = isStudyMode ? 102 : 103;
                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(QuestionCamBaseActivity.this, popupType);
                            new PopupBuilder.Builder(QuestionCamBaseActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                        } else {
                            if (machineType == 3 && !isStudyMode) {
                                if (!PrintManager2.getInstance().isStudyMachine()) {
                                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(QuestionCamBaseActivity.this, 103);
                                    new PopupBuilder.Builder(QuestionCamBaseActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                                    return;
                                }
                            } else if (PrintManager2.getInstance().isStudyMachine() && !isStudyMode) {
                                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(QuestionCamBaseActivity.this, 103);
                                new PopupBuilder.Builder(QuestionCamBaseActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                                return;
                            }
                            DeviceAll6Activity.launch(QuestionCamBaseActivity.this, false, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Drives Camera2 from the texture's lifecycle: the camera opens when the surface becomes
     * available, and the preview transform is recomputed when its size changes. Returning true
     * from onSurfaceTextureDestroyed lets the TextureView release the SurfaceTexture itself.
     */
    TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            Logger2.debug("SurfaceTexture available: " + width + "x" + height);
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            Logger2.debug("SurfaceTexture size changed: " + width + "x" + height);
            configureTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            Logger2.debug("SurfaceTexture destroyed");
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }
    };

    /**
     * After permission request 10 for CAMERA is granted, picks the first back-facing camera (or
     * the first listed one), reads its stream map, sizes the preview buffer, creates the JPEG
     * ImageReader and opens the device with callbacks on backgroundHandler. outputSizes must be
     * stored before getSelectedSize and setupImageReader run, since both read it. Any exception,
     * including an empty camera list, ends in a toast and the camera stays closed.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        PermissionRequester.getInstance().request(this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isCallback) {
                if (isCallback) {
                    try {
                        // 获取所有相机ID
                        String[] cameraIds = cameraManager.getCameraIdList();

                        // 查找后置摄像头
                        for (String id : cameraIds) {
                            CameraCharacteristics chars = cameraManager.getCameraCharacteristics(id);
                            Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                                cameraId = id;
                                break;
                            }
                        }

                        // 如果没有后置摄像头，使用第一个可用的
                        if (cameraId == null) {
                            cameraId = cameraIds[0];
                        }

                        characteristics = cameraManager.getCameraCharacteristics(cameraId);
                        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                        if (map != null) {
                            // 获取可用的预览尺寸
                            outputSizes = map.getOutputSizes(SurfaceTexture.class);
                            // 配置预览大小
                            SurfaceTexture texture = textureView.getSurfaceTexture();
                            Objects.requireNonNull(texture);
                            // The preview buffer and the ImageReader use the same selected size,
                            // so a still capture has the same aspect as what the user framed.
                            texture.setDefaultBufferSize(getSelectedSize().getWidth(), getSelectedSize().getHeight());

                            // 设置ImageReader用于拍照
                            setupImageReader();

                            // Success arrives in cameraStateCallback.onOpened, which stores the
                            // device and builds the preview session. The background thread must
                            // already be running; onResume starts it before calling openCamera.
                            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
                        } else {
                            ToastUtils.show("获取相机配置失败，请联系客服！");
                            Logger2.error("Cannot get stream configuration map");
                        }

                    } catch (Exception e) {
                        ToastUtils.show("打开相机失败，请联系客服！");
                        Logger2.error("Camera access exception: " + e.getMessage());
                    }
                }
            }
        }, PermissionConstants.CAMERA);
    }

    /**
     * 选择最大的满足宽高比的预览尺寸
     */
    private Size getSelectedSize() {
        // 获取屏幕的宽和高
        int screenWidth = ScreenUtils.getScreenSize(this, true)[0];
        int screenHeight = ScreenUtils.getScreenSize(this, true)[1];

        // 计算屏幕宽高比
        float screenRatio = (float) screenHeight / screenWidth;

        // 查找最接近屏幕宽高比的预览尺寸
        List<android.util.Size> list = new ArrayList<>();
        for (android.util.Size size : outputSizes) {
            if (Math.abs(((float) size.getWidth() / size.getHeight()) - screenRatio) < 0.1) {
                list.add(size);
            }
        }

        android.util.Size selectedSize = null;
        if (!list.isEmpty()) {
            Collections.sort(list, new Comparator<android.util.Size>() {
                @Override
                public int compare(android.util.Size size1, android.util.Size size2) {
                    // Sorts by pixel area, largest first, so a 4000x3000 (12,000,000 px) match
                    // comes before 1920x1440 (2,764,800 px). The first element is then taken.
                    return Integer.compare(size2.getWidth() * size2.getHeight(), size1.getWidth() * size1.getHeight());
                }
            });
            selectedSize = list.get(0);
        }

        // 如果没找到合适的，使用屏幕分辨率，屏幕分辨率获取不到，用默认值
        if (selectedSize == null) {
            // Used when no output size is within the ratio tolerance. The screen size is used only
            // when the camera lists it; otherwise the first JPEG size (or 1920x1080) is taken.
            if (screenHeight != 0 && screenWidth != 0 && Arrays.asList(outputSizes).contains(new android.util.Size(screenWidth, screenHeight))) {
                selectedSize = new android.util.Size(screenWidth, screenHeight);
            } else {
                Size[] sizes = {};
                if (characteristics != null) {
                    sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);
                }

                int width = 1920;
                int height = 1080;
                // The first JPEG size listed by the camera replaces the 1920x1080 default when the
                // camera lists any.
                if (sizes != null && sizes.length > 0) {
                    width = sizes[0].getWidth();
                    height = sizes[0].getHeight();
                }
                selectedSize = new android.util.Size(width, height);
            }
        }

        Logger2.debug("Selected preview size: " + selectedSize.getWidth() + "x" + selectedSize.getHeight());
        return selectedSize;
    }

    /**
     * 配置Transform
     */
    private void configureTransform(int viewWidth, int viewHeight) {
        if (null == textureView) {
            return;
        }

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        RectF bufferRect = new RectF(0, 0, getSelectedSize().getHeight(), getSelectedSize().getWidth());
        int rotationCount = 0;
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();

        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            float scale = Math.max((float) viewHeight / getSelectedSize().getHeight(), (float) viewWidth / getSelectedSize().getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // Surface.ROTATION_90 is 1 and ROTATION_270 is 3, so 90 * (rotation - 2) rotates by
            // -90 or +90 degrees.
            rotationCount = 90 * (rotation - 2);
            matrix.postRotate(rotationCount, centerX, centerY);
        }

        textureView.setTransform(matrix);
    }

    /**
     * 相机设备状态回调
     */
    private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            Logger2.debug("Camera opened: " + camera.getId());
            cameraDevice = camera;
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            Logger2.debug("Camera disconnected");
            ToastUtils.show("检测到相机连接异常，请勿频繁使用相机");
            finish();
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Logger2.debug("Camera error: " + error);
            camera.close();
            if (textureView != null && textureView.isAvailable()) {
                SurfaceTexture st = textureView.getSurfaceTexture();
                if (st != null) {
                    st.release();
                }
            }
            ToastUtils.show("检测到相机硬件异常，请勿频繁使用相机");
            finish();
        }
    };

    /**
     * 创建相机预览会话
     */
    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (null != texture) {
                texture.setDefaultBufferSize(getSelectedSize().getWidth(), getSelectedSize().getHeight());
                Surface previewSurface = new Surface(texture);

                // 创建预览请求
                previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                previewRequestBuilder.addTarget(previewSurface);

                // 配置自动对焦
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

                // 配置自动曝光
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);

                // 设置图像质量
                previewRequestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_HIGH_QUALITY);
                previewRequestBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_HIGH_QUALITY);

                // 创建捕获会话，同时包含预览和拍照的surface
                List<Surface> surfaces = Arrays.asList(previewSurface, imageReader.getSurface());
                cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession session) {
                        Logger2.debug("Camera session configured");
                        // The device can be closed by onPause between session creation and this
                        // callback. In that case the session is not stored and no preview starts.
                        if (null == cameraDevice) {
                            return;
                        }

                        captureSession = session;
                        try {
                            previewRequest = previewRequestBuilder.build();
                            // Every preview frame's result goes to captureCallback, which keeps
                            // isFocused current.
                            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
                            Logger2.debug("就绪");
                        } catch (CameraAccessException e) {
                            Logger2.debug("Failed to start preview: " + e.getMessage());
                            ToastUtils.show("创建相机预览失败，请联系客服！");
                        }
                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                        Logger2.debug("Failed to configure camera session");
                        ToastUtils.show("创建相机预览会话失败，请联系客服！");
                    }
                }, backgroundHandler);
            }
        } catch (CameraAccessException e) {
            ToastUtils.show("创建相机预览会话异常，请联系客服！");
            Logger2.debug("Failed to create preview session: " + e.getMessage());
        }
    }

    /**
     * 设置ImageReader用于拍照
     */
    private void setupImageReader() {
        imageReader = ImageReader.newInstance(getSelectedSize().getWidth(), getSelectedSize().getHeight(), ImageFormat.JPEG, 3);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                backgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        processImage(reader);
                    }

                    private void processImage(final ImageReader reader) {
                        processCapturedImage(reader);
                    }
                });
            }
        }, backgroundHandler);
    }

    /**
     * Partial and final results both pass through processCaptureResult, so focus changes are
     * noticed before a frame's final result arrives.
     */
    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            processCaptureResult(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            processCaptureResult(result);
        }
    };

    /**
     * 处理拍摄的图像
     */
    private void processCapturedImage(ImageReader reader) {
        runOnUiThread(this::disLandscapeLoading);

        try (Image image = reader.acquireNextImage()) {
            restartPreview(); // 重启预览
            if (image != null) {
                final File file = FileUtils3.temporaryCropFile();

                try {
                    // 保存图片
                    if (image.getPlanes() != null && image.getPlanes().length > 0) {
                        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                        // The whole buffer, up to its capacity, is copied into the byte array and
                        // written unchanged as the JPEG file.
                        byte[] bytes = new byte[buffer.capacity()];
                        buffer.get(bytes);

                        try (FileOutputStream output = new FileOutputStream(file)) {
                            output.write(bytes);
                        } catch (IOException e) {
                            Logger2.error("Failed to save image: " + e.getMessage());
                            ToastUtils.show("文件读写权限异常，请联系客服！");
                        }
                    } else {
                        ToastUtils.show("图片已损坏，请联系客服！");
                    }
                } finally {
                    image.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (file.exists()) {
                                Bitmap decodeBitmap = ImageUtils.decodeBitmapFromPath(file.getPath());
                                if (decodeBitmap != null && !decodeBitmap.isRecycled()) {
                                    // The rotation is read back from the saved file and applied to
                                    // the decoded bitmap, so the picture appears upright in the
                                    // crop view.
                                    int imageRotate = PrinterHelper.getInstance().getImageRotation(file.getPath());
                                    Bitmap bitmap = ImageUtils.rotateBitmapIfNeeded(decodeBitmap, imageRotate);
                                    if (mFlashType == FlashType.TORCH) {
                                        switchFlash();
                                    }
                                    // onPause removes every child of llCrop, so the crop view is
                                    // added back here whenever it is missing.
                                    if (llCrop.getChildCount() == 0) {
                                        llCrop.addView(cropImageView);
                                    }
                                    llCrop.setVisibility(View.VISIBLE);
                                    ivWordDirection.setVisibility(View.VISIBLE);
                                    setButtonStatus(true);
                                    isShowTipDialog = false;
                                    srcWidth = bitmap.getWidth();
                                    curBitmap = bitmap;
                                    // Setting reload and isTakePhoto makes the next load-complete
                                    // event place the tight central crop box used for camera
                                    // shots.
                                    reload = true;
                                    isTakePhoto = true;
                                    // Clearing srcFile makes a later print save the new source
                                    // bitmap instead of an older file.
                                    srcFile = null;
                                    cropImageView.setImageBitmap(bitmap);
                                }
                            } else {
                                ToastUtils.show("拍照文件不存在，请联系客服！");
                            }
                        }
                    });

                    disLandscapeLoading();
                }
            } else {
                ToastUtils.show("拍照失败啦，请联系客服！");
                runOnUiThread(this::disLandscapeLoading);
            }
        } catch (Exception e) {
            Logger2.error("Failed to process image: " + e.getMessage());
            ToastUtils.show("拍照异常，请联系客服！");
            runOnUiThread(this::disLandscapeLoading);
        }
    }

    /**
     * Maps autofocus states to isFocused on the UI thread: focused or passively focused sets it
     * true, an active scan sets it false, and any other state leaves it unchanged. A converged
     * exposure is only logged.
     */
    private void processCaptureResult(CaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);

        Logger2.debug("对焦结果：" + afState);

        // 检查对焦状态
        if (null != afState) {
            runOnUiThread(() -> {
                switch (afState) {
                    case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
                    case CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED:
                        isFocused = true;
                        Logger2.debug("对焦完成 ✓");
                        break;
                    case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
                        isFocused = false;
                        Logger2.debug("对焦中...");
                        break;
                    default:
                        Logger2.debug("点击对焦");
                }
            });
        }

        // 检查曝光状态
        if (null != aeState) {
            if (aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.debug("曝光正常");
                    }
                });
            }
        }
    }

    /**
     * Sends the already built preview request again. This does nothing when the session has been
     * closed, for example after onPause.
     */
    private void restartPreview() {
        if (null == captureSession) {
            return;
        }

        try {
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
            Logger2.debug("就绪");
        } catch (CameraAccessException e) {
            Logger2.error("Failed to restart preview: " + e.getMessage());
        }
    }

    private void alertGuardTip() {
    }

    /**
     * Returns the JPEG rotation as (sensor - display + 360) % 360. With a sensor of 90 degrees,
     * ROTATION_0 gives 90 and ROTATION_270 gives (90 - 270 + 360) % 360 = 180. A missing sensor
     * value counts as 90, and a camera access error gives 0.
     */
    private int getOrientation(int rotation) {
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            if (null == sensorOrientation) {
                sensorOrientation = 90;
            }

            // 计算方向
            int deviceOrientation = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    deviceOrientation = 0;
                    break;
                case Surface.ROTATION_90:
                    deviceOrientation = 90;
                    break;
                case Surface.ROTATION_180:
                    deviceOrientation = 180;
                    break;
                case Surface.ROTATION_270:
                    deviceOrientation = 270;
                    break;
            }

            return (sensorOrientation - deviceOrientation + 360) % 360;

        } catch (CameraAccessException e) {
            return 0;
        }
    }

    /**
     * Finds the content of a crop: grayscale, Canny edges with thresholds 50 and 150, outer
     * contours only, then the union of all non-empty bounding boxes, which it stores in
     * mBoundingRect and cuts out as a new bitmap. Any exception leaves the input bitmap as the
     * result. The caller compares that result's area with the full crop to estimate blank space.
     */
    private Bitmap onProcessImageBySimpleOpenCv(Bitmap srcBitmap) {
        Bitmap result = srcBitmap;
        Mat src = null;
        Mat gray = null;
        Mat edges = null;
        Mat hierarchy = null;
        Mat cropped = null;
        try {
            src = new Mat();
            Utils.bitmapToMat(srcBitmap, src);

            // With all four border widths at 0, this step adds no pixels.
            Core.copyMakeBorder(src, src, 0, 0, 0, 0, Core.BORDER_CONSTANT, Scalar.all(255.0));

            gray = new Mat();
            Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGR2GRAY);

            // 使用 Canny 算法进行边缘检测
            edges = new Mat();
            Imgproc.Canny(gray, edges, 50, 150);

            // The rectangle is reset before each pass, and a 0x0 rectangle marks "no box yet" in
            // the loop below.
            mBoundingRect = new org.opencv.core.Rect();

            // 找到轮廓
            List<MatOfPoint> contours = new ArrayList<>();
            hierarchy = new Mat();
            Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

            // 合并所有轮廓的边界矩形
            for (MatOfPoint contour : contours) {
                org.opencv.core.Rect rect = Imgproc.boundingRect(contour);
                if (rect.width > 0 && rect.height > 0) {
                    if (mBoundingRect.width == 0 && mBoundingRect.height == 0) {
                        // 第一个矩形
                        mBoundingRect = rect;
                    } else {
                        // 合并矩形
                        mBoundingRect = calculateUnionRect(mBoundingRect, rect);
                    }
                }
            }

            Logger2.error("mBoundingRect = " + mBoundingRect);

            // 裁剪图像并转换回 Bitmap
            cropped = new Mat(src, mBoundingRect);
            result = Bitmap.createBitmap(cropped.cols(), cropped.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cropped, result);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 释放所有 Mat 对象
            if (src != null) src.release();
            if (gray != null) gray.release();
            if (edges != null) edges.release();
            if (hierarchy != null) hierarchy.release();
            if (cropped != null) cropped.release();
        }
        return result;
    }

    /**
     * Like the simpler OpenCV pass, but it equalizes the histogram and applies a 21x21 Gaussian
     * blur before edge detection, which reduces the small edges that paper texture produces. It
     * returns the input bitmap when the input is null or when cropping fails, and also stores the
     * union box in mBoundingRect.
     */
    private Bitmap miniBoundingRectForImage(Bitmap srcBitmap) {
        Bitmap result = srcBitmap;
        Mat src = null;
        Mat gray = null;
        Mat cropped = null;
        if (srcBitmap == null) return result;
        try {
            src = new Mat();
            Utils.bitmapToMat(srcBitmap, src);
            gray = new Mat();
            // A single-channel source is used as the grayscale image directly, so the histogram,
            // blur and edge steps then write into the source Mat.
            if (src.channels() == 1) { // 如果已经是单通道了
                gray = src;
            } else {
                // 否则转换通道
                Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGR2GRAY);
            }

            Imgproc.equalizeHist(gray, gray);
            Imgproc.GaussianBlur(gray, gray, new Size2(21.0, 21.0), 0);
            Imgproc.Canny(gray, gray, 50, 150);

            List<MatOfPoint> contours = new ArrayList<>();
            Imgproc.findContours(gray, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

            mBoundingRect = new org.opencv.core.Rect();
            for (int i = 0; i < contours.size(); i++) {
                org.opencv.core.Rect rect = Imgproc.boundingRect(contours.get(i));
                if (rect.width > 0 && rect.height > 0) {
                    if (mBoundingRect.width == 0 && mBoundingRect.height == 0) {
                        // 这是第一个矩形
                        mBoundingRect = rect;
                    } else {
                        // 与已有矩形合并
                        mBoundingRect = calculateUnionRect(mBoundingRect, rect);
                    }
                }
            }
            Logger2.error("mBoundingRect = " + mBoundingRect);

            // 裁剪图像并转换回 Bitmap
            cropped = new Mat(src, mBoundingRect);
            result = Bitmap.createBitmap(cropped.cols(), cropped.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cropped, result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (src != null) src.release();
            if (gray != null) gray.release();
            if (cropped != null) cropped.release();
        }
        return result != null ? result : srcBitmap;
    }

    /**
     * Returns the smallest rectangle that covers both inputs. For example, (x 10, y 20, w 30, h
     * 40) and (50, 5, 10, 10) give left 10, top 5, right max(40, 60) = 60 and bottom max(60, 15) =
     * 60, which is (10, 5, 50, 55).
     */
    private org.opencv.core.Rect calculateUnionRect(org.opencv.core.Rect rect1, org.opencv.core.Rect rect2) {
        int x = Math.min(rect1.x, rect2.x);
        int y = Math.min(rect1.y, rect2.y);

        int right = Math.max(rect1.x + rect1.width, rect2.x + rect2.width);
        int bottom = Math.max(rect1.y + rect1.height, rect2.y + rect2.height);

        int width = right - x;
        int height = bottom - y;

        return new org.opencv.core.Rect(x, y, width, height);
    }

    /**
     * Builds one maximum-weight metering area covering the central 80% of the sensor's active
     * array. For a 4000x3000 array this is 3200x2400 starting at (400, 300), offset by the array's
     * own left and top. It returns null when the camera does not report the array.
     */
    private MeteringRectangle[] calculateFocusArea() {
        Rect activeArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (null == activeArray) return null;

        // 计算中心区域
        int centerX = activeArray.width() * 8 / 10;
        int centerY = activeArray.height() * 8 / 10;

        int left = activeArray.left + (activeArray.width() - centerX) / 2;
        int top = activeArray.top + (activeArray.height() - centerY) / 2;

        return new MeteringRectangle[]{new MeteringRectangle(left, top, centerX, centerY, MeteringRectangle.METERING_WEIGHT_MAX)};
    }

    /**
     * Shows loading and asks cropImageView to save the crop into a file chosen by cam_type: a new
     * piece file, a print sticker file, or a question image file for every other mode. The save
     * finishes asynchronously in onCropImageComplete, so callers must set `type` before calling
     * this.
     */
    public void cropImage() {
        showLandscapeLoading(true);
        if (cam_type == CAM_TYPE_PIECE) {
            File srcFile = null;
            if (!TextUtils.isEmpty(imagePathNew)) {
                srcFile = new File(imagePathNew);
            }
            Uri outUri = Uri.fromFile(FileUtils3.newPieceFile());
            cropImageView.saveCroppedImage(outUri);
        } else if (cam_type == CAM_TYPE_MORE_PRINT) {
            Uri outUri = Uri.fromFile(FileUtils3.printStickerFile());
            cropImageView.saveCroppedImage(outUri);
        } else if (cam_type == CAM_TYPE_FLUTTER_CROP) {
            Uri outUri = Uri.fromFile(FileUtils3.questionImageFile());
            cropImageView.saveCroppedImage(outUri);
        } else if (cam_type == CAM_TYPE_NORMAL) {
            Uri outUri = Uri.fromFile(FileUtils3.questionImageFile());
            cropImageView.saveCroppedImage(outUri);
        } else {
            Uri outUri = Uri.fromFile(FileUtils3.questionImageFile());
            cropImageView.saveCroppedImage(outUri);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_cam;
    }

    @Override
    public void initData() {
        OCRUtils.initAccessToken(this);

        PermissionRequester.getInstance().request(QuestionCamBaseActivity.this, 7, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isCallback) {
                if (isCallback) {
                    initCamera();
                    if (isAliCamera && recoder != null) {
                        recoder.resetRecording();
                    }
                }
            }
        });

        ServerApi api = new ServerApi(this);
        api.recordModule("incutio");

        AnalyticsTracker.getInstance().track(this, "dyct", "学习-拍题打印" + UserManager.getInstance().getUsrId());
    }

    /**
     * With the stored camera flag set, creates the recorder on the SurfaceView and shows each
     * photo it returns in the crop view. This repeats the UI steps processCapturedImage uses for
     * Camera2, except that no rotation is applied. For the piece, more-print and Flutter-crop
     * modes with a passed-in path, it then preloads that image into the crop view.
     */
    private void initCamera() {
        if (isAliCamera) {
            recoder = new VideoRecordManager(this);
            recoder.setDisplayView(mSurfaceView);
            recoder.initRecorder(this);
            recoder.setOnTakePhotoListener(new OnTakePhotoListener() {
                @Override
                public void onTakePhoto(final Bitmap bitmap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                if (mFlashType == FlashType.TORCH) {
                                    switchFlash();
                                }
                                if (llCrop.getChildCount() == 0) {
                                    llCrop.addView(cropImageView);
                                }
                                llCrop.setVisibility(View.VISIBLE);
                                ivWordDirection.setVisibility(View.VISIBLE);
                                isShowTipDialog = false;
                                setButtonStatus(true);
                                srcWidth = bitmap.getWidth();
                                curBitmap = bitmap;
                                reload = true;
                                isTakePhoto = true;
                                srcFile = null;
                                cropImageView.setImageBitmap(bitmap);
                            }
                            disLandscapeLoading();
                        }
                    });
                }
            });
        }

        //碎片、多张打印或flutter裁切入口直接加载传入的图片
        if ((cam_type == CAM_TYPE_PIECE || cam_type == CAM_TYPE_MORE_PRINT || cam_type == CAM_TYPE_FLUTTER_CROP) && !TextUtils.isEmpty(imagePathNew)) {
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(imagePathNew);
            if (bitmap != null) {
                llCrop.setVisibility(View.VISIBLE);
                ivWordDirection.setVisibility(cam_type == CAM_TYPE_FLUTTER_CROP ? View.GONE : View.VISIBLE);
                setButtonStatus(true);
                srcWidth = bitmap.getWidth();
                // Editing an existing piece restores its saved rotation. The Flutter crop mode and
                // a selected more-print item load the image as it is. Any other case turns a
                // landscape image upright, so a 4000x3000 bitmap becomes 3000x4000. srcWidth is
                // taken before any of these rotations.
                if (cam_type == CAM_TYPE_PIECE && (PieceManager.getInstance().getCurrentPiece() != null && isPieceEdit)) {
                    orientationDegree = PieceManager.getInstance().getCurrentPiece().getOrientationDegree();
                    if (orientationDegree > 0) {
                        bitmap = ImageUtils.rotateBitmapIfNeeded(bitmap, orientationDegree);
                    }
                    curBitmap = bitmap;
                    cropImageView.setImageBitmap(bitmap);
                } else if (cam_type == CAM_TYPE_FLUTTER_CROP) {
                    curBitmap = bitmap;
                    cropImageView.setImageBitmap(bitmap);
                } else if (cam_type == CAM_TYPE_MORE_PRINT && (PieceManager.getInstance().getSelectedBean() != null && isPieceSelect)) {
                    curBitmap = bitmap;
                    cropImageView.setImageBitmap(bitmap);
                } else {
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        bitmap = ImageUtils.rotateBitmapIfNeeded(bitmap, 90);
                    }
                    curBitmap = bitmap;
                    cropImageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Connects every control to onClick and attaches the crop view's listeners: crop saved, touch,
     * load complete (which places the starting crop box) and crop change (which schedules the
     * text-size check).
     */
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
                // Runs only on the first load after a new bitmap, because reload is cleared here.
                // The crop box is then set 300 ms later, using the crop rectangle the view reports
                // at that moment.
                if (curBitmap != null && reload) {
                    reload = false;
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Rect m = cropImageView.getCropRect();
                            Logger2.debug("m top=" + m.top + ",left=" + m.left
                                    + ",right=" + m.right + ",bottom=" + m.bottom);
                            float scaleWidth = cropImageView.getScaleFactorWidth();
                            Logger2.debug("scaleWidth =" + scaleWidth);
                            float scaleHeight = cropImageView.getScaleFactorHeight();
                            Logger2.debug("scaleHeight =" + scaleHeight);
                            // The current right and bottom edges act as the full extents. For a
                            // camera shot with right 1000 and bottom 2000 the box becomes left
                            // 240, top 260, right 760 and bottom 1720. An album image is inset by
                            // 0.4/16 = 2.5% on each side, which gives 25 to 975 horizontally.
                            if (isTakePhoto) {
                                m.left = (int) (m.right * 0.24);
                                m.top = (int) (m.bottom * 0.13);
                                m.right = (int) (m.right * 0.76);
                                m.bottom = (int) (m.bottom * 0.86);
                                cropImageView.setCropRect(m);
                            } else {
                                Logger2.debug("scaleHeight =" + scaleHeight);
                                m.left = (int) (m.right * (0.400 / 16));
                                m.top = (int) (m.bottom * (0.400 / 16));
                                m.right = (int) (m.right * (1 - (0.400 / 16)));
                                m.bottom = (int) (m.bottom * (1 - (0.400 / 16)));
                                cropImageView.setCropRect(m);
                            }
                        }
                    }, 300);
                }
            }
        });
        cropImageView.setOnCropChangeListener(new CropImageView.OnCropChangeListener() {
            @Override
            public void onCropChange() {
                Logger2.debug("onCropChange");
                boolean isBlack = PreferenceStore.getBoolean(QuestionCamBaseActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                int machineType = AppHelper.getMachineType(QuestionCamBaseActivity.this);
                if (machineType == 3) {
                    if (isBlack) {
                        doTask();
                    }
                } else if (machineType == 0) {
                    doTask();
                }
            }

            @Override
            public void onShowDialog(boolean isShow) {
                if (isShow) {
                    showLandscapeLoading(true);
                } else {
                    disLandscapeLoading();

                }
            }
        });

        imgCloseTop.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgRotate.setOnClickListener(this);
        imgPieceRotate.setOnClickListener(this);
        findViewById(R.id.img_piece_close).setOnClickListener(this);
        llEditRotate.setOnClickListener(this);
        llOcr.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        imgPrint.setOnClickListener(this);
        imgOk.setOnClickListener(this);
        imgGuard.setOnClickListener(this);
    }

    /**
     * Each call cancels the pending check and reschedules it, so the check runs once, 1500 ms
     * after the last crop change.
     */
    public void doTask() {
        handler.removeCallbacks(runnable); // 取消上一次的任务
        handler.postDelayed(runnable, 1500);
    }

    /**
     * Reads the camera flag and all intent extras before any view logic, since the choice between
     * SurfaceView and TextureView and later preloading depend on them. On the Camera2 path it
     * creates the camera manager and attaches the texture listener that opens the camera. It then
     * finds all views, registers for bus events, loads the question settings and stores the
     * real-name verification status under "IDCARDVERIFY".
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)//
                .statusBarColor(R.color.transparent)//
                .statusBarDarkFont(false)//
                .fitsSystemWindows(false)//
                .init();

        cameraFlashManager = new CameraFlashManager(this);
        isAliCamera = PreferenceStore.getBoolean(QuestionCamBaseActivity.this, "QUESTION_CAMERA_TYPE", false);

        Intent intent = getIntent();
        if (intent != null) {
            isPieceEdit = intent.getBooleanExtra("QUESTION_EDIT", false);
            imagePathNew = intent.getStringExtra("question_image"); //碎片试题
            question_id = intent.getIntExtra("question_id", -1); //错题
            mRank = intent.getIntExtra("QUESTION_RANK", 0); //错题
            cam_type = intent.getIntExtra("question_cam_type", CAM_TYPE_NORMAL);
            mEditModel = getIntent().getIntExtra("editModel", -1);
            isPieceSelect = intent.getBooleanExtra("question_piece_select", false);
        }

        mSurfaceView = (SurfaceView) findViewById(R.id.sv);
        textureView = findViewById(R.id.texture_view);

        if (isAliCamera) {
            mSurfaceView.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.GONE);
        } else {
            // 初始化相机管理器
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            compositeDisposable = new CompositeDisposable();

            mSurfaceView.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);

            // 设置SurfaceTextureListener
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }

        api = new QuestionApi(this);
        flPieceModel = findViewById(R.id.ll_choose_model);
        ivLight = (ImageView) findViewById(R.id.iv_light);
        imgAlbum = (ImageView) findViewById(R.id.img_album);
        ivTakePhoto = (ImageView) findViewById(R.id.iv_take_photo);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        llCrop = (LinearLayout) findViewById(R.id.ll_crop);
        imgPrint = (ImageView) findViewById(R.id.img_print);
        imgCloseTop = (ImageView) findViewById(R.id.img_close_top);
        imgClose = (ImageView) findViewById(R.id.img_close);
        llOcr = (LinearLayout) findViewById(R.id.ll_ocr);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        imgRotate = (ImageView) findViewById(R.id.img_rotate);
        imgPieceRotate = (ImageView) findViewById(R.id.img_edit_rotate);
        llEditRotate = (LinearLayout) findViewById(R.id.ll_rotate);
        imgOk = (ImageView) findViewById(R.id.img_ok);
        imgGuard = (ImageView) findViewById(R.id.img_guard);
        ivWordMin = (ImageView) findViewById(R.id.iv_word_min);
        ivWordDirection = (ImageView) findViewById(R.id.iv_word_direction);
        IEventBus.register(this);
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_top));
        showLandscapeLoading(true);
        api.questionBasic(new OnGetQuestionBasicListener() {
            @Override
            public void onGetQuestionBasic(QuestionBasic questionBasic, String msg) {
                try {
                    if (questionBasic != null) {
                        isSearchEnable = questionBasic.getSearch_enable() == 1;
                        // The id-card status is requested only when the server's verify_idcard is
                        // 1, and the stored value is true only for status 1.
                        if (questionBasic.getVerify_idcard() == 1) {//实名验证状态：0-未开启， 1-开启
                            new UserApi(QuestionCamBaseActivity.this).getIdCardVerify(new OnCommonListener() {
                                @Override
                                public void onGetIdCardVerifyStatus(int status) {
                                    PreferenceStore.putBoolean(QuestionCamBaseActivity.this, "IDCARDVERIFY", status == 1);

                                }
                            });
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                disLandscapeLoading();
            }
        });

        //首次登录进入拍题
        if (PreferenceStore.getBoolean(this, "is_first_search", true) && !TextUtils.isEmpty(getUsrId())) {
            PreferenceStore.putBoolean(this, "is_first_search", false);
            alertGuardTip();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> result = PictureResultParser.parseResult(data);
                if (result.size() > 0) {
                    LocalMedia media = result.get(0);
                    String curImagePath = media.getRealPath();
                    if (TextUtils.isEmpty(curImagePath)) {
                        curImagePath = media.getPath();
                    }
                    try {
                        LuBanCompressor.compressTo2048Launch(QuestionCamBaseActivity.this, curImagePath, new OnLunBanLoadListener() {
                            @Override
                            public void onLunBanLoad(boolean isLoad, File file) {
                                if (isLoad) {
                                    ImageUtil.fetchUrlBitmap(QuestionCamBaseActivity.this, file.getPath(), new OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap bitmap) {
                                            if (llCrop != null) {
                                                llCrop.setVisibility(View.VISIBLE);
                                                ivWordDirection.setVisibility(View.VISIBLE);
                                                // Removing every child before adding the crop view
                                                // leaves llCrop with exactly one child, whatever
                                                // state onPause left behind.
                                                if (llCrop.getVisibility() == View.VISIBLE && cropImageView != null) {
                                                    llCrop.removeAllViews();
                                                    llCrop.addView(cropImageView);
                                                }

                                            }
                                            setButtonStatus(true);
                                            if (cropImageView != null) {
                                                srcFile = null;
                                                reload = true;
                                                // Marking the image as not taken by the camera makes
                                                // the load-complete listener use the nearly
                                                // full-image crop box instead of the tight central
                                                // one.
                                                isTakePhoto = false;
                                                curBitmap = bitmap.getWidth() > bitmap.getHeight() ? ImageUtils.rotateBitmapInPlace(bitmap, 90) : bitmap;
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
        } else if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                PrinterHelper.getInstance().checkDeviceAvailable(this);
            }
        }
    }

    @Override
    public void onBackClick() {
        if (cam_type == CAM_TYPE_PIECE || cam_type == CAM_TYPE_MORE_PRINT) {
            finish();
        } else {
            PieceManager.getInstance().setCurrentPiece(null); // 清空当前碎片
            if (llCrop.getVisibility() != View.VISIBLE) {
                super.onBackClick();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (llCrop.getVisibility() == View.VISIBLE) {
            llCrop.setVisibility(View.GONE);
            ivWordDirection.setVisibility(View.GONE);
            ivWordMin.setVisibility(View.INVISIBLE);
            setButtonStatus(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * `visible` means crop mode: capture, torch, album and close buttons are hidden, and action
     * buttons appear. Print, top-close and search actions are shown only for CAM_TYPE_NORMAL, and
     * other modes show the piece panel instead. OCR is hidden on machine type 3, which also gets
     * the ll_rotate control in place of img_rotate.
     */
    private void setButtonStatus(boolean visible) {
        int machineType = AppHelper.getMachineType(this);
        ivTakePhoto.setVisibility(visible ? View.GONE : View.VISIBLE);
        ivLight.setVisibility(visible ? View.GONE : View.VISIBLE);
        imgAlbum.setVisibility(visible ? View.GONE : View.VISIBLE);
        imgClose.setVisibility(visible ? View.GONE : View.VISIBLE);
        boolean isShow = cam_type == CAM_TYPE_NORMAL && visible;
        flPieceModel.setVisibility(cam_type != CAM_TYPE_NORMAL && visible ? View.VISIBLE : View.GONE);
        imgCloseTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
        imgPrint.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // When search is disabled the button is INVISIBLE in both modes; otherwise it follows the
        // normal-mode crop state.
        llSearch.setVisibility(isSearchEnable ? isShow ? View.VISIBLE : View.GONE : View.INVISIBLE);
        llOcr.setVisibility(machineType != 3 && isShow ? View.VISIBLE : View.GONE);

        llEditRotate.setVisibility(machineType == 3 && visible && isShow ? View.VISIBLE : View.GONE);
        imgRotate.setVisibility(machineType != 3 && visible && isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        imgGuardIsClick = false;
        int machineType = AppHelper.getMachineType(this);
        switch (view.getId()) {
            // After permission group 2 is granted, machine types 4, 8 and 2 crop for print at
            // once. Other types crop at once only when the printer is ready; otherwise the connect
            // dialog's first callback crops unconditionally, and its second checks readiness and a
            // machine mismatch again before cropping.
            case R.id.img_print:
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isCallback) {
                        if (isCallback) {
                            if (machineType != 4 && machineType != 8 && machineType != 2) {
                                boolean isMineMode = PreferenceStore.getBoolean(QuestionCamBaseActivity.this, SPKey.HOME_MINE_MODE.getKey(), false);
                                if (PrinterHelper.getInstance().isDeviceReady(QuestionCamBaseActivity.this)) {
                                    type = TYPE_PRINT;
                                    cropImage();
                                } else {
                                    PrinterHelper.getInstance().showPrintConnectDialog(QuestionCamBaseActivity.this, isMineMode, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean isConfirm) {
                                            type = TYPE_PRINT;
                                            cropImage();
                                        }
                                    }, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean isConfirm) {
                                            if (PrinterHelper.getInstance().isDeviceReady(QuestionCamBaseActivity.this)) {
                                                type = TYPE_PRINT;
                                                cropImage();
                                            } else if (PrintManager2.getInstance().checkConnectState(QuestionCamBaseActivity.this)) {
                                                if (PrintManager2.getInstance().isMachineMismatch()) {
                                                    int popupType;
                                                    if (PreferenceStore.getBoolean(QuestionCamBaseActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getKeySuffix(QuestionCamBaseActivity.this)), false)) {
                                                        popupType = 102;
                                                    } else {
                                                        popupType = 103;
                                                    }
                                                    // Only the study-mode popup (kind 102) gets a click
                                                    // action, which opens the device screen; kind 103
                                                    // has none.
                                                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(QuestionCamBaseActivity.this, popupType, popupType == 102 ? new OnCustomItemClickListener<Boolean>() {
                                                        @Override
                                                        public void onCustomItemClick(boolean isClick) {
                                                            DeviceAll6Activity.launch(QuestionCamBaseActivity.this, false, true);
                                                        }
                                                    } : null);
                                                    new PopupBuilder.Builder(QuestionCamBaseActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
                                                } else {
                                                    type = TYPE_PRINT;
                                                    cropImage();
                                                }
                                            }
                                        }
                                    }, 1);
                                }
                            } else {
                                type = TYPE_PRINT;
                                cropImage();
                            }
                        }
                    }
                });
                AnalyticsTracker.getInstance().track(this, "ctj_dyct_pt", "打印错题_拍题");
                break;
            case R.id.img_ok:
                // The confirm button crops for print without any permission or device check.
                type = TYPE_PRINT;
                cropImage();
                break;
            case R.id.img_guard:
                alertGuardTip();
                break;
            case R.id.iv_light:
                switchFlash();
                break;
            case R.id.img_album:
                // The torch is switched off before leaving for the picker, since the preview is
                // not visible while picking.
                if (mFlashType == FlashType.TORCH) {
                    switchFlash();
                }
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isCallback) {
                        if (isCallback) {
                            PictureSelectorHelper.getInstance().startSingleMedia(QuestionCamBaseActivity.this, false, false);
                        }
                    }
                });
                AnalyticsTracker.getInstance().track(this, "ctj_dyct_sctp", "错题机_打印错题_上传图片");
                break;
            case R.id.iv_take_photo:
                // Requests permission group 7, shows loading, then shoots with the recorder or
                // with Camera2. For Camera2 a 6-tick timer (ticks 0 to 5, one second apart)
                // dismisses the loading on tick 5, about 5 seconds after the shot, even if no
                // image has arrived. Clearing the composite first keeps only one timer alive.
                PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isCallback) {
                        if (isCallback) {
                            showLandscapeLoading(false);
                            if (isAliCamera) {
                                recoder.takePhoto();
                            } else {
                                takePicture();
                                if (compositeDisposable != null) {
                                    compositeDisposable.clear();
                                }
                                Disposable disposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS) //从0开始到6，间隔为1s;
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                            if (aLong == 5) {
                                                disLandscapeLoading();
                                            }
                                        });
                                compositeDisposable.add(disposable);
                            }
                        }
                    }
                });
                AnalyticsTracker.getInstance().track(this, "ctj_dyct_pt", "打印错题_拍题");

                break;
            case R.id.ll_search:
                dealSearch();
                break;
            case R.id.img_piece_close:
            case R.id.img_close_top:
            case R.id.img_close:
                // With a crop showing, a passed-in image in the piece, more-print or Flutter-crop
                // modes ends the page, and any other case returns to camera mode. Without a crop
                // showing, the page finishes.
                if (llCrop.getVisibility() == View.VISIBLE) {
                    if ((cam_type == CAM_TYPE_PIECE || cam_type == CAM_TYPE_MORE_PRINT || cam_type == CAM_TYPE_FLUTTER_CROP) && !TextUtils.isEmpty(imagePathNew)) {
                        finish();
                    } else {
                        ivWordMin.setVisibility(View.INVISIBLE);
                        llCrop.setVisibility(View.GONE);
                        ivWordMin.setVisibility(View.INVISIBLE);
                        ivWordDirection.setVisibility(View.GONE);
                        setButtonStatus(false); //拍照
                        onImageTouch();
                        //首次登录进入拍题
                        if (PreferenceStore.getBoolean(this, "is_first_search", true) && !TextUtils.isEmpty(getUsrId())) {
                            PreferenceStore.putBoolean(this, "is_first_search", false);
                            alertGuardTip();
                        }
                    }
                } else {
                    finish();
                }
                break;
            case R.id.ll_rotate:
            case R.id.img_rotate:
            case R.id.img_edit_rotate:
                // Rotates the crop view by 90 degrees and tracks the total modulo 360, so 270 plus
                // 90 becomes 0. When an existing piece is being edited, the total is saved on that
                // piece and initCamera restores it next time.
                if (llCrop.getVisibility() == View.VISIBLE && cropImageView != null) {
                    cropImageView.rotateImage();

                    orientationDegree += 90;
                    orientationDegree = orientationDegree % 360;
                    if (cam_type == CAM_TYPE_MORE_PRINT) {
                        PieceManager.getInstance().getSelectedBean();
                    } else if (cam_type == CAM_TYPE_PIECE) {
                        //碎片

                        if (PieceManager.getInstance().getCurrentPiece() != null && isPieceEdit) {
                            PieceManager.getInstance().getCurrentPiece().setOrientationDegree(orientationDegree);
                        }

                    }

                }
                break;
            case R.id.ll_ocr:
                //文本识别
                if (TextUtils.isEmpty(getUsrId())) {
                    type = TYPE_OCR;
                    loginPopup();
                } else {
                    PermissionRequester.getInstance().request(QuestionCamBaseActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isCallback) {
                            if (isCallback) {
                                type = TYPE_OCR;
                                cropImage();
                            }
                        }
                    });

                }
                AnalyticsTracker.getInstance().track(this, "dyct_pt_wbsb", "打印错题_拍题_文本识别");

                break;
        }

    }

    /**
     * Toggles the torch state and the button's selected state, then sends the new state to the
     * recorder or to CameraFlashManager with the current device, session and preview builder. Any
     * exception is only logged, and the toggled state is kept.
     */
    private void switchFlash() {
        try {
            mFlashType = mFlashType == FlashType.TORCH ? FlashType.OFF : FlashType.TORCH;
            ivLight.setSelected(mFlashType == FlashType.TORCH);
            if (isAliCamera) {
                if (ivLight.isSelected()) {
                    recoder.setFlashEnabled(true);
                } else {
                    recoder.setFlashEnabled(false);
                }

            } else {
                if (cameraFlashManager == null) {
                    cameraFlashManager = new CameraFlashManager(this);
                }
                if (ivLight.isSelected()) {
                    cameraFlashManager.turnOn(cameraDevice, captureSession, previewRequestBuilder);
                } else {
                    cameraFlashManager.turnOff(cameraDevice, captureSession, previewRequestBuilder);
                }
            }
        } catch (Exception e) {
            Logger2.error("switchFlash error:" + e.getMessage());

        }
    }

    @Override
    public void onCropImageComplete(CropResult cropResult) {
        if (cropResult != null && (cropResult.uri != null && !TextUtils.isEmpty(cropResult.uri.getPath()))) {
            if (cropResult.width > 0 && srcWidth > 0) {
                // Scale is the saved crop width over the source width, so a 600 px crop from a
                // 3000 px picture gives 0.2.
                scale = cropResult.width * 1f / srcWidth;
            }
            Uri uri = cropResult.uri;
            if (type == TYPE_OCR) {
                onOCRClick(uri);
            } else if (type == TYPE_SEARCH) {
                onSearchClick(uri);
            } else if (type == TYPE_PRINT) {
                //错题
                if (cam_type == CAM_TYPE_EXTEND && question_id != -1) {
                    final File mFile = new File(uri.getPath());
                    if (mFile.exists()) {
                        if (TextUtils.isEmpty(getUsrId())) {
                            disLandscapeLoading();
                            loginPopup();
                        } else {
                            api.uploadQuestionImage(question_id, mFile, new OnResultListsner() {
                                @Override
                                public void onResult(boolean success, String msg) {
                                    if (success) {
                                        ArchiveFileScanner.delete(mFile);
                                        IEventBus.postSticky(10063);
                                        finish();
                                    } else {
                                        showToast(msg);
                                    }
                                    disLandscapeLoading();
                                }
                            });
                        }
                    } else {
                        disLandscapeLoading();
                    }
                } else {
                    int machineType = AppHelper.getMachineType(QuestionCamBaseActivity.this);
                    // Passed-in images keep their original path as the source file. Otherwise the
                    // crop view's source bitmap is saved to a new question image file before the
                    // crop is sent on.
                    if (cam_type == CAM_TYPE_PIECE || cam_type == CAM_TYPE_MORE_PRINT || cam_type == CAM_TYPE_FLUTTER_CROP) {
                        //直接将裁切的路径返回
                        if (!TextUtils.isEmpty(imagePathNew)) {
                            srcFile = new File(imagePathNew);
                        } else {
                            srcFile = FileUtils3.questionImageFile();
                            Bitmap srcBitmap = cropImageView.getSrcBitmap();
                            if (srcBitmap != null) {
                                ImageUtils.saveBitmapToFile(srcBitmap, srcFile, Bitmap.CompressFormat.JPEG, false);
                            }
                        }

                        // The Flutter side receives the crop path as the "imageCropResult" event,
                        // and the page finishes 500 ms later.
                        if (cam_type == CAM_TYPE_FLUTTER_CROP) {
                            Map<String, Object> mapResult = new HashMap<>();
                            mapResult.put("path", uri.getPath());
                            FlutterBoost.instance().sendEventToFlutter("imageCropResult", mapResult);
                            llCrop.postDelayed(this::finish, 500);
                        } else {
                            onPrintClick(uri);
                        }
                    } else {

                        // Only machine type 0 runs the blank-area estimate; the other machine
                        // types print straight away.
                        if (machineType == 0) {
                            try {
                                if (mWhitePixelsTipPopup == null) {//为空才显示弹框
                                    // The OpenCV pass runs on the io scheduler and the result is
                                    // handled on the main thread. The emitter sends either one
                                    // bitmap or a completion, never both, so exactly one of the
                                    // value consumer and the completion action calls
                                    // printWithSource.
                                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                            try {
                                                Logger2.error("开始估算白色区域的百分比");
                                                // Runs on the io scheduler. A failure completes
                                                // without a value instead of an error, so printing
                                                // goes ahead as with 0% white.
                                                Bitmap poolBitmap = ImageUtil.decodeBitmapFile(uri.getPath());
                                                Bitmap processed = onProcessImageBySimpleOpenCv(poolBitmap);
                                                if (processed != null) {
                                                    emitter.onNext(processed);
                                                } else {
                                                    emitter.onComplete();
                                                }
                                            } catch (Exception e) {
                                                emitter.onComplete();
                                                e.printStackTrace();
                                            }
                                        }
                                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                                        @Override
                                        public void accept(Bitmap bitmap) throws Exception {
                                            // The white share is one minus the content box's area
                                            // over the full crop's area. A 1000x2000 crop
                                            // (2,000,000 px) whose content box is 600x1000
                                            // (600,000 px) gives 0.7, which is 70% and exceeds the
                                            // 60% limit, so the tip appears. A returned bitmap the
                                            // same size as the crop gives 0%.
                                            float whitePercentage = 0F;
                                            if (bitmap != null) {
                                                Bitmap poolBitmap = ImageUtil.decodeBitmapFile(uri.getPath());
                                                float total = 1f * poolBitmap.getWidth() * poolBitmap.getHeight();
                                                float whitePixels = (1f * bitmap.getWidth() * bitmap.getHeight());
                                                float whiteRate = 1 - (whitePixels / total);
                                                if (whiteRate > 0F) {
                                                    whitePercentage = whiteRate * 100;
                                                }
                                            }
                                            Logger2.error("估算白色区域的百分比whitePercentage = " + whitePercentage);
                                            if (whitePercentage > 60F) {
                                                mWhitePixelsTipPopup = new CustomWhitePixelsTipPopup(QuestionCamBaseActivity.this, uri.getPath(), new OnCustomItemClickListener<Integer>() {
                                                    @Override
                                                    public void onCustomItemClick(int which) {
                                                        // Choice 1 prints anyway. Choice 3 moves the crop
                                                        // box onto the detected content by offsetting
                                                        // mBoundingRect from the current box's top-left
                                                        // corner: with the box at left 100, top 200 and
                                                        // content at x 50, y 30, 600x1000, the new box is
                                                        // (150, 230, 750, 1230).
                                                        if (which == 1) {//继续
                                                            printWithSource(uri);
                                                        } else if (which == 3) {//重选，返回裁切框
                                                            Rect orgRect = cropImageView.getCropRect();
                                                            if (orgRect != null) {
                                                                int cropTop = orgRect.top;
                                                                int cropLeft = orgRect.left;
                                                                Logger2.debug("orgRect：top = " + cropTop + "，left = " + cropLeft + "，right = " + orgRect.right + "，bottom = " + orgRect.bottom);
                                                                Logger2.debug("boundingRect.x = " + mBoundingRect.x + "\n" +
                                                                        "boundingRect.y = " + mBoundingRect.y + "\n" +
                                                                        "boundingRect.width = " + mBoundingRect.width + "\n" +
                                                                        "boundingRect.height = " + mBoundingRect.height);
                                                                orgRect.left = cropLeft + mBoundingRect.x;
                                                                orgRect.top = cropTop + mBoundingRect.y;
                                                                orgRect.right = cropLeft + mBoundingRect.x + mBoundingRect.width;
                                                                orgRect.bottom = cropTop + mBoundingRect.y + mBoundingRect.height;
                                                                Logger2.debug("orgRect.left = " + orgRect.left + "\n" +
                                                                        "orgRect.top = " + orgRect.top + "\n" +
                                                                        "orgRect.right = " + orgRect.right + "\n" +
                                                                        "orgRect.bottom = " + orgRect.bottom);

                                                                // Auto-zoom is switched off while the new box is
                                                                // applied, so the view does not zoom to the
                                                                // tightened box. It is switched back on when a tip
                                                                // popup is shown.
                                                                cropImageView.setAutoZoomEnabled(false);
                                                                cropImageView.setCropRect(orgRect);
                                                            } else {
                                                                Logger2.error("orgRect is null");
                                                            }
                                                        }
                                                    }
                                                });
                                                // The tip cannot be closed by back, drag or an
                                                // outside touch, so the user has to choose one of
                                                // its actions. Loading is dismissed once the popup
                                                // is on screen.
                                                new PopupBuilder.Builder(QuestionCamBaseActivity.this)
                                                        .setPopupCallback(new PopupDismissListener() {
                                                            @Override
                                                            public void onShow(BasePopupView popup) {
                                                                super.onShow(popup);
                                                                cropImageView.setAutoZoomEnabled(true);
                                                                cropImageView.invalidate();
                                                                disLandscapeLoading();
                                                            }
                                                        })
                                                        .dismissOnBackPressed(false)
                                                        .enableDrag(false)
                                                        .hasShadowBg(false)
                                                        .dismissOnTouchOutside(false)
                                                        .asCustom(mWhitePixelsTipPopup)
                                                        .show();

                                            } else {
                                                printWithSource(uri);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            disLandscapeLoading();

                                            throwable.printStackTrace();
                                        }
                                    }, new Action() {
                                        // Reached only when the OpenCV step emitted no bitmap, so
                                        // printing goes ahead as if nothing were blank.
                                        @Override
                                        public void run() throws Exception {
                                            printWithSource(uri);
                                        }
                                    });

                                } else {
                                    // A tip is already pending, so the estimate is skipped and the
                                    // crop is printed directly.
                                    printWithSource(uri);
                                }
                            } catch (Exception e) {
                                disLandscapeLoading();
                                e.printStackTrace();
                            }
                        } else {
                            printWithSource(uri);
                        }
                    }
                }
            }
        } else {
            disLandscapeLoading();
        }
    }

    /**
     * 识别文本
     */
    public abstract void onOCRClick(Uri uri);

    /**
     * 搜题
     */
    public abstract void onSearchClick(Uri uri);

    /**
     * 打印
     */
    public abstract void onPrintClick(Uri uri);

    /**
     * Saves the source picture when none is kept yet, then prints the crop.
     */
    private void printWithSource(Uri uri) {
        // The source file is saved again when it is missing or was deleted. If the crop view has
        // no source bitmap, an empty path is still handed on.
        if (srcFile == null || !srcFile.exists()) {
            srcFile = FileUtils3.questionImageFile();
            Bitmap srcBitmap = cropImageView.getSrcBitmap();
            if (srcBitmap != null) {
                ImageUtils.saveBitmapToFile(srcBitmap, srcFile, Bitmap.CompressFormat.JPEG, false);
            }
        }
        onPrintClick(uri);
        // Clearing the popup reference after printing lets the next print run the blank-area
        // estimate again.
        mWhitePixelsTipPopup = null;
    }

    @Override
    public void onImageTouch() {
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleDelta = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += scaleDelta;
        mLastScaleFactor = detector.getScaleFactor();
        Logger2.error("mScaleFactor = " + mScaleFactor);
        if (mScaleFactor < 0f) {
            mScaleFactor = 0f;
        }
        if (mScaleFactor > 1f) {
            mScaleFactor = 1f;
        }
        Logger2.error("mScaleFactor = " + mScaleFactor);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Stores the starting factor so that the first onScale call adds only the movement made
        // after the gesture began.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(EventBusEntity event) {
        if ("EVENT_TOP_REFRESH_MAIN".equals(event.getId())) {
            try {
                if (imgGuardIsClick) {
                    imgGuardIsClick = false;
                    GuardianLockVerifier.getInstance().verifyGuardian(this, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(int position, Boolean isClick) {
                            if (position != 0) {
                                GuardianActivity.launch(QuestionCamBaseActivity.this);
                            } else {
                                GuardianFirstActivity.launch(QuestionCamBaseActivity.this, "", false);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 10057) {
            llCrop.setVisibility(View.GONE);
            ivWordDirection.setVisibility(View.GONE);
            ivWordMin.setVisibility(View.INVISIBLE);
            setButtonStatus(false); //拍照
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (cropImageView != null) {
                cropImageView.clearImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IEventBus.unRegister(this);

        if (isAliCamera && recoder != null) {
            recoder.destroy();
            recoder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause removes every child of llCrop, so a visible crop panel gets its crop view back
        // here.
        if (llCrop != null && llCrop.getVisibility() == View.VISIBLE && cropImageView != null) {
            llCrop.removeAllViews();
            llCrop.addView(cropImageView);
        }
        // Paired with pauseCameraForFaceAuth: the background thread is started again, the surface
        // listener is restored, and the camera is reopened now or once the texture is available.
        resumeCameraAfterFaceAuth();
    }

    /**
     * On the recorder path it shows the SurfaceView again and resets recording. On the Camera2
     * path it starts a new background thread, reattaches the texture listener removed on pause,
     * and opens the camera now if the texture is already available; otherwise the listener opens
     * it when the texture arrives. Exceptions are only logged.
     */
    public void resumeCameraAfterFaceAuth() {
        Logger2.error("==========================resumeCameraAfterFaceAuth：isAliCamera========================================：" + isAliCamera);
        try {
            // 恢复SurfaceView预览
            if (isAliCamera) {
                if (mSurfaceView != null) {
                    mSurfaceView.setVisibility(View.VISIBLE);
                }
                if (recoder != null) {
                    recoder.resetRecording();
                }
            } else {
                // 重启后台线程
                startBackgroundThread();
                // 恢复TextureView预览
                textureView.setSurfaceTextureListener(surfaceTextureListener);
                textureView.setVisibility(View.VISIBLE);
                if (textureView.isAvailable()) {
                    openCamera();
                }
            }
        } catch (Exception e) {
            Logger2.error("resumeCameraAfterFaceAuth error" + e.getMessage());
        }
    }

    /**
     * Creates a new thread and handler on each call. It is paired with stopBackgroundThread in
     * onPause so that only one camera thread runs at a time.
     */
    public void startBackgroundThread() {
        backgroundThread = new HandlerThread("Camera Background");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCameraForFaceAuth();
    }

    /**
     * Hides the preview and detaches its listener so nothing reopens the camera while paused, and
     * removes the crop view from its panel. Then it stops the recorder preview, or closes the
     * Camera2 objects before quitting the thread that delivered their callbacks. Any exception is
     * only printed.
     */
    public void pauseCameraForFaceAuth() {
        try {
            Logger2.error("==========================pauseCameraForFaceAuth：isAliCamera========================================：" + isAliCamera);
            if (textureView != null && textureView.isAvailable()) {
                textureView.setVisibility(View.INVISIBLE);
                textureView.setSurfaceTextureListener(null);
            }
            if (llCrop != null) {
                llCrop.removeAllViews();
            }
            // 暂停预览
            if (isAliCamera) {
                if (recoder != null) {
                    // 暂停SurfaceView预览
                    recoder.stopPreview();
                }
                // 隐藏SurfaceView
                if (mSurfaceView != null) {
                    mSurfaceView.setVisibility(View.INVISIBLE);
                }
            } else {
                closeCamera();
                stopBackgroundThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Marks the torch as off and then quits the camera thread. quitSafely lets messages already
     * due run first, and join waits for the thread to end, so backgroundHandler is null only after
     * no camera work remains. An interrupt while waiting is logged and the handler reference is
     * kept.
     */
    public void stopBackgroundThread() {
        try {
            ivLight.setSelected(false);
            mFlashType = FlashType.OFF;
            if (cameraFlashManager == null) {
                cameraFlashManager = new CameraFlashManager(getApplicationContext());
            }
            if (cameraDevice != null && captureSession != null && captureCallback != null && ivLight.isSelected()) {
                cameraFlashManager.turnOff(cameraDevice, captureSession, previewRequestBuilder);
            }
            if (backgroundThread != null) {
                backgroundThread.quitSafely();
                backgroundThread.join();
                backgroundThread = null;
            }
            backgroundHandler = null;
        } catch (InterruptedException e) {
            Logger2.error("stopBackgroundThread error" + e.getMessage());
        }
    }

    /**
     * Cancels the loading timer, aborts and closes the session, closes the reader and then the
     * device, setting each to null. Those nulls make takePicture report that the camera is not
     * ready and make onConfigured skip a session that arrives late.
     */
    private void closeCamera() {
        cancelDisposable();
        try {
            if (captureSession != null) {
                captureSession.abortCaptures();
                captureSession.close();
                captureSession = null;
            }
        } catch (Exception e) {
            Logger2.error("Failed to close camera: " + e.getMessage());
        }

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * Clears rather than disposes, so the same composite can hold the next shutter timer.
     */
    private void cancelDisposable() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    /**
     * Needs an open device and a configured session, otherwise it shows a toast and stops loading.
     * It builds a JPEG still request at quality 95 that targets only the ImageReader, with the
     * rotation from getOrientation and a fixed 30 fps exposure range. The picture itself arrives
     * through the reader listener, not through the callback below.
     */
    public void takePicture() {
        if (cameraDevice == null || captureSession == null) {
            ToastUtils.show("您的相机还未准备好，请稍后再试！");
            disLandscapeLoading();
            return;
        }

        ivLight.setSelected(false);
        try {
            Logger2.debug("对焦中...");
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());

            // 设置拍照参数
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            captureBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_HIGH_QUALITY);
            captureBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_HIGH_QUALITY);

            // 设置拍照质量
            captureBuilder.set(CaptureRequest.JPEG_QUALITY, (byte) 95);
            captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);

            // 设置拍照方向
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            int orientation = getOrientation(rotation);
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, orientation);

            captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(30, 30)); // 设置稳定帧率

            // 停止预览
            captureSession.stopRepeating();

            // 开始拍照
            captureSession.capture(captureBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    Logger2.debug("Capture completed");
                }

                @Override
                public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
                    // A failed capture restarts the preview and dismisses loading on the UI
                    // thread, so the user can shoot again without reopening the page.
                    Logger2.error("Capture failed: " + failure.getReason());
                    runOnUiThread(() -> showCaptureFailure());
                }

                private void showCaptureFailure() {
                    Logger2.debug("拍照失败");
                    restartPreview();
                    disLandscapeLoading();
                }
            }, backgroundHandler);

            Logger2.debug("拍照中...");

        } catch (CameraAccessException e) {
            disLandscapeLoading();
            Logger2.error("拍照失败");
            Logger2.error("Failed to take picture: " + e.getMessage());
            ToastUtils.show("相机异常，请联系客服！");
        }
    }

}
