// Stand-in for YCVideoPlayer's VideoPlayer (com.yc.video.player): a video view with a controller on
// top, playing through android.widget.VideoView (MediaPlayer) and reporting its states to the
// controller's views.
package com.yc.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yc.video.config.ConstantKeys;
import com.yc.video.tool.PlayerUtils;
import com.yc.video.ui.view.BasisVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer extends FrameLayout {
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final VideoView videoView;
    private final List<OnStateChangeListener> stateListeners = new ArrayList<>();
    private BasisVideoController controller;
    private String url;
    private int playState = ConstantKeys.STATE_IDLE;
    private int playerState = ConstantKeys.PLAYER_NORMAL;
    private int bufferedPercentage;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        bufferedPercentage = percent;
                    }
                });
                setPlayState(ConstantKeys.STATE_PREPARED);
                videoView.start();
                setPlayState(ConstantKeys.STATE_PLAYING);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlayState(ConstantKeys.STATE_COMPLETED);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlayState(ConstantKeys.STATE_ERROR);
                return true;
            }
        });
    }

    public void setController(BasisVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        if (url == null || url.length() == 0) {
            setPlayState(ConstantKeys.STATE_START_ABORT);
            return;
        }
        if (playState == ConstantKeys.STATE_IDLE || playState == ConstantKeys.STATE_ERROR
                || playState == ConstantKeys.STATE_START_ABORT) {
            setPlayState(ConstantKeys.STATE_PREPARING);
            videoView.setVideoURI(Uri.parse(url));
        } else if (playState != ConstantKeys.STATE_PREPARING) {
            videoView.start();
            setPlayState(ConstantKeys.STATE_PLAYING);
        }
    }

    public void pause() {
        if (isPlaying()) {
            videoView.pause();
            setPlayState(ConstantKeys.STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == ConstantKeys.STATE_PAUSED) {
            videoView.start();
            setPlayState(ConstantKeys.STATE_PLAYING);
        }
    }

    public void replay(boolean resetPosition) {
        if (resetPosition) {
            videoView.stopPlayback();
            setPlayState(ConstantKeys.STATE_IDLE);
        } else if (playState == ConstantKeys.STATE_ERROR) {
            setPlayState(ConstantKeys.STATE_IDLE);
        }
        start();
    }

    public void release() {
        videoView.stopPlayback();
        setPlayState(ConstantKeys.STATE_IDLE);
    }

    public boolean isPlaying() {
        return playState == ConstantKeys.STATE_PLAYING && videoView.isPlaying();
    }

    public long getDuration() {
        int d = videoView.getDuration();
        return d < 0 ? 0 : d;
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void seekTo(long position) {
        videoView.seekTo((int) position);
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public int getPlayState() {
        return playState;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        stateListeners.clear();
    }

    public boolean isFullScreen() {
        return playerState == ConstantKeys.PLAYER_FULL_SCREEN;
    }

    /**
     * Here full screen only asks for a landscape orientation and flips the player state; the
     * library's full screen also moves the player into the activity's window and hides the system
     * bars.
     */
    public void startFullScreen() {
        if (isFullScreen()) {
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setPlayerState(ConstantKeys.PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!isFullScreen()) {
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setPlayerState(ConstantKeys.PLAYER_NORMAL);
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnStateChangeListener l : new ArrayList<>(stateListeners)) {
            l.onPlayStateChanged(state);
        }
    }

    private void setPlayerState(int state) {
        playerState = state;
        if (controller != null) {
            controller.setPlayerState(state);
        }
        for (OnStateChangeListener l : new ArrayList<>(stateListeners)) {
            l.onPlayerStateChanged(state);
        }
    }
}
