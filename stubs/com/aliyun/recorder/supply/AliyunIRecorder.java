// Stand-in for the Aliyun short-video SDK's AliyunIRecorder (com.aliyun.recorder.supply): the camera
// recorder. The stand-in (AliyunRecorderCreator) has no camera engine and reports errors.
package com.aliyun.recorder.supply;

import android.view.SurfaceView;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

public interface AliyunIRecorder {
    void setDisplayView(SurfaceView surfaceView);

    void setOnFrameCallback(OnFrameCallBack callback);

    void setOnTextureIdCallback(OnTextureIdCallBack callback);

    void setRecordCallback(RecordCallback callback);

    AliyunIClipManager getClipManager();

    void setMediaInfo(MediaInfo mediaInfo);

    void setCamera(CameraType cameraType);

    int switchCamera();

    void setGop(int gop);

    void setVideoBitrate(int bitrate);

    void setVideoQuality(VideoQuality quality);

    void setBeautyLevel(int level);

    void setBeautyStatus(boolean on);

    void setExposureCompensationRatio(float ratio);

    void setFocusMode(int mode);

    void setFocus(float x, float y);

    void setZoom(float zoom);

    void setLight(FlashType flashType);

    FlashType switchLight();

    void setOutputPath(String outputPath);

    void setRotation(int rotation);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    void cancelRecording();

    int finishRecording();

    void takePhoto(boolean needBitmap);

    void destroy();
}
