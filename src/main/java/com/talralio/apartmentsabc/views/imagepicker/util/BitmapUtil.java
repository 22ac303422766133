package com.talralio.apartmentsabc.views.imagepicker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;
import java.net.URL;

import unnamed.ThreadUtils;

public class BitmapUtil {
    public interface UrlToBitMapListener {
        void onUrlToBitMapReceive(Bitmap p0);
    }

    /** Downloads the image on a worker thread; a decoded bitmap goes to the listener on the main thread. */
    public static void loadUrlBitmap(String p0, UrlToBitMapListener p1) {
        ThreadUtils.execute(() -> {
            try (InputStream in = new URL(p0).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    ThreadUtils.runOnMain(() -> p1.onUrlToBitMapReceive(bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static Bitmap rotateBitmap(Bitmap p0, int p1) {
        if (p0 == null || p1 % 360 == 0) {
            return p0;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(p1);
        return Bitmap.createBitmap(p0, 0, 0, p0.getWidth(), p0.getHeight(), matrix, true);
    }

    public static void loadBitmapFromUrl(String p0, UrlToBitMapListener p1) {
        loadUrlBitmap(p0, p1);
    }

    public static Bitmap rotate(Bitmap p0, int p1) {
        return rotateBitmap(p0, p1);
    }

    public static void urlToBitmap(String p0, UrlToBitMapListener p1) {
        loadUrlBitmap(p0, p1);
    }

    public static void c(String p0, UrlToBitMapListener p1) {
        loadUrlBitmap(p0, p1);
    }
}
