package com.talralio.apartmentsabc.views.print;

import android.graphics.Bitmap;

/**
 * Its constructor takes a type, two bitmaps and a count, and stores none of them.
 */
public class PrintDoubleBitmapTask {

    public PrintDoubleBitmapTask(int type, Bitmap bitmap, Bitmap secondBitmap, int count) {
    }
}
