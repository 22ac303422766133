// Stand-in for the native ImageEnhance library. Plain Java where the operation is simple:
// nativeDitherForPrint dithers to black and white (Floyd-Steinberg on luminance). The enhancement
// steps have no Java counterpart here: nativeDealImg copies src into dst, and the R8-named
// enhancers a and c return their input.
package com.alide.imageenhancelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class ImageEnhance {

    public static void nativeDealImg(Bitmap src, Bitmap dst, boolean keepGray, boolean needEdgeEnhance,
                                     double brightness, double contrast) {
        if (src == null || dst == null || src == dst) {
            return;
        }
        new Canvas(dst).drawBitmap(src, 0, 0, null);
    }

    public static void nativeDitherForPrint(Bitmap src, Bitmap dst) {
        if (src == null || dst == null) {
            return;
        }
        int w = Math.min(src.getWidth(), dst.getWidth());
        int h = Math.min(src.getHeight(), dst.getHeight());
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] lum = new float[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = Color.alpha(p);
            float y = 0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p);
            // transparent pixels print as white
            lum[i] = y * a / 255f + 255f * (255 - a) / 255f;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                float old = lum[i];
                float value = old < 128 ? 0 : 255;
                float err = old - value;
                pixels[i] = value == 0 ? Color.BLACK : Color.WHITE;
                if (x + 1 < w) {
                    lum[i + 1] += err * 7 / 16;
                }
                if (y + 1 < h) {
                    if (x > 0) {
                        lum[i + w - 1] += err * 3 / 16;
                    }
                    lum[i + w] += err * 5 / 16;
                    if (x + 1 < w) {
                        lum[i + w + 1] += err * 1 / 16;
                    }
                }
            }
        }
        dst.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public static Bitmap a(Bitmap bitmap) {
        return bitmap;
    }

    public static Bitmap c(Bitmap bitmap) {
        return bitmap;
    }
}
