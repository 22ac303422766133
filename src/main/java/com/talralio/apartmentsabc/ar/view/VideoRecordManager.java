/*
 * Wraps the Aliyun recorder instance for a recording screen. The constructor fetches the recorder
 * and registers its frame, texture and record callbacks. initRecorder sets clip limits, output
 * size and camera options, and the other methods pass preview, photo, flash, reset and release
 * calls through. The record callbacks drop very short segments and pass progress, completion and
 * the output path to OnRecoderListener on the UI thread through the activity; photos go to
 * OnTakePhotoListener. clipManager is only assigned in initRecorder, and until then onComplete and
 * onProgress return early.
 */
package com.talralio.apartmentsabc.ar.view;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.ar.listener.OnRecoderListener;
import com.talralio.apartmentsabc.ar.listener.OnTakePhotoListener;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.util.List;

import unnamed.CameraSizeUtils;
import unnamed.Logger2;

public class VideoRecordManager {
    /**
     * Null when the creator returns no instance; the constructor then skips callback registration
     * and the guarded methods do nothing.
     */
    public AliyunIRecorder recorder;
    public BaseActivity activity;
    /**
     * 摄像头Facing： 包含前置（CameraType#FRONT）和后置（CameraType#BACK）
     */
    public int cameraType = CameraType.BACK.getType();
    /**
     * 闪光灯模式
     */
    public FlashType flashType;
    // 摄像头是否完成预览
    public boolean previewReady = true;
    //录制分段管理
    public AliyunIClipManager clipManager;
    // 录制回调
    public OnRecoderListener recorderListener;
    /**
     * Gets bitmaps from onPictureBack; while it is null, photos are dropped.
     */
    public OnTakePhotoListener takePhotoListener;

    public VideoRecordManager(BaseActivity activity) {
        this.activity = activity;
        // 获取Recoder Server单例对象
        recorder = AliyunRecorderCreator.getRecorderInstance(activity);
        if (recorder != null) {
            registerCallbacks();
        }
    }

    public void initRecorder(BaseActivity activity) {
        this.activity = activity;
        clipManager =  recorder.getClipManager();
        // Recorded clips are limited to 3000 to 15000 ms, the same 3 s to 15 s range the trim view
        // works with.
        clipManager.setMinDuration(3000);
        clipManager.setMaxDuration(15000);
        int[] screenArr = CameraSizeUtils.getVideoSize(activity, 2, 3);
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideoWidth(screenArr[0]);
        mediaInfo.setVideoHeight(screenArr[1]);
        mediaInfo.setVideoCodec(VideoCodecs.H264_SOFT_OPENH264);
        mediaInfo.setCrf(25);
        recorder.setMediaInfo(mediaInfo);
        //设置使用前置摄像头还是后置摄像头：CameraType#FRONT CameraType#BACK
        recorder.setCamera(CameraType.BACK);
        recorder.setGop(5);
        recorder.setVideoBitrate(0);
        recorder.setVideoQuality(VideoQuality.SD);
        recorder.setBeautyStatus(false);
        recorder.setCamera(CameraType.BACK);
        //闪光灯
        flashType = FlashType.OFF;
        // The flash state is kept in flashType so that setFlashEnabled and this setup share one
        // value.
        recorder.setLight(flashType);
        //设置曝光
        recorder.setExposureCompensationRatio(0.5f);
        //设置聚焦模式
        recorder.setFocusMode(0);
    }

    public final void registerCallbacks() {
        // previewReady follows camera health: a failed open clears it and each preview frame sets
        // it again.
        recorder.setOnFrameCallback(new OnFrameCallBack() {
            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> list, Camera.Size size) {
                // 不指定预览尺寸
                return null;
            }

            @Override
            public void onFrameBack(byte[] bytes, int w, int h, Camera.CameraInfo camera) {
                // 收到摄像头帧数据，说明预览正常
                previewReady = true;
            }

            @Override
            public void openFailed() {
                // 打开摄像头失败的回调
                previewReady = false;
            }
        });

        // Both texture hooks hand back the id they receive, so frames are drawn without extra
        // processing.
        recorder.setOnTextureIdCallback(new OnTextureIdCallBack() {
            @Override
            public int onTextureIdBack(int textureId, int w, int h, float[] floats) {
                // 纹理原样返回，不做处理
                return textureId;
            }

            @Override
            public int onScaledIdBack(int textureId, int w, int h, float[] floats) {
                // 缩放后的纹理原样返回，不做处理
                return textureId;
            }

            @Override
            public void onTextureDestroyed() {
                // 纹理回收时的回调
            }
        });

        recorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, long clipDuration) {
                Logger2.log("onComplete:clipDuration：" + clipManager.getDuration());
                // If any of these is missing, nothing below runs, including the short-segment
                // removal.
                if (recorderListener == null || activity == null || clipManager == null) {
                    return;
                }

                // Segments of 1000 ms or less are deleted before the totals are reported to the
                // listener.
                if (clipDuration <= 1000) {
                    deleteLastPart();
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // clipDuration is this segment's length; clipManager.getDuration() is read
                        // on the UI thread as the total kept so far.
                        recorderListener.onComplete(clipDuration, clipManager.getDuration());
                    }
                });
            }

            @Override
            public void onProgress(long duration) {
                if (activity == null || clipManager == null || recorderListener == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (recorderListener != null) {
                            // Overall progress is the saved total plus the running segment, e.g.
                            // 4000 ms saved and 2500 ms running gives 6500.
                            recorderListener.onProgress(clipManager.getDuration() + duration);
                        }
                    }
                });
            }

            @Override
            public void onMaxDuration() {
                Logger2.log("onMaxDuration");
                if (recorder != null) {
                    recorder.stopRecording();
                }
            }

            @Override
            public void onError(int error) {
                Logger2.log("onError");
            }

            @Override
            public void onInitReady() {
                Logger2.log("onInitReady");
            }

            @Override
            public void onDrawReady() {

            }

            @Override
            public void onPictureBack(Bitmap bitmap) {
                if (bitmap != null && takePhotoListener != null) {
                    takePhotoListener.onTakePhoto(bitmap);
                }
            }

            @Override
            public void onFinish(String outputPath) {
                Logger2.log("onFinish:" + outputPath);
                if (recorderListener == null || activity == null) return;
                // After the output is written, all segments are cleared and the session is
                // cancelled so the next recording starts empty.
                clipManager.deleteAllPart();
                recorder.cancelRecording();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recorderListener.onFinish(outputPath);
                    }
                });
            }

            @Override
            public void onPictureDataBack(byte[] data) {
                // 拍照数据回调

            }
        });
    }

    public void setDisplayView(SurfaceView previewDisplayView) {
        if (recorder != null) {
            recorder.setDisplayView(previewDisplayView);
        }
    }

    /**
     * The picture is not returned here; it reaches takePhotoListener through onPictureBack.
     */
    public void takePhoto() {
        if (recorder != null) {
            recorder.takePhoto(true);
        }
    }

    /**
     * 重置：删除已经拍摄的片段，重置所有数据
     */
    public void resetRecording() {
        // Deleting the segments, cancelling, then restarting the preview leaves the camera live
        // with nothing recorded; clipManager comes from initRecorder.
        if (recorder != null) {
            clipManager.deleteAllPart();
            recorder.cancelRecording();
            recorder.startPreview();
        }
    }

    /**
     * 设置闪光灯的开关状态
     *
     * @param enable 状态
     */
    public void setFlashEnabled(boolean enable) {
        if (recorder != null) {
            // TORCH keeps the light on continuously while it is enabled.
            flashType = enable ? FlashType.TORCH : FlashType.OFF;
            recorder.setLight(flashType);
        }
    }

    /**
     * 删除最后一段
     */
    public void deleteLastPart() {
        if (clipManager != null) {
            clipManager.deletePart();
        }
    }

    /**
     * 释放recorder资源
     */
    public void destroy() {
        if (recorder != null) {
            recorder.destroy();
        }
    }

    public void stopPreview() {
        if (recorder != null) {
            recorder.stopPreview();
        }
    }

    public void setOnRecoderListener(OnRecoderListener recorderListener) {
        this.recorderListener = recorderListener;
    }

    public void setOnTakePhotoListener(OnTakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }
}
