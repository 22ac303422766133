// Stand-in for EasyAR's VideoPlayer (cn.easyar), which plays a video into a GL texture. The EasyAR
// engine is not available: open() reports the error status (-1) through the scheduler, and the
// texture never becomes available.
package cn.easyar;

public class VideoPlayer {
    public static final int STATUS_ERROR = -1;

    private TextureId renderTexture;
    private int videoType;

    public void setRenderTexture(TextureId texture) {
        this.renderTexture = texture;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void open(String path, int storageType, DelayedCallbackScheduler scheduler,
                     final FunctorOfVoidFromVideoStatus callback) {
        if (callback == null) {
            return;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                callback.invoke(STATUS_ERROR);
            }
        };
        if (scheduler != null) {
            scheduler.post(report);
        } else {
            report.run();
        }
    }

    public boolean isRenderTextureAvailable() {
        return false;
    }

    public boolean play() {
        return false;
    }

    public void pause() {
    }

    public void updateFrame() {
    }

    public void close() {
    }
}
