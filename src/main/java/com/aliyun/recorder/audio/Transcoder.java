/*
 * Cuts a time range out of a media file into a new output through NativeTranscode with hardware
 * AAC audio, and blocks the caller until the native side finishes. Each transcode() call makes a
 * fresh latch that TranscodeListener counts down on exit or error.
 */
package com.aliyun.recorder.audio;

import com.aliyun.common.utils.FileUtils;
import com.duanqu.transcode.NativeTranscode;
import com.media.MediaParams.AudioCodec;
import com.media.MediaParams.ParamKey;

import java.util.concurrent.CountDownLatch;

public class Transcoder {
    private NativeTranscode transcoder;
    private CountDownLatch finished;

    private String tempDir;

    public Transcoder(){
        transcoder = new NativeTranscode(0);
        tempDir = FileUtils.getTempDirectoryPath();
    }

    NativeTranscode getNativeTranscode() {
        return transcoder;
    }

    CountDownLatch getFinished() {
        return finished;
    }

    public boolean transcode(String inputPath, String outputPath, long startTimeSec, long durationSec) {
        finished = new CountDownLatch(1);

        transcoder.setExtraParam(ParamKey.AudioCodecIdKey.getValue(), AudioCodec.HardwareAAC.getValue());
        // Seconds become milliseconds: start 5 and duration 10 give the range 5000 to 15000.
        transcoder.setElementParam(inputPath, startTimeSec * 1000, (startTimeSec + durationSec) * 1000, 0, 0, 0, 0, 0, 0);
        transcoder.init(0, 1, 0, 0, outputPath, tempDir, 0);

        TranscodeListener listener = new TranscodeListener(this);
        transcoder.setCallback(listener);

        int code = transcoder.start();
        // A negative start code returns false without waiting on the latch.
        if (code < 0) {
            return false;
        }
        try {
            finished.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void release() {
        transcoder.dispose();
    }
}
