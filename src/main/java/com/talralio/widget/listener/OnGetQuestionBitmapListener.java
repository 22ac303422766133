package com.talralio.widget.listener;

import android.graphics.Bitmap;

/**
 * Receives the processed question image.
 */
public interface OnGetQuestionBitmapListener {

    void onGetBitmap(Bitmap bitmap);
}
