package com.talralio.apartmentsabc.views.print;

import android.graphics.Bitmap;

/**
 * Its constructor ignores the page number, bitmap and flag it is given.
 */
public class PrintBitmapTask {

    public PrintBitmapTask(int pageNo, Bitmap bitmap, boolean draw) {
    }
}
