/*
 * Runs once after the next layout pass of flvDailyPrintContent. It then captures the print area
 * off the main thread and delivers the bitmap, or the error, to the consumers on the main thread.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.view.ViewTreeObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlobalLayoutRenderer implements ViewTreeObserver.OnGlobalLayoutListener {

    final PrintLayoutClickListener listener;

    public GlobalLayoutRenderer(PrintLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes each registration trigger one capture; otherwise every later
        // layout pass would start another.
        listener.activity.flvDailyPrintContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // render the print area on a background thread, handle the result on the main thread
        Observable.create(new BitmapProducer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BitmapSuccessConsumer(this), new BitmapErrorConsumer(this));
    }
}
