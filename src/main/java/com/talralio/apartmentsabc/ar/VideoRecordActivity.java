/*
 * Runs a portrait, full-screen short-video recorder built on the Aliyun recorder, showing a camera
 * preview with tap-to-focus, pinch zoom, flash, beauty, camera switching and a choice of aspect
 * ratio. Recording is split into clips: a tap starts a countdown, the countdown's end starts the
 * recorder, and a further tap stops it, with progress callbacks adding the running clip to the
 * clip manager's stored total. Reaching 15 s, or pressing save, calls finishRecording, and
 * onFinish then opens VideoEditActivity with the output path and the chosen size type. Each resume
 * discards all parts and restarts the preview.
 */
package com.talralio.apartmentsabc.ar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ar.utils.OrientationDetector;
import com.talralio.apartmentsabc.ar.view.ARCountDownView;
import com.talralio.apartmentsabc.ar.view.FocusIndicator;
import com.talralio.apartmentsabc.ar.view.RecordHeadView;
import com.talralio.apartmentsabc.ar.view.RecordScreenSizeView;
import com.talralio.apartmentsabc.ar.view.RecordVideoView;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.aliyun.common.utils.CommonUtil;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.CameraSizeUtils;
import unnamed.Logger;

/**
 * 录制界面
 */
public class VideoRecordActivity extends MyActivity implements ScaleGestureDetector.OnScaleGestureListener, RecordVideoView.OnRecordClickListener, ARCountDownView.OnRecordCountDownListener, RecordHeadView.OnRecordHeadClickListener {

    private ARCountDownView countDownView;
    private RecordVideoView recordView;
    private RecordHeadView headView;
    private RecordScreenSizeView screenSizeView;
    private FocusIndicator mFocusIndicator;

    /**
     * Written from the recorder's onMaxDuration callback and read in onComplete; volatile makes
     * that write visible to whichever thread runs onComplete.
     */
    private volatile boolean isOnMaxDuration;
    /**
     * Preview ratio code understood by setSizePreview and CameraSizeUtils; the default 3 (full
     * screen) matches screenType 4.
     */
    private int mRatioMode = 3;
    /**
     * mScaleFactor is the zoom level kept in 0..1 across gestures; mLastScaleFactor is the
     * detector's previous value, used to turn the detector's running factor into a per-event
     * delta.
     */
    private float mScaleFactor, mLastScaleFactor;
    private ScaleGestureDetector scaleGestureDetector;
    private FlashType mFlashType = FlashType.OFF;
    private CameraType mCameraType = CameraType.BACK;
    private int mBeautyLevel = 80;
    /**
     * Size type last picked on screenSizeView; onScreenSizeChange maps it to mRatioMode, and it is
     * passed to the edit screen as "video_size_type".
     */
    private int screenType = 4;
    private GestureDetector mGestureDetector;

    /**
     * Top-left margins of the focus indicator, computed on each single tap.
     */
    private int mFocusIndicatorY;
    private int mFocusIndicatorX;


    /**
     * Total recorded length in ms, shown in the progress bar: completed parts plus the clip in
     * progress; compared with the clip manager's minimum to enable the complete button.
     */
    private long mVideoDurationMs;
    /**
     * True from the tap that starts the countdown until stop, completion, error or pause; while
     * true, onProgress updates the UI and onRecordClick treats the next tap as stop.
     */
    private boolean isRecording = false;
    /**
     * Set by onFinish so that a countdown ending or a stop tap after output is produced does not
     * touch the recorder; onResume clears it.
     */
    private boolean isRecordFinish;
    private OrientationDetector mOrientationDetector;
    /**
     * Tracks whether the camera delivers frames: openFailed sets it and every frame clears it, and
     * while it is set record taps are ignored.
     */
    private boolean isOpenFailed;
    private AliyunIRecorder mRecorder;
    private AliyunIClipManager mClipManager;
    private SurfaceView mSurfaceView;


    /**
     * Ends a tap-to-focus: message 1, posted 500 ms after a tap, hides the indicator and puts the
     * recorder back into focus mode 0. The activity is held weakly, so a pending delayed message
     * does not keep it reachable, and a cleared reference makes the message a no-op.
     */
    public static class FocusHandler extends Handler {
        public final WeakReference<VideoRecordActivity> activityRef;

        public FocusHandler(VideoRecordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoRecordActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    activity.mFocusIndicator.endFocus();
                    activity.mRecorder.setFocusMode(0);
                    break;
            }
        }
    }

    private FocusHandler mHandler = new FocusHandler(this);


    /**
     * Makes the window full screen and locks portrait before the layout is returned; a failure
     * here is only printed, so the layout still loads.
     */
    @Override
    public int setLayoutId() {

        try {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return R.layout.activity_video_record;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        countDownView = findViewById(R.id.countdown_view);
        recordView = findViewById(R.id.rv_main_handle);
        headView = findViewById(R.id.rhv_main_title);
        mSurfaceView = findViewById(R.id.preview);
        screenSizeView = findViewById(R.id.size_view);
        mFocusIndicator = findViewById(R.id.fi_focus);

    }

    /**
     * Builds and configures the recorder; the order matters because the display view, callbacks,
     * clip limits and media info are all set before the camera, flash and beauty calls at the end
     * use mRecorder.
     */
    @Override
    public void initData() {

        mOrientationDetector = new OrientationDetector(getApplicationContext());
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView(mSurfaceView);
        mRecorder.setOnFrameCallback(new OnFrameCallBack() {
            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> list, Camera.Size size) {
                return null;
            }

            @Override
            public void onFrameBack(byte[] bytes, int width, int height, Camera.CameraInfo cameraInfo) {
                // Each delivered preview frame proves the camera is open, undoing any earlier
                // openFailed.
                isOpenFailed = false;
            }

            @Override
            public void openFailed() {
                isOpenFailed = true;
            }
        });

        // Both texture hooks hand back the id they receive, so frames are rendered without extra
        // processing.
        mRecorder.setOnTextureIdCallback(new OnTextureIdCallBack() {
            @Override
            public int onScaledIdBack(int scaledId, int width, int height, float[] floats) {
                return scaledId;
            }

            @Override
            public void onTextureDestroyed() {

            }

            @Override
            public int onTextureIdBack(int textureId, int width, int height, float[] floats) {
                return textureId;
            }
        });
        mClipManager = mRecorder.getClipManager();
        // Clip total limits in ms: below 3000 the complete button stays disabled, and reaching
        // 15000 fires onMaxDuration.
        mClipManager.setMinDuration(3000);
        mClipManager.setMaxDuration(15000);

        // Output width and height come from the current ratio mode, so a later ratio change only
        // resizes the preview surface, not this MediaInfo.
        int[] outputSize = CameraSizeUtils.getVideoSize(this, 2, mRatioMode);

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideoWidth(outputSize[0]);
        mediaInfo.setVideoHeight(outputSize[1]);
        mediaInfo.setVideoCodec(VideoCodecs.H264_SOFT_OPENH264);
        mediaInfo.setCrf(25);
        mRecorder.setMediaInfo(mediaInfo);

        mRecorder.setCamera(mCameraType);
        mRecorder.setGop(5);
        mRecorder.setVideoBitrate(0);
        mRecorder.setVideoQuality(VideoQuality.SD);

        mRecorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, long clipDuration) {
                // Fires after each clip stops; when the stop came from the 15 s limit, the flag
                // set in onMaxDuration turns this completion into a save, and clearing it stops a
                // later clip from saving too.
                Logger.debug("onComplete：duration = " + clipDuration + "，validClip = " + validClip + "，duration = " + VideoRecordActivity.this.mClipManager.getDuration());
                VideoRecordActivity.this.isRecording = false;
                if (isOnMaxDuration) {
                    onSaveClick();
                    isOnMaxDuration = false;
                }
            }

            @Override
            public void onDrawReady() {
                Logger.info("onDrawReady ");
            }

            @Override
            public void onError(int errorCode) {
                Logger.info("onError : " + errorCode);
                // Errors are handled as a zero-length clip, which handleRecordCallback treats as
                // too short and deletes.
                handleRecordCallback(false, 0);
            }


            @Override
            public void onFinish(final String outputPath) {
                isRecordFinish = true;
                isRecording = false;
                Logger.info("onFinish : " + outputPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoDurationMs = 0;
                        mClipManager.deleteAllPart();
                        mRecorder.cancelRecording();
                        recordView.reset();
                        headView.showIdleControls();

                        Intent intent = new Intent(VideoRecordActivity.this, VideoEditActivity.class);
                        intent.putExtra("video_path", outputPath);
                        intent.putExtra("video_size_type", screenType);
                        startActivity(intent);
                        // Hides the loading indicator that onSaveClick showed.
                        disLoading();
                        finish();
                    }
                });
            }

            @Override
            public void onInitReady() {
                Logger.info("onInitReady ");
                // The beauty level is applied again once the recorder is ready, since
                // setBeautyStatus ran during setup before it was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isBeautyOn) {
                            mRecorder.setBeautyLevel(mBeautyLevel);
                        }
                    }
                });
            }

            @Override
            public void onMaxDuration() {
                Logger.info("达到15秒了");
                // Set here, not on the UI thread, so that onComplete, which can follow at once on
                // this thread, triggers the save.
                isOnMaxDuration = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The current total is marked as a section.
                        if (mVideoDurationMs > 0) {
                            recordView.addSection(mVideoDurationMs);
                        }
                        // The bar stops moving and the record button reflects whether the minimum
                        // was met; saving itself waits for onComplete.
                        recordView.pauseDisplay();
                        recordView.startRecord(mVideoDurationMs > mClipManager
                                .getMinDuration());
                        handleRecordStop();
                    }
                });
            }

            @Override
            public void onPictureBack(Bitmap bitmap) {
                Logger.info("onPictureBack ");
            }

            @Override
            public void onPictureDataBack(byte[] bytes) {
                Logger.info("onPictureDataBack ");
            }

            @Override
            public void onProgress(final long duration) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress arriving after a stop or cancel is ignored, so the bar does not
                        // move once isRecording is false.
                        if (isRecording) {
                            // The current clip's duration is added to the saved parts' total: with
                            // 4000 ms of parts and 2500 ms in the current clip, the total is 6500
                            // ms, above the 3000 ms minimum, so complete is enabled.
                            mVideoDurationMs = duration + mClipManager.getDuration();
                            Logger.debug("onProgress：duration = " + duration + "，count = " + mClipManager.getPartCount() + "，mVideoDurationMs = " + mVideoDurationMs
                                    + "，mMinDuration = " + mClipManager.getMinDuration());


                            if (mVideoDurationMs > mClipManager.getMinDuration()) {
                                recordView.setCompleteEnable(true);
                            } else {
                                recordView.setCompleteEnable(false);
                            }
                            recordView.resumeDisplay();
                            recordView.setRecordProgress(mVideoDurationMs);
                            recordView.updateTime(mVideoDurationMs, mClipManager.getPartCount());

                        }
                    }
                });
            }
        });

        // 设置美颜状态
        setBeautyStatus(true);
        // The back camera set here leaves hasSwitchFRONT false, so rotation is not mirrored unless
        // the user switches later.
        setCameraType(mCameraType);
        setFlashType(mFlashType);
        mRecorder.setExposureCompensationRatio(0.5f);
        // Focus mode 0 is the mode the focus handler returns to; a tap switches to mode 1 for the
        // duration of the indicator.
        mRecorder.setFocusMode(0);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        recordView.setOnRecordClickListener(this);
        headView.setOnRecordHeadClickListener(this);
        countDownView.setOnRecordCountDownListener(this);


        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Mode 1 is set before the focus point so the tapped position is applied in that
                // mode; the handler message then restores mode 0 after 500 ms.
                mRecorder.setFocusMode(1);
                // The indicator is centred on the tap: its top-left is the tap point minus half
                // its size. A tap at (300,400) with an 80 px indicator gives (260,360), while the
                // tapped point itself goes to setFocus.
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                mRecorder.setFocus((int) e.getX(), (int) e.getY());
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
                layoutParams.leftMargin = mFocusIndicatorX;
                layoutParams.topMargin = mFocusIndicatorY;
                mFocusIndicator.setLayoutParams(layoutParams);
                mFocusIndicator.startFocus();
                // Tapping the preview also closes the delay and screen-size panels.
                headView.hideDelayAndScreenPanels();
                mHandler.sendEmptyMessageDelayed(1, 500);
                return false;
            }
        });
        // Events are routed by finger count: two or more go to pinch zoom, one goes to the tap
        // detector. Returning true consumes every event so the surface keeps receiving the rest of
        // each gesture.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getPointerCount() >= 2) {
                    scaleGestureDetector.onTouchEvent(event);
                } else if (event.getPointerCount() == 1) {
                    mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
        // Created here rather than before the touch listener; the listener only reads the field
        // when a touch arrives.
        scaleGestureDetector = new ScaleGestureDetector(this, this);


    }

    @Override
    public void onCountDowning() {
        headView.setCountDowning(true);
        // Controls go into countdown state, with complete enabled only if the recorded total
        // already exceeds the minimum.
        recordView.setControlsState(mVideoDurationMs > mClipManager.getMinDuration(), true);
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // Closes the screen only when not recording; in both cases every recorded part is
        // discarded.
        if (!isRecording) {
            setResult(RESULT_CANCELED);
            finish();
        }

        if (mRecorder != null) {
            mRecorder.getClipManager().deleteAllPart();
        }

    }

    @Override
    public void onCloseClick() {
        onBackClick();
    }

    /**
     * Removes the last section from both the progress bar and the clip manager, and returns to
     * idle controls once the bar reports no sections left.
     */
    @Override
    public boolean onDeleteClick() {
        recordView.deleteLastSection();
        mClipManager.deletePart();
        if (recordView.discardIfEmpty()) {
            headView.showIdleControls();
            recordView.reset();
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁录制器
        mRecorder.destroy();
        if (mOrientationDetector != null) {
            mOrientationDetector.setOrientationListener(null);
        }

    }

    @Override
    public boolean onFlashClick() {
        // From AUTO or OFF the light goes straight to TORCH; from any other state the recorder
        // chooses the next type. The return value reports whether the light is now on, i.e. ON or
        // TORCH.
        if (mFlashType == FlashType.AUTO || mFlashType == FlashType.OFF) {
            //    关闭 -》 手电筒（常亮）
            mFlashType = FlashType.TORCH;
            mRecorder.setLight(mFlashType);
        } else {
            mFlashType = mRecorder.switchLight();
        }
        Logger.info("FlashType:" + mFlashType.toString());
        return mFlashType == FlashType.ON || mFlashType == FlashType.TORCH;

    }

    @Override
    public void onPause() {
        super.onPause();
        // An active clip is cancelled, not stopped, so it is not kept as a part; the preview stops
        // and the surface is hidden until onResume.
        if (isRecording) {
            mRecorder.cancelRecording();
            isRecording = false;
        }
        mRecorder.stopPreview();
        mSurfaceView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onRecordClick() {
        // While the camera has failed to open the tap is swallowed but reported as handled.
        if (isOpenFailed) {
            return true;
        }

        if (!isRecording) {
            if (!checkIfStartRecording()) {
                return false;
            }
            // startRecording only starts the countdown; isRecording becomes true now, before the
            // recorder actually starts in onRecordCountDownEnd.
            startRecording();
            isRecording = true;
        } else {
            stopRecording();
            isRecording = false;
        }
        return true;
    }

    @Override
    public void onRecordCountDownEnd() {
        recordView.setControlsState(mVideoDurationMs > mClipManager.getMinDuration(), false);
        headView.hideAllControls();
        recordView.showRecordingUi();

        // Each clip gets a fresh output path and the rotation for the device's current
        // orientation.
        String outputPath = FileUtils3.newVideoPath();
        mRecorder.setOutputPath(outputPath);
        mRecorder.setRotation(getPictureRotation());
        if (!isRecordFinish) {
            mRecorder.startRecording();
            Logger.info("startRecording");
        }
        // With flash set to ON on the back camera, the torch stays lit while recording;
        // handleRecordStop turns it off again.
        if (mFlashType == FlashType.ON && mCameraType == CameraType.BACK) {
            mRecorder.setLight(FlashType.TORCH);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume starts from nothing: the video directory is ensured, finish and
        // camera-switch flags are cleared, every part is deleted and any recording cancelled
        // before the preview restarts.
        FileUtils2.createDirectory(FileUtils3.videoDir);
        isRecordFinish = false;
        hasSwitchFRONT = false;
        mSurfaceView.setVisibility(View.VISIBLE);

        if (mRecorder != null) {
            mClipManager.deleteAllPart();
            mRecorder.cancelRecording();
            mVideoDurationMs = 0;
            recordView.reset();
            headView.showIdleControls();
            mRecorder.startPreview();
        }

        if (mOrientationDetector != null && mOrientationDetector.canDetectOrientation()) {
            mOrientationDetector.enable();
        }
    }

    /**
     * Shows a loading state and asks the recorder to merge the parts; the result arrives in
     * onFinish, which hides the loading state.
     */
    @Override
    public void onSaveClick() {
        showLoading(false);
        mRecorder.finishRecording();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The detector reports a factor accumulated since the gesture began, so only the change
        // since the last event is added. Starting at 1.0, events at 1.2 and 1.5 add 0.2 then 0.3,
        // taking zoom from 0 to 0.5; the result is clamped to 0..1.
        float factor = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += factor;
        mLastScaleFactor = detector.getScaleFactor();
        if (mScaleFactor < 0) {
            mScaleFactor = 0;
        }
        if (mScaleFactor > 1) {
            mScaleFactor = 1;
        }
        mRecorder.setZoom(mScaleFactor);

        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Only the baseline is reset at gesture start, so zoom carries on from where the previous
        // pinch left it.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Types map to ratio modes as 1→1 (square), 2→0 (4:3), 3→2 (16:9), 4→3 (full screen). Moving
     * to a higher type resizes the preview first and updates the size and countdown views after
     * 200 ms; moving to an equal or lower type updates those views first and resizes the preview
     * after 500 ms.
     */
    @Override
    public void onScreenSizeChange(final int type) {
        if (type > screenType) {
            screenType = type;
            if (type == 1) {
                mRatioMode = 1;
            } else if (type == 2) {
                mRatioMode = 0;
            } else if (type == 3) {
                mRatioMode = 2;
            } else if (type == 4) {
                mRatioMode = 3;
            }

            setSizePreview(mRatioMode);
            mSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    screenSizeView.setScreenType(type);
                    countDownView.setScreenType(VideoRecordActivity.this, type);
                }
            }, 200);


        } else {
            screenType = type;
            screenSizeView.setScreenType(type);
            countDownView.setScreenType(this, type);

            if (type == 1) {
                mRatioMode = 1;
            } else if (type == 2) {
                mRatioMode = 0;
            } else if (type == 3) {
                mRatioMode = 2;
            } else if (type == 4) {
                mRatioMode = 3;
            }
            screenSizeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSizePreview(mRatioMode);
                }
            }, 500);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }

    }

    @Override
    public void onSwitchCamera() {
        mCameraType = mCameraType == CameraType.BACK ?
                CameraType.FRONT : CameraType.BACK;
        mRecorder.switchCamera();
        // The flag is set on every switch, back or front, so after any switch getPictureRotation
        // mirrors its result for the rest of this resume.
        hasSwitchFRONT = true;

    }

    /**
     * 存储空间小于50M时不允许开始录制
     *
     * @return 是否可以开始录制
     */
    private boolean checkIfStartRecording() {
        // A second start is refused while a recording is in progress; otherwise free space from
        // CommonUtil.SDFreeSize must be at least 50,000,000 in the units it returns.
        if (isRecording) {
            return false;
        }
        // 低于50M
        return CommonUtil.SDFreeSize() >= 50L * 1000 * 1000;
    }


    /**
     * 调整预览比例
     *
     * @param mRatioMode
     */
    private void setSizePreview(int mRatioMode) {
        // Width is always the screen width; height follows the ratio. On a 1080 px wide screen 4:3
        // gives 1440 and 16:9 gives 1920, while mode 3 fills the parent. Mode 1 is square and
        // moved down by the 68dp dimension. An unknown mode leaves layoutParams null, and the
        // surface keeps its current size.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams layoutParams = null;
        switch (mRatioMode) {
            case 1:
                layoutParams = new RelativeLayout.LayoutParams(
                        width, width);
                //顶部增加68dp的距离
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen._68dp);
                break;
            case 0:
                layoutParams = new RelativeLayout.LayoutParams(
                        width, width * 4 / 3);
                break;
            case 2:
                layoutParams = new RelativeLayout.LayoutParams(
                        width, width * 16 / 9);
                break;
            case 3:
                layoutParams = new RelativeLayout.LayoutParams(
                        width, height);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            default:

                break;
        }

        if (layoutParams != null) {
            mSurfaceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 拍摄旋转角度
     *
     * @return
     */
    private int getPictureRotation() {
        // Device orientation in degrees maps to a recording rotation: 45–134 → 180, 135–224 → 270,
        // 225–314 → 0, and anything else keeps 90. For the front camera, or after a switch,
        // non-zero values become 360 minus themselves, so 90 and 270 swap and 180 stays. An
        // orientation of 10 gives 90 on the back camera and 270 on the front.
        int orientation = mOrientationDetector.getOrientation();
        int rotation = 90;
        if (orientation >= 45 &&
                orientation < 135) {
            rotation = 180;
        }
        if (orientation >= 135 &&
                orientation < 225) {
            rotation = 270;
        }

        if (orientation >= 225 &&
                orientation < 315) {
            rotation = 0;
        }
        // 如果打开了相机时即为前置or有切换摄像头，需要做旋转校正
        if (mCameraType == CameraType.FRONT || hasSwitchFRONT) {
            if (rotation != 0) {
                rotation = 360 - rotation;
            }
        }
        Logger.info("generated rotation:" + rotation);
        return rotation;
    }

    private void startRecording() {
        // A tap during a running countdown does nothing; otherwise controls enter countdown state
        // and onRecordCountDownEnd later starts the recorder.
        if (!countDownView.isCountDowning()) {
            recordView.setControlsState(mVideoDurationMs > mClipManager.getMinDuration(), true);
            countDownView.startCountDown();
        }
    }

    private boolean isBeautyOn = true;

    private boolean hasSwitchFRONT;

    /**
     * Null is ignored. Choosing the front camera also sets hasSwitchFRONT, which makes
     * getPictureRotation mirror its rotation.
     */
    public void setCameraType(CameraType cameraType) {
        if (cameraType == null) {
            return;
        }
        // 初始化相机
        mRecorder.setCamera(cameraType);
        mCameraType = cameraType;
        if (cameraType == CameraType.BACK) {

        } else if (cameraType == CameraType.FRONT) {
            // 前置摄像头
            hasSwitchFRONT = true;
        }


    }

    @Override
    public void setDelayTime(int seconds) {
        countDownView.setDelayTime(seconds);
    }

    /**
     * Null is ignored, and so is any request while the front camera is active, leaving mFlashType
     * unchanged; otherwise every type is passed to the recorder as is.
     */
    public void setFlashType(FlashType flashType) {
        if (flashType == null) {
            return;
        }
        if (mCameraType == CameraType.FRONT) {
            return;
        }
        mFlashType = flashType;
        switch (flashType) {
            case ON:
            case OFF:
            default:
                mRecorder.setLight(flashType);
                break;
        }
    }

    /**
     * The level is set before the status so that turning beauty on uses mBeautyLevel; turning it
     * off keeps the stored level for later.
     */
    private void setBeautyStatus(boolean beautyOn) {
        isBeautyOn = beautyOn;
        if (beautyOn) {
            mRecorder.setBeautyLevel(mBeautyLevel);
        }
        mRecorder.setBeautyStatus(beautyOn);
    }

    private void stopRecording() {
        // After onFinish the recorder is not stopped again and no section is added, but the
        // controls are still restored.
        if (!isRecordFinish) {
            mRecorder.stopRecording();
            recordView.pauseProgressDisplay();
            recordView.startRecord(mVideoDurationMs > mClipManager.getMinDuration());
            // A section marker is added at the running total only if something was recorded.
            if (mVideoDurationMs > 0) {
                recordView.addSection(mVideoDurationMs);
            }
        }
        handleRecordStop();

    }


    /**
     * 处理录制回调
     *
     * @param validClip   是否为有效片段
     * @param clipDuration 当前片段时长
     */
    private void handleRecordCallback(final boolean validClip, final long clipDuration) {

        // Runs on the UI thread because it changes views; any clip under 1000 ms, including the 0
        // passed on error, is announced and removed through onDeleteClick.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (clipDuration < 1000) {
                    showToast("该片段太短了");
                    onDeleteClick();
                }
                isRecording = false;
            }
        });

    }


    /**
     * Restores the camera controls, sets the record button by whether the minimum length was
     * reached, and turns off the torch that onRecordCountDownEnd lit for flash ON on the back
     * camera.
     */
    private void handleRecordStop() {
        headView.showCameraControls();
        recordView.startRecord(mVideoDurationMs > mClipManager.getMinDuration());
        if (mFlashType == FlashType.ON && mCameraType == CameraType.BACK) {
            mRecorder.setLight(FlashType.OFF);
        }
    }

}
