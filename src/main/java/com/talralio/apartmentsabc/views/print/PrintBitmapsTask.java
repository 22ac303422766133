package com.talralio.apartmentsabc.views.print;

import android.graphics.Bitmap;
import java.util.List;

/**
 * Its constructor takes a type and a bitmap list and stores neither.
 */
public class PrintBitmapsTask {

    public PrintBitmapsTask(int type, List<Bitmap> list) {
    }
}
