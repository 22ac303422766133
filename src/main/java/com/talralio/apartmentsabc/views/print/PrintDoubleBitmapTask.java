package com.talralio.apartmentsabc.views.print;

import android.graphics.Bitmap;

public class PrintDoubleBitmapTask {

    public PrintDoubleBitmapTask(int p0, Bitmap p1, Bitmap p2, int p3) {
    }
}
