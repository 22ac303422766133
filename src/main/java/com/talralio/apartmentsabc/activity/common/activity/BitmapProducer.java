/*
 * Captures the print area as a Bitmap when subscribed to. It captures the framed view when the
 * listener's hadBg flag is set and the plain view otherwise, and sends any capture exception to
 * the emitter's error path instead of throwing.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.graphics.Bitmap;

import com.talralio.apartmentsabc.utils.ImageUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BitmapProducer implements ObservableOnSubscribe<Bitmap> {

    final GlobalLayoutRenderer renderer;

    public BitmapProducer(GlobalLayoutRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        try {
            // The capture runs on whatever thread subscribes, which GlobalLayoutRenderer sets to
            // the io scheduler.
            emitter.onNext(renderer.listener.hadBg ? ImageUtils.captureView(renderer.listener.activity.mFlPrint) : ImageUtils.captureView(renderer.listener.activity.mLlNotBgPrint));
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
