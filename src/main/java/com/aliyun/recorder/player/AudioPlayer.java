/*
 * Plays one audio source through NativeAudioPlayer, rebuilding the native player on every start
 * from the settings stored by setSource. start() and stop() serialize on a private lock. The
 * static helpers call the same routines without the lock and are used by PlayerHandlerCallback on
 * the Handler built in the constructor, which runs on the constructing thread's looper.
 */
package com.aliyun.recorder.player;

import android.os.Handler;

import com.duanqu.qupai.audio.NativeAudioPlayer;

public class AudioPlayer {
    private String sourcePath;
    private long startTime;
    private long duration;
    private long endTime;
    private float speed = 1f;
    private boolean loop;
    private NativeAudioPlayer player;
    private Object lock = new Object();

    private boolean ready;

    public static void start(AudioPlayer player) {
        player.startPlayer();
    }

    public static void stop(AudioPlayer player) {
        player.stopPlayer();
    }

    public void setSource(String sourcePath, long startTime, long duration, long endTime, float speed,
            boolean loop) {
        this.sourcePath = sourcePath;
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = endTime;
        this.speed = speed;
        this.loop = loop;
        ready = true;

    }

    public void stop() {
        synchronized (lock) {
            stopPlayer();
        }
    }

    public void start() {
        synchronized (lock) {
            startPlayer();
        }

    }

    /**
     * Applies only to a player that exists now; the next start creates a new one without this
     * callback.
     */
    public void setCallback(NativeAudioPlayer.AudioCallback callback) {
        if (player != null) {
            player.setCallback(callback);
        }
    }

    private Handler handler;

    public AudioPlayer() {
        PlayerHandlerCallback callback = new PlayerHandlerCallback(this);
        handler = new Handler(callback);
    }

    private void startPlayer() {
        // Nothing plays until setSource has been called at least once.
        if (!ready) {
            return;
        }

        // The previous player is torn down first, so a repeated start replaces the player instead
        // of adding another.
        stopPlayer();
        player = new NativeAudioPlayer();
        int sid = player.addSource(sourcePath, startTime, duration, endTime, loop);
        if (sid < 0) {
            StringBuilder sb = new StringBuilder()
                    .append("Add source[path:").append(sourcePath)
                    .append("] failed, so play empty music! return ").append(sid);
        }
        player.init();
        // Tempo is the reciprocal of speed: speed 2 gives tempo 0.5, and speed 0.5 gives 2.
        player.setTempo(sid, 1 / speed);
        player.play();
    }

    private void stopPlayer() {
        if (player != null) {
            player.pause();
            player.release();
            player.dispose();
            player = null;
        }
    }
}
