// Stand-in for the Aliyun short-video SDK's AliyunRecorderCreator (com.aliyun.recorder). There is no
// camera/recording engine here: the recorder keeps its settings, and preview and recording requests
// report "unavailable" through RecordCallback.onError on the main thread. The phone's camera is the image
// file named by the system property camera.image (the start command's `camera FILE`): a photo request
// hands that picture to RecordCallback (onPictureBack, or onPictureDataBack with the file's bytes); with no
// image it reports "unavailable" too.
package com.aliyun.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AliyunRecorderCreator {
    /** Error code reported when the camera recorder is not available. */
    public static final int ERROR_UNAVAILABLE = -1;

    private AliyunRecorderCreator() {
    }

    /**
     * The recorder returned has no camera behind it, where the SDK's recorder opens the phone's
     * camera.
     */
    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new UnavailableRecorder();
    }

    private static final class ClipManager implements AliyunIClipManager {
        private int minDuration;
        private int maxDuration;

        @Override
        public void setMinDuration(int minDurationMs) {
            minDuration = minDurationMs;
        }

        @Override
        public void setMaxDuration(int maxDurationMs) {
            maxDuration = maxDurationMs;
        }

        @Override
        public int getMinDuration() {
            return minDuration;
        }

        @Override
        public int getMaxDuration() {
            return maxDuration;
        }

        /**
         * Nothing is ever recorded here, so duration and part count stay 0 and the delete calls do
         * nothing; the SDK's clip manager tracks the recorded parts.
         */
        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getPartCount() {
            return 0;
        }

        @Override
        public void deletePart() {
        }

        @Override
        public void deleteAllPart() {
        }
    }

    private static final class UnavailableRecorder implements AliyunIRecorder {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ClipManager clipManager = new ClipManager();
        private RecordCallback callback;
        private OnFrameCallBack frameCallback;
        private CameraType cameraType = CameraType.BACK;
        private FlashType flashType = FlashType.OFF;

        private void reportUnavailable() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (frameCallback != null) {
                        frameCallback.openFailed();
                    }
                    if (callback != null) {
                        callback.onError(ERROR_UNAVAILABLE);
                    }
                }
            });
        }

        @Override
        public void setDisplayView(SurfaceView surfaceView) {
        }

        @Override
        public void setOnFrameCallback(OnFrameCallBack callback) {
            frameCallback = callback;
        }

        @Override
        public void setOnTextureIdCallback(OnTextureIdCallBack callback) {
        }

        @Override
        public void setRecordCallback(RecordCallback callback) {
            this.callback = callback;
        }

        @Override
        public AliyunIClipManager getClipManager() {
            return clipManager;
        }

        @Override
        public void setMediaInfo(MediaInfo mediaInfo) {
        }

        @Override
        public void setCamera(CameraType cameraType) {
            this.cameraType = cameraType;
        }

        @Override
        public int switchCamera() {
            cameraType = cameraType == CameraType.BACK ? CameraType.FRONT : CameraType.BACK;
            return cameraType.ordinal();
        }

        @Override
        public void setGop(int gop) {
        }

        @Override
        public void setVideoBitrate(int bitrate) {
        }

        @Override
        public void setVideoQuality(VideoQuality quality) {
        }

        @Override
        public void setBeautyLevel(int level) {
        }

        @Override
        public void setBeautyStatus(boolean on) {
        }

        @Override
        public void setExposureCompensationRatio(float ratio) {
        }

        @Override
        public void setFocusMode(int mode) {
        }

        @Override
        public void setFocus(float x, float y) {
        }

        @Override
        public void setZoom(float zoom) {
        }

        @Override
        public void setLight(FlashType flashType) {
            this.flashType = flashType;
        }

        @Override
        public FlashType switchLight() {
            flashType = flashType == FlashType.TORCH ? FlashType.OFF : FlashType.TORCH;
            return flashType;
        }

        @Override
        public void setOutputPath(String outputPath) {
        }

        @Override
        public void setRotation(int rotation) {
        }

        /**
         * Shows no preview: it posts openFailed and onError(-1) to the main thread instead of
         * opening the camera as the SDK does.
         */
        @Override
        public void startPreview() {
            reportUnavailable();
        }

        @Override
        public void stopPreview() {
        }

        @Override
        public void startRecording() {
            reportUnavailable();
        }

        @Override
        public void stopRecording() {
        }

        @Override
        public void cancelRecording() {
        }

        /**
         * Returns -1 and writes no file, where the SDK finishes the recording into the output
         * path.
         */
        @Override
        public int finishRecording() {
            return ERROR_UNAVAILABLE;
        }

        /**
         * The picture comes from the camera.image file, not a camera. Without the property, or if
         * the file does not decode, it reports unavailable as startPreview does. needBitmap true
         * gives the decoded Bitmap; false gives the file's raw bytes.
         */
        @Override
        public void takePhoto(final boolean needBitmap) {
            String image = System.getProperty("camera.image");
            final Bitmap picture = image == null ? null : BitmapFactory.decodeFile(image);
            final byte[] data;
            try {
                data = picture == null || needBitmap ? null : Files.readAllBytes(Paths.get(image));
            } catch (IOException e) {
                reportUnavailable();
                return;
            }
            if (picture == null) {
                reportUnavailable();
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && needBitmap) {
                        callback.onPictureBack(picture);
                    } else if (callback != null) {
                        callback.onPictureDataBack(data);
                    }
                }
            });
        }

        @Override
        public void destroy() {
            callback = null;
            frameCallback = null;
        }
    }
}
