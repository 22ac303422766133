// Stand-in for YCVideoPlayer's ConstantKeys (com.yc.video.config): the play and player states the
// control views receive.
package com.yc.video.config;

public final class ConstantKeys {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 6;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 1001;
    public static final int PLAYER_FULL_SCREEN = 1002;
    public static final int PLAYER_TINY_SCREEN = 1003;

    private ConstantKeys() {
    }
}
