/*
 * Runs when OpenCV delivers a bitmap: stores it in the presenter's bitmap list, then posts the
 * counter and page step to the UI thread.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.graphics.Bitmap;

import org.opencv.OpenCVUtils;

import unnamed.ThreadUtils;

class BitmapCallback implements OpenCVUtils.OnGetBitmapListener {
    final ImageA4RomanticNewPresenter.LoadBitmapsTask task;

    public BitmapCallback(ImageA4RomanticNewPresenter.LoadBitmapsTask task) {
        this.task = task;
    }

    @Override
    public void onGetBitmap(Bitmap bitmap) {
        // The bitmap is added before posting, so the list size read on the UI thread already
        // includes it.
        ImageA4RomanticNewPresenter.getBitmapList(this.task.presenter).add(bitmap);
        ThreadUtils.runOnUiThread(new ProcessPagesAfterBitmapRunnable(this));
    }
}
