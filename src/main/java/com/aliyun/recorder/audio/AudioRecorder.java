/*
 * Records 44.1 kHz mono 16-bit microphone PCM on a RecordThread and feeds each read into
 * NativeAudio under the sound id taken in setNativeAudio. When a callback is set, it also posts
 * copies of each read to an OnAudioCallBack on a HandlerThread. start() arms a one-shot latch that
 * the thread counts down after cleanup, and awaitStop() raises the flag the loop polls and then
 * waits on that latch. reportTimestamp() fixes the zero point for presentation timestamps.
 */
package com.aliyun.recorder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import com.duanqu.qupai.audio.NativeAudio;
import com.qu.preview.callback.OnAudioCallBack;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class AudioRecorder {
    public interface RecordListener {
        void onStarted();

        void onStopped();

        void onTimestamp(long timestamp);

        void onError();
    }

    private NativeAudio nativeAudio;

    private int bufferSize;
    private byte[] buffer;
    private AudioRecord audioRecord;
    private RecordThread recordThread;
    /**
     * Volatile because the record thread polls it; awaitStop sets it, and both awaitStop and the
     * thread clear it.
     */
    private volatile boolean stopRequested;
    private CountDownLatch stopLatch;
    private RecordListener listener;
    private boolean recording = false;
    private int soundId = 0;

    private Handler handler;
    private OnAudioCallBack callback;
    private HandlerThread handlerThread;

    public void awaitStop() {
        // Returns without waiting if a stop is already pending or nothing is recording.
        if (stopRequested || !recording) {
            return;
        }

        stopRequested = true;
        try {
            // Returns once run() has released AudioRecord and quit the handler thread, or on
            // interrupt.
            stopLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        stopRequested = false;
        recording = false;
    }

    public void reportTimestamp() {
        if (recordThread != null) {
            recordThread.reportTimestamp();
        }
    }

    public void setNativeAudio(NativeAudio nativeAudio) {
        this.nativeAudio = nativeAudio;
        if (nativeAudio != null) {
            soundId = nativeAudio.getSoundId();
        }
    }

    public void setCallback(OnAudioCallBack callback) {
        this.callback = callback;
    }

    OnAudioCallBack getCallback() {
        return callback;
    }

    public int getSoundId() {
        return soundId;
    }

    public void start(RecordListener listener) {
        this.listener = listener;
        recording = true;
        final int sampleRate = 44100;
        // Negative results are error codes; then bufferSize stays negative and no buffer is
        // allocated.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // If the minimum is 3584 bytes, each read requests 7168 bytes, which is up to 3584
        // samples.
        bufferSize = minBufferSize * 2;
        if (bufferSize >= 0) {
            buffer = new byte[bufferSize];
        }
        // Only a callback set before start gets a handler thread, and so only such a callback
        // receives any data.
        if (null != callback) {
            handlerThread = new HandlerThread("audio data thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        stopLatch = new CountDownLatch(1);
        recordThread = new RecordThread("AliyunAudioRecorder");
        recordThread.start();
    }

    public class RecordThread extends Thread {
        private long startTime;
        private boolean success = true;

        public RecordThread(String name) {
            super(name);
        }

        public AudioRecorder getRecorder() {
            return AudioRecorder.this;
        }

        public void reportTimestamp() {
            startTime = System.nanoTime();
            listener.onTimestamp(startTime);
        }

        @Override
        public void run() {
            boolean started = false;
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                audioRecord.startRecording();
                started = true;
            } catch (Exception e) {
                success = false;
            }

            if (nativeAudio == null) {
                success = false;
            }

            // Start status is reported only while no timestamp has been reported; a missing
            // NativeAudio counts as failure.
            if (startTime == 0 && listener != null) {
                if (success) {
                    listener.onStarted();
                } else {
                    listener.onError();
                }
            }

            int readCount = 0;
            while (started && AudioRecorder.this.recording && !AudioRecorder.this.stopRequested) {
                readCount = 0;
                try {
                    readCount = audioRecord.read(AudioRecorder.this.buffer, 0, AudioRecorder.this.bufferSize);
                    final byte[] data;
                    // Copies the full buffer, not only readCount bytes, so later reads cannot
                    // overwrite data still queued for the callback.
                    data = Arrays.copyOf(AudioRecorder.this.buffer, bufferSize);
                    if (handler != null && null != callback) {
                        handler.post(new AudioDataTask(this, data, readCount));
                    }
                } catch (Exception e) {
                }

                if (readCount <= 0) {
                    continue;
                }

                // Microseconds since reportTimestamp: 20,000,000 ns elapsed gives 20000. Before
                // any report, startTime is 0, so this is raw nanoTime/1000.
                long pts = (System.nanoTime() - startTime) / 1000L;
                if (nativeAudio != null) {
                    // readCount / 2 is the 16-bit sample count: 4096 bytes give 2048 samples.
                    nativeAudio.addSound(AudioRecorder.this.soundId, readCount, readCount / 2, AudioRecorder.this.buffer, pts);
                }
            }
            if (listener != null) {
                listener.onStopped();
            }

            try {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            } catch (Exception e) {
            }
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            // These resets happen before countDown so a waiter sees cleared state and a later
            // start can report onStarted again.
            startTime = 0;
            AudioRecorder.this.stopRequested = false;
            stopLatch.countDown();
        }
    }
}
