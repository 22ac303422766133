package com.talralio.apartmentsabc.views.imagepicker.util;

import android.graphics.Bitmap;

public class BitmapUtil {
    public interface UrlToBitMapListener {
        void onUrlToBitMapReceive(Bitmap p0);
    }

    public static void loadUrlBitmap(String p0, UrlToBitMapListener p1) {
    }

    public static Object rotateBitmap(Bitmap p0, int p1) {
        return null;
    }

    public static void loadBitmapFromUrl(String p0, UrlToBitMapListener p1) {
    }

    public static Object rotate(Bitmap p0, int p1) {
        return null;
    }

    public static void urlToBitmap(String p0, UrlToBitMapListener p1) {
    }

    public static void c(String p0, UrlToBitMapListener p1) {
    }
}
