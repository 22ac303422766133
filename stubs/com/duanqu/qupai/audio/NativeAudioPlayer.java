// Stand-in for the Qupai native audio player (com.duanqu.qupai.audio.NativeAudioPlayer). The native
// library is not available: addSource reports failure (-1) and playback plays nothing.
package com.duanqu.qupai.audio;

public class NativeAudioPlayer {
    public static final int ERROR_UNAVAILABLE = -1;

    public interface AudioCallback {
    }

    private AudioCallback callback;

    public void setCallback(AudioCallback callback) {
        this.callback = callback;
    }

    public int addSource(String path, long startTime, long duration, long endTime, boolean loop) {
        return ERROR_UNAVAILABLE;
    }

    public void init() {
    }

    public void setTempo(int sourceId, float tempo) {
    }

    public void play() {
    }

    public void pause() {
    }

    public void release() {
    }

    public void dispose() {
        callback = null;
    }
}
