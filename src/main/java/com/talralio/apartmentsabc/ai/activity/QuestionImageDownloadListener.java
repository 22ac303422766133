/*
 * Handles the download result for one question. It decodes the file, turns landscape images
 * upright with a 90 degree rotation and converts the bitmap to an OpenCV Mat. The heavy processing
 * is queued on a background thread as a ProcessQuestionImageTask that carries this listener, so
 * later steps reach the activity, item, emitter and index through it. A missing file emits index+1
 * and completes at once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.listener.OnDownloadImgListener;

import io.reactivex.ObservableEmitter;

import java.io.File;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.ThreadUtils;

public class QuestionImageDownloadListener implements OnDownloadImgListener {
    final NewMoreQuestionPrintActivity activity;
    final SuperBean.ListBean item;
    final ObservableEmitter emitter;
    final int index;

    public QuestionImageDownloadListener(NewMoreQuestionPrintActivity activity, SuperBean.ListBean item, ObservableEmitter emitter, int index) {
        this.activity = activity;
        this.item = item;
        this.emitter = emitter;
        this.index = index;
    }

    @Override
    public void onDownloadImg(File file) {
        // A null or absent file skips processing, but the chain still advances.
        if (file != null && file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            // 宽大于高时将 Bitmap 旋转 90 度
            if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = ImageUtils.rotateBitmapIfNeeded(bitmap, 90);
            }
            Mat originalMat = OpenCVUtils.bitmapToMat(bitmap);
            // Processing continues off the calling thread, so the emission for this index comes
            // later from the task or its callback.
            ThreadUtils.runInBackground(new ProcessQuestionImageTask(this, originalMat, file));
        } else {
            this.emitter.onNext(index + 1);
            this.emitter.onComplete();
        }
    }
}
