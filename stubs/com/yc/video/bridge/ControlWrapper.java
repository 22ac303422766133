// Stand-in for YCVideoPlayer's ControlWrapper (com.yc.video.bridge): what a control view may ask of
// the player and of the controller.
package com.yc.video.bridge;

import android.app.Activity;

import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;

public class ControlWrapper {
    private final VideoPlayer player;
    private final BasisVideoController controller;

    public ControlWrapper(VideoPlayer player, BasisVideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void replay(boolean resetPosition) {
        player.replay(resetPosition);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public boolean isFullScreen() {
        return player.isFullScreen();
    }

    public void startFullScreen() {
        player.startFullScreen();
    }

    public void stopFullScreen() {
        player.stopFullScreen();
    }

    /**
     * The activity argument is ignored in this stub, and the player's own full-screen methods set
     * the orientation; the library's wrapper rotates the activity it is given.
     */
    public void toggleFullScreen(Activity activity) {
        if (player.isFullScreen()) {
            player.stopFullScreen();
        } else {
            player.startFullScreen();
        }
    }

    public boolean isShowing() {
        return controller.isShowing();
    }

    public void toggleShowState() {
        controller.toggleShowState();
    }

    public void startFadeOut() {
        controller.startFadeOut();
    }

    public void stopFadeOut() {
        controller.stopFadeOut();
    }

    public void startProgress() {
        controller.startProgress();
    }

    public void stopProgress() {
        controller.stopProgress();
    }

    public boolean isLocked() {
        return controller.isLocked();
    }

    public boolean hasCutout() {
        return controller.hasCutout();
    }

    public int getCutoutHeight() {
        return controller.getCutoutHeight();
    }
}
