/*
 * Bitmap helpers: loading an image from a URL on a worker thread, and rotating a bitmap. The
 * methods with p0 and p1 parameters only forward to loadUrlBitmap or rotateBitmap.
 */
package com.talralio.apartmentsabc.views.imagepicker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;
import java.net.URL;

import unnamed.ThreadUtils;

public class BitmapUtil {
    public interface UrlToBitMapListener {
        void onUrlToBitMapReceive(Bitmap bitmap);
    }

    /** Downloads the image on a worker thread; a decoded bitmap goes to the listener on the main thread. */
    public static void loadUrlBitmap(String url, UrlToBitMapListener listener) {
        ThreadUtils.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // If the stream does not decode, or any exception occurs, the listener is not
                // called; exceptions are only printed.
                if (bitmap != null) {
                    ThreadUtils.runOnMain(() -> listener.onUrlToBitMapReceive(bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Any multiple of 360, including 0 and -360, returns the same bitmap object, and any other
        // angle returns a new one. Example: 450 gives the same picture as 90.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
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
}
