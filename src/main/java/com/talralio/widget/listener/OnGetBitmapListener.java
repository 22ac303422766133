package com.talralio.widget.listener;

import android.graphics.Bitmap;

/**
 * Receives a bitmap produced or loaded for the caller.
 */
public interface OnGetBitmapListener {

    void onGetBitmap(Bitmap bitmap);

    /**
     * The loaded bitmap together with the address it came from; by default only the bitmap is
     * handed on.
     */
    default void onGetBitmap(String url, Bitmap bitmap) {
        onGetBitmap(bitmap);
    }

    default void onGetBitmapError() {
    }

    /** The load of the given url failed. */
    default void onGetBitmapError(String url) {
    }
}
