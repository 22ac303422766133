// Stand-in for YCVideoPlayer's BasisVideoController (com.yc.video.ui.view): the controller layer over
// a VideoPlayer. It holds the control views, passes them the player's states, refreshes progress
// every second while asked to, and hides the controls a few seconds after they are shown.
package com.yc.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yc.video.bridge.ControlWrapper;
import com.yc.video.player.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class BasisVideoController extends FrameLayout {
    private static final long FADE_OUT_MS = 4000;

    private final List<InterControlView> components = new ArrayList<>();
    private VideoPlayer player;
    private ControlWrapper controlWrapper;
    private boolean showing;
    private boolean locked;
    private boolean progressRunning;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || !progressRunning) {
                return;
            }
            int duration = (int) player.getDuration();
            int position = (int) player.getCurrentPosition();
            for (InterControlView c : new ArrayList<>(components)) {
                c.setProgress(duration, position);
            }
            postDelayed(this, 1000);
        }
    };

    private final Runnable fadeOutTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public BasisVideoController(Context context) {
        this(context, null);
    }

    public BasisVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoPlayer player) {
        this.player = player;
        this.controlWrapper = new ControlWrapper(player, this);
        for (InterControlView c : components) {
            c.attach(controlWrapper);
        }
    }

    public void addControlComponent(InterControlView... views) {
        for (InterControlView c : views) {
            components.add(c);
            if (controlWrapper != null) {
                c.attach(controlWrapper);
            }
            View v = c.getView();
            if (v != null && v.getParent() == null) {
                addView(v, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void removeAllControlComponent() {
        for (InterControlView c : components) {
            View v = c.getView();
            if (v != null) {
                removeView(v);
            }
        }
        components.clear();
    }

    public void setPlayState(int playState) {
        for (InterControlView c : new ArrayList<>(components)) {
            c.onPlayStateChanged(playState);
        }
    }

    public void setPlayerState(int playerState) {
        for (InterControlView c : new ArrayList<>(components)) {
            c.onPlayerStateChanged(playerState);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        for (InterControlView c : new ArrayList<>(components)) {
            c.onVisibilityChanged(true, null);
        }
        startFadeOut();
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        stopFadeOut();
        for (InterControlView c : new ArrayList<>(components)) {
            c.onVisibilityChanged(false, null);
        }
    }

    public void toggleShowState() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    public void startFadeOut() {
        removeCallbacks(fadeOutTask);
        postDelayed(fadeOutTask, FADE_OUT_MS);
    }

    public void stopFadeOut() {
        removeCallbacks(fadeOutTask);
    }

    public void startProgress() {
        if (progressRunning) {
            return;
        }
        progressRunning = true;
        post(progressTask);
    }

    public void stopProgress() {
        progressRunning = false;
        removeCallbacks(progressTask);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        for (InterControlView c : new ArrayList<>(components)) {
            c.onLockStateChanged(locked);
        }
    }

    /** No display cutout is assumed. */
    public boolean hasCutout() {
        // Always false in this stub, unlike the library's controller, which checks whether the
        // activity's screen has a display cutout.
        return false;
    }

    public int getCutoutHeight() {
        // Always 0 here, while the library's controller reports the cutout height when there is a
        // cutout.
        return 0;
    }
}
