/*
 * Handles a failed print-image capture on the main thread. It prints the stack trace, shows the
 * activity's close button again, dismisses the loading state and shows an error toast.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.view.View;

import io.reactivex.functions.Consumer;

public class BitmapErrorConsumer implements Consumer<Throwable> {
    final GlobalLayoutRenderer renderer;

    public BitmapErrorConsumer(GlobalLayoutRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        renderer.listener.activity.mImgClose.setVisibility(View.VISIBLE);
        renderer.listener.activity.disLoading();
        renderer.listener.activity.showToast("生成打印图异常");
    }
}
