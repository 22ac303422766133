/*
 * Hands one copied chunk of recorded PCM to the recorder's callback on its handler thread; size is
 * the number of bytes actually read.
 */
package com.aliyun.recorder.audio;

class AudioDataTask implements Runnable {
    final AudioRecorder.RecordThread thread;

    final byte[] data;

    final int size;

    public AudioDataTask(AudioRecorder.RecordThread thread, byte[] data, int size) {
        this.thread = thread;
        this.data = data;
        this.size = size;
    }

    @Override
    public void run() {
        // The callback is looked up when the task runs, not when it was posted.
        if (thread.getRecorder().getCallback() != null) {
            thread.getRecorder().getCallback().onAudioDataBack(data, size);
        }
    }
}
