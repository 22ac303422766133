/*
 * Bridges NativeTranscode completion back to a waiting Transcoder. Both exit and error release the
 * native transcoder and count down the latch that transcode() blocks on, while progress, part and
 * render events are ignored.
 */
package com.aliyun.recorder.audio;

import com.duanqu.transcode.NativeTranscode;

class TranscodeListener implements NativeTranscode.TranscodeCallback {
    final Transcoder transcoder;

    public TranscodeListener(Transcoder transcoder) {
        this.transcoder = transcoder;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onPartComplete(int pid) {

    }

    @Override
    public void onExit(long timestamp) {
        transcoder.getNativeTranscode().release();
        transcoder.getFinished().countDown();
    }

    @Override
    public void onRender() {

    }

    @Override
    public void onError(int code) {
        transcoder.getNativeTranscode().release();
        transcoder.getFinished().countDown();
    }
}
