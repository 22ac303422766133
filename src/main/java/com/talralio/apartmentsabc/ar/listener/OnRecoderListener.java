/*
 * Callbacks for a recording: progress, a finished clip with its durations, and the output path.
 */
package com.talralio.apartmentsabc.ar.listener;

public interface OnRecoderListener {

    void onComplete(long clipDuration, int totalDuration);

    void onProgress(long duration);

    void onFinish(String outputPath);
}
