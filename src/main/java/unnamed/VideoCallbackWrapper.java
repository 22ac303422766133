package unnamed;

import com.youzan.androidsdkx5.compat.VideoCallback;

/** Passes full-screen video events on to the given callback while enabled. */
public class VideoCallbackWrapper implements VideoCallback {
    private final boolean enabled;
    private final VideoCallback callback;

    public VideoCallbackWrapper(boolean enabled, VideoCallback callback) {
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public void onVideoCallback(boolean videoOpened) {
        if (enabled && callback != null) callback.onVideoCallback(videoOpened);
    }
}
