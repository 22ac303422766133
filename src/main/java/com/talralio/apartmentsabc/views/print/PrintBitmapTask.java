package com.talralio.apartmentsabc.views.print;

import android.graphics.Bitmap;

public class PrintBitmapTask {

    public PrintBitmapTask(int p0, Bitmap p1, boolean p2) {
    }
}
