/*
 * Runs a full-screen back-camera preview for photographing a sheet, then hands the picture to
 * A4ImageRecoveryActivity, either from a capture or from an image picked in the gallery. The
 * recorder is built in initCamera only after the permission request in initView is granted, so
 * every later use checks it for null; preview then follows onResume and onPause. Taps move a focus
 * indicator that FocusHandler hides 500 ms later, pinches drive a zoom value kept between 0 and 1,
 * and accelerometer readings show or rotate a tilt tip. Destroying the screen deletes the cache
 * and recovery folders.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.view.FocusIndicator;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.OrientationDetector;
import com.talralio.apartmentsabc.views.dialog.CustomRecoveryTipPopup;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.MediaUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.opencv.OpenCVUtils;

import unnamed.CameraSizeUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class A4CameraActivity extends MyActivity implements ScaleGestureDetector.OnScaleGestureListener, OrientationDetector.OrientationChangedListener, SensorEventListener {

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.iv_light)
    ImageView mIvLight;

    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;

    @BindView(R.id.iv_import_picture)
    ImageView mIvImportPicture;

    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;

    @BindView(R.id.focus_indicator)
    FocusIndicator mFocusIndicator;

    @BindView(R.id.Llimportpicture)
    LinearLayout mLlImportPicture;

    @BindView(R.id.id_tv_vertical_tip)
    LinearLayout mLvVerticalTip;

    @BindView(R.id.id_iv_vertical_tip)
    ImageView mLvTip;

    @BindView(R.id.ll_tool)
    View mLlTool;

    private Unbinder unbinder;


    /**
     * Created at field init and holds the activity only through a WeakReference, so a pending
     * delayed message does not keep a destroyed activity reachable.
     */
    private FocusHandler mHandler = new FocusHandler(A4CameraActivity.this);

    /**
     * Left and top margins that centre the focus indicator on the last tap.
     */
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * mLastScaleFactor is the detector's factor at the previous callback. mScaleFactor is the zoom
     * sent to the recorder; it starts at 0, stays within [0, 1] and carries over between pinch
     * gestures.
     */
    private float mLastScaleFactor;
    private float mScaleFactor;

    private OrientationDetector mOrientationDetector;

    private AliyunIRecorder mRecorder;
    private GestureDetector mGestureDetector;

    /**
     * Tracks the light mode locally, so switchFlash and the capture and import paths can tell
     * whether the torch is on.
     */
    private FlashType mFlashType = FlashType.OFF;

    private final int CAMERA_STORAGE_CODE = 1;


    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, A4CameraActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_camera;

    }

    @Override
    public void initView() {

        // Binds only once, even if initView runs again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(A4CameraActivity.this)
                .titleBar(mLlTool)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.black)
                .fitsSystemWindows(false)
                .init();



        OpenCVUtils.initOpenCV(this);


        // The camera exists only after this grant. A refusal leaves mRecorder null, so capture,
        // zoom, flash and the focus call on the recorder are all skipped.
        PermissionRequester.getInstance().request(this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean granted) {
                if (granted) {
                    initCamera();
                }
            }
        });



        mGestureDetector = new GestureDetector(A4CameraActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {


                // Centers the focus indicator on the tap. For example, a tap at (300, 400) with an
                // 80x80 indicator gives (260, 360), while the tapped point itself goes to setFocus.
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;

                if (mRecorder != null) {
                    // The recorder gets the raw tap point, not the indicator margins.
                    mRecorder.setFocus((int) e.getX(), (int) e.getY());
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
                params.leftMargin = mFocusIndicatorX;
                params.topMargin = mFocusIndicatorY;
                mFocusIndicator.setLayoutParams(params);
                mFocusIndicator.startFocus();
                // Message 1 reaches FocusHandler, which ends the indicator animation half a second
                // after the tap.
                mHandler.sendEmptyMessageDelayed(1, 500);
                return false;
            }
        });

        scaleGestureDetector = new ScaleGestureDetector(A4CameraActivity.this, this);


        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Two or more fingers go only to the pinch detector and a single finger only to
                // the tap detector, so a pinch never also counts as a focus tap. Returning true
                // keeps the surface receiving the rest of each gesture.
                if (event.getPointerCount() >= 2) {
                    scaleGestureDetector.onTouchEvent(event);
                } else if (event.getPointerCount() == 1) {
                    mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered here and removed only in onDestroy, so tilt readings keep arriving while the
        // screen is paused.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);


    }


    @Override
    public void initData() {


        // The tip shows unless the stored flag is true; with nothing stored, the default false
        // makes it appear.
        if (!PreferenceStore.getBoolean(this, "recovery_not_tip", false)) {
            CustomRecoveryTipPopup custom = new CustomRecoveryTipPopup(this);

            // Drag, back and outside taps are all disabled, so only the popup's own behaviour can
            // close it.
            new PopupBuilder
                    .Builder(this).enableDrag(false)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(custom).show();
        }

    }

    @Override
    public void initListener() {


    }

    @Override
    public void onStop() {
        super.onStop();


        // Stops orientation callbacks while the screen is hidden; onResume turns them back on.
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding first nulls the bound views. onSensorChanged checks mLvVerticalTip for null,
        // so a reading that arrives before the listener is removed does not touch a cleared view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        IEventBus.unRegister(this);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        if (mRecorder != null) {
            // Releases the camera; mRecorder is null if permission was never granted.
            mRecorder.destroy();
        }

        if (mOrientationDetector != null) {
            mOrientationDetector.setOrientationListener(null);
        }
        // Clears both working folders every time the screen is destroyed.
        FileUtils2.deleteDirectory(FileUtils3.CACHE_DIR);
        FileUtils2.deleteDirectory(FileUtils3.RECOVERY_DIR);

        //发送广播通知媒体库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(FileUtils2.getFileByPath(FileUtils3.RECOVERY_DIR)));
        sendBroadcast(intent);
    }

    @OnClick({R.id.iv_close, R.id.iv_light, R.id.iv_take_photo, R.id.iv_import_picture})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_take_photo:
                // The permission check runs on every shutter tap, and the photo itself arrives
                // later in onPictureBack.
                PermissionRequester.getInstance().request(A4CameraActivity.this, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            if (mRecorder != null) {
                                mRecorder.takePhoto(true);
                            }
                        }
                    }
                });
                break;

            case R.id.iv_light:
                switchFlash();
                break;
            case R.id.iv_import_picture:

                // With the torch on, switchFlash is called before the picker opens, which moves
                // the light to whatever mode switchLight returns.
                if (mFlashType == FlashType.TORCH) {
                    switchFlash();
                }

                PermissionRequester.getInstance().request(A4CameraActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            // The chosen image comes back through onActivityResult.
                            PictureSelectorHelper.getInstance().startSingleMediaWithoutFilter(A4CameraActivity.this, false, false);
                        }
                    }
                });
                break;
            case R.id.iv_close:
                finish();
                break;

            default:
        }
    }


    /**
     * Acts only on what == 1, ending the focus animation. Messages that arrive after the activity
     * is collected, or after unbinding clears mFocusIndicator, are ignored.
     */
    public static class FocusHandler extends Handler {

        /**
         * 弱引用持有Activity
         */
        public final WeakReference<A4CameraActivity> activityRef;

        public FocusHandler(A4CameraActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4CameraActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            if (msg.what == 1) {
                if (activity.mFocusIndicator != null) {
                    activity.mFocusIndicator.endFocus();
                }
            }

        }

    }

    /**
     * Called only from the permission callback in initView. Creates the orientation detector and
     * the recorder, draws the preview into mSurfaceView and sets the encoding options. It does not
     * start the preview itself; onResume does that whenever mRecorder is non-null.
     */
    private void initCamera() {
        mOrientationDetector = new OrientationDetector(getApplicationContext());
        mOrientationDetector.setOrientationListener(this);
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView(mSurfaceView);

        int[] videoSize = CameraSizeUtils.getVideoSize(this, 3, 3);
        MediaInfo mMediaInfo = new MediaInfo();
        mMediaInfo.setVideoWidth(videoSize[0]);
        mMediaInfo.setVideoHeight(videoSize[1]);
        mMediaInfo.setVideoCodec(VideoCodecs.H264_SOFT_OPENH264);
        mRecorder.setVideoQuality(VideoQuality.SSD);
        mRecorder.setCamera(CameraType.BACK);
        mMediaInfo.setCrf(25);
        mRecorder.setMediaInfo(mMediaInfo);
        mRecorder.setVideoBitrate(0);
        mRecorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, final long clipDuration) {
                Logger2.d("onComplete");
            }

            @Override
            public void onDrawReady() {
                Logger2.d("onDrawReady");

            }


            @Override
            public void onError(int errorCode) {
                Logger2.d("onError");
                disLoading();
            }

            @Override
            public void onFinish(final String outputPath) {
                Logger2.d("onFinish");
            }

            @Override
            public void onInitReady() {
                Logger2.d("onInitReady");

                mRecorder.setCamera(CameraType.BACK);
            }

            @Override
            public void onMaxDuration() {
                Logger2.d("onMaxDuration");
            }

            @Override
            public void onPictureBack(final Bitmap bitmap) {
                Logger2.d("onPictureBack");
                // Moves to the main thread because the work below updates the flash icon and
                // starts an activity.
                A4CameraActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (bitmap != null) {
                            //保存到本地

                            if (mFlashType == FlashType.TORCH) {
                                switchFlash();
                            }
                            // The bitmap is handed to OpenCVUtils in memory and also saved as a
                            // JPEG. The save result b is passed on as the flag, while imported
                            // images always pass true.
                            OpenCVUtils.setCachedBitmap(bitmap);
                            File recoveryOriginalFile = FileUtils3.pictureRecoveryOriginalFile();
                            boolean b = ImageUtils.saveBitmapToFile(bitmap, recoveryOriginalFile, Bitmap.CompressFormat.JPEG, false);
                            A4ImageRecoveryActivity.newInstance(A4CameraActivity.this, recoveryOriginalFile.getPath(),b); //正常还原图片流程
                        }

                    }
                });
            }

            @Override
            public void onPictureDataBack(final byte[] data) {
                Logger2.d("onPictureDataBack");
            }

            @Override
            public void onProgress(long duration) {
                Logger2.d("onProgress");
            }
        });

        mRecorder.setExposureCompensationRatio(0.5f);
        mRecorder.setFocusMode(0);
        mRecorder.setCamera(CameraType.BACK);
    }


    /**
     * 切换闪光灯
     */
    private void switchFlash() {
        if (mRecorder == null) {
            return;
        }
        // AUTO or OFF goes straight to TORCH through setLight. From any other mode, the recorder's
        // switchLight picks the next mode, and its return value becomes mFlashType. The icon shows
        // "on" only for TORCH, so a return of ON, for example, still shows the off icon.
        if (mFlashType == FlashType.AUTO || mFlashType == FlashType.OFF) {
            mFlashType = FlashType.TORCH;
            mRecorder.setLight(mFlashType);
        } else {
            mFlashType = mRecorder.switchLight();
        }
        mIvLight.setImageResource(mFlashType == FlashType.TORCH ? R.drawable.ic_flash_on_gray : R.drawable.ic_flash_off_gray);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRecorder != null) {
            // The preview stops while the screen is hidden and restarts in onResume.
            mRecorder.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRecorder != null) {
            mRecorder.startPreview();
        }
        if (mOrientationDetector != null) {
            if (mOrientationDetector.canDetectOrientation()) {
                mOrientationDetector.enable();
            }
        }

    }


    //缩放
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Because onScale returns false, the detector keeps measuring from the gesture's start.
        // getScaleFactor is therefore cumulative, and subtracting the previous value gives this
        // step. Example: last 1.10, now 1.25, so a zoom of 0.40 becomes 0.55; any result below 0
        // or above 1 is clamped.
        float temp = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += temp;
        mLastScaleFactor = detector.getScaleFactor();
        if (mScaleFactor < 0) {
            mScaleFactor = 0.0f;
        }
        if (mScaleFactor > 1.0f) {
            mScaleFactor = 1.0f;
        }
        if (mRecorder != null) {
            mRecorder.setZoom(mScaleFactor);
        }

        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Each gesture restarts the delta from the detector's first factor, so the stored zoom
        // continues from where the last pinch left it.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }


    @Override
    public void onOrientationChanged(int degree) {
        Logger2.d("onOrientationChanged" + degree);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 188, RESULT_OK and non-null data is handled here.
        if (resultCode == RESULT_OK && requestCode == 188 && data != null) {
            // Only the first selected item is read; its real path is preferred, and getPath is the
            // fallback when that is empty.
            List<LocalMedia> aLegalPath = PictureResultParser.getSelectedMedia(data);
            String path = aLegalPath.get(0).getRealPath();
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path)) {
                path = aLegalPath.get(0).getPath();

            }
            if (!TextUtils.isEmpty(path)) {
                String imagePath = path;


                // The file is decoded twice to get its width and height. A long image is refused
                // with a toast, and the recovery screen is not opened.
                boolean isLong = MediaUtils.isLongImage(ImageUtil.decodeFile(imagePath).getWidth(), ImageUtil.decodeFile(imagePath).getHeight());
                if (isLong) {
                    showToast("\u957f\u56fe\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd");
                } else {
                    A4ImageRecoveryActivity.newInstance(this, path,true);

                }
            }
        }

    }

    public float scale = 1;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor == null) {
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Readings are truncated toward zero, so 5.9 counts as 5 and does not pass the "> 5"
            // checks below.
            int x = (int) sensorEvent.values[0];
            int y = (int) sensorEvent.values[1];
            int z = (int) sensorEvent.values[2];
            long stamp = System.currentTimeMillis();
            //每500ms进行一次xyz值刷新
            if (stamp - mRefreshTime > 500) {
                // mRefreshTime starts at 0, so the first reading is always handled. Later readings
                // within 500 ms of the last handled one are dropped.
                mRefreshTime = stamp;
                if (mLvVerticalTip == null) {
                    return;
                }
                // The tip appears when x or y exceeds 5 in magnitude, for example x = 8, y = 2,
                // and is hidden otherwise.
                if ((Math.abs(x) > 5 || Math.abs(y) > 5) || (Math.abs(z) < 6 && Math.abs(z) > 12)) {
                    mLvVerticalTip.setVisibility(View.VISIBLE);


                    // The tip rotates 90 when y truncates to 0 or |x| is 8 to 11, or else when |z|
                    // < 6 and |y| < 5; otherwise it stays at 0. Example: x = 1, y = 8, z = 4 fails
                    // both tests and gets 0, while x = 9, y = 3 rotates.
                    if (Math.abs(y) == 0 || (Math.abs(x) > 7 && Math.abs(x) < 12)) {
                        // Pivot at the centre so the tip turns in place.
                        mLvVerticalTip.setPivotX(mLvVerticalTip.getWidth() / 2);
                        mLvVerticalTip.setPivotY(mLvVerticalTip.getHeight() / 2);
                        mLvVerticalTip.setRotation(90);
                    } else if (Math.abs(z) < 6 && Math.abs(y) < 5) {
                        mLvVerticalTip.setPivotX(mLvVerticalTip.getWidth() / 2);
                        mLvVerticalTip.setPivotY(mLvVerticalTip.getHeight() / 2);
                        mLvVerticalTip.setRotation(90);
                    } else {
                        mLvVerticalTip.setPivotX(mLvVerticalTip.getWidth() / 2);
                        mLvVerticalTip.setPivotY(mLvVerticalTip.getHeight() / 2);
                        mLvVerticalTip.setRotation(0);
                    }
                } else {
                    mLvVerticalTip.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Time of the last handled accelerometer reading, in milliseconds since the epoch.
     */
    public long mRefreshTime;
}
