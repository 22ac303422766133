// Stand-in for YCVideoPlayer's VideoPlayerConfig (com.yc.video.config): global player settings.
package com.yc.video.config;

public class VideoPlayerConfig {
    public final boolean mPlayOnMobileNetwork;
    public final boolean mIsShowToast;
    public final long mShowToastTime;

    private VideoPlayerConfig(Builder builder) {
        this.mPlayOnMobileNetwork = builder.playOnMobileNetwork;
        this.mIsShowToast = builder.isShowToast;
        this.mShowToastTime = builder.showToastTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean playOnMobileNetwork = true;
        private boolean isShowToast;
        private long showToastTime = 5;

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            this.playOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public Builder isShowToast(boolean isShowToast) {
            this.isShowToast = isShowToast;
            return this;
        }

        public Builder setShowToastTime(long showToastTime) {
            this.showToastTime = showToastTime;
            return this;
        }

        public VideoPlayerConfig build() {
            return new VideoPlayerConfig(this);
        }
    }
}
