package com.talralio.apartmentsabc.views.print;

import android.graphics.Bitmap;
import java.util.List;

public class PrintBitmapsTask {

    public PrintBitmapsTask(int p0, List<Bitmap> p1) {
    }
}
