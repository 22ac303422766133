package com.xiaopo.flying.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders views to bitmaps.
 */
public class BitmapUtil {

    /**
     * Draws the view, at its current size, into a new ARGB bitmap. A view that has not been laid
     * out (width or height 0) throws IllegalArgumentException.
     */
    public static Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
