/*
 * Runs OpenCV question processing on one downloaded image, on the background thread the download
 * listener queued it on. It passes the listener's state on through QuestionBitmapCallback. If
 * processing throws, it emits index+1 and completes itself, so the activity's ordered chain can
 * move on to the next question.
 */
package com.talralio.apartmentsabc.ai.activity;

import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

public class ProcessQuestionImageTask implements Runnable {
    final QuestionImageDownloadListener listener;
    final Mat srcMat;
    final File file;

    public ProcessQuestionImageTask(QuestionImageDownloadListener listener, Mat srcMat, File file) {
        this.listener = listener;
        this.srcMat = srcMat;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            // Takes the context from FlutterBoost's current activity rather than from the
            // listener's activity.
            OpenCVUtils.processQuestionBitmapFull(FlutterBoost.instance().currentActivity(),
                    srcMat,
                    true,
                    true,
                    0.5D, 0.55d,
                    false,
                    false,
                    false, new QuestionBitmapCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            listener.emitter.onNext(listener.index + 1);
            listener.emitter.onComplete();
        }
    }
}
