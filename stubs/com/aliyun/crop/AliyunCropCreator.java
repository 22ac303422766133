// Stand-in for the Aliyun short-video SDK's AliyunCropCreator (com.aliyun.crop). Reading a video's
// duration works (MediaMetadataRetriever); the cutting engine is not available, so startCrop reports
// an error through the CropCallback on the main thread.
package com.aliyun.crop;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;

public class AliyunCropCreator {
    public static final int ERROR_UNAVAILABLE = -1;

    private AliyunCropCreator() {
    }

    public static AliyunICrop createCropInstance(Context context) {
        return new Crop();
    }

    private static final class Crop implements AliyunICrop {
        private final Handler main = new Handler(Looper.getMainLooper());
        private CropParam param;
        private CropCallback callback;

        @Override
        public long getVideoDuration(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return ms == null ? 0 : Long.parseLong(ms) * 1000L;
            } catch (RuntimeException e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void setCropParam(CropParam param) {
            this.param = param;
        }

        @Override
        public void setCropCallback(CropCallback callback) {
            this.callback = callback;
        }

        /**
         * The crop never runs: it ignores the CropParam and always posts onError(-1) to the main
         * thread and returns -1, where the SDK's cropper cuts the video.
         */
        @Override
        public int startCrop() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERROR_UNAVAILABLE);
                    }
                }
            });
            return ERROR_UNAVAILABLE;
        }

        @Override
        public void cancel() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCancelComplete();
                    }
                }
            });
        }

        @Override
        public void dispose() {
            callback = null;
        }
    }
}
