// Stand-in for the Qupai native audio mixer (com.duanqu.qupai.audio.NativeAudio). The native library
// is not available: sound samples handed to it are dropped.
package com.duanqu.qupai.audio;

public class NativeAudio {
    private final int soundId;

    public NativeAudio() {
        this(0);
    }

    public NativeAudio(int soundId) {
        this.soundId = soundId;
    }

    public int getSoundId() {
        return soundId;
    }

    public void addSound(int soundId, int byteCount, int sampleCount, byte[] data, long ptsUs) {
    }
}
