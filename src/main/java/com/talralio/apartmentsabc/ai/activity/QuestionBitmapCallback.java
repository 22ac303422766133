/*
 * Receives the processed question bitmap and resizes it with the activity's getPrintBitmap and
 * showWidth. It then writes it as JPEG over the downloaded file and, only if that save succeeds,
 * records that path as the item's threshold image, which is what enables editing. It emits index+1
 * and completes whether the bitmap was null, recycled or failed to save.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.graphics.Bitmap;

import com.talralio.apartmentsabc.utils.ImageUtils;

import com.talralio.widget.listener.OnGetQuestionBitmapListener;

public class QuestionBitmapCallback implements OnGetQuestionBitmapListener {
    final ProcessQuestionImageTask task;

    public QuestionBitmapCallback(ProcessQuestionImageTask task) {
        this.task = task;
    }

    @Override
    public void onGetBitmap(Bitmap qBitmap) {
        if (qBitmap != null && !qBitmap.isRecycled()) {
            qBitmap = NewMoreQuestionPrintActivity.printBitmapOf(task.listener.activity, qBitmap, NewMoreQuestionPrintActivity.showWidthOf(task.listener.activity));

            if (ImageUtils.saveBitmapToFile(qBitmap, task.file, Bitmap.CompressFormat.JPEG, true)) {
                task.listener.item.setThreshold_image_uri(task.file.getPath());
            }
        }
        task.listener.emitter.onNext(task.listener.index + 1);
        task.listener.emitter.onComplete();
    }
}
