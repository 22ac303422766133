/*
 * Glide transformation that shrinks the bitmap by the sampling factor, then blurs it with a row
 * pass followed by a column pass of a box blur, each pixel averaging every channel over its radius
 * window. Radius and sampling alone set the cache key, equality and hash.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that blurs a picture (scaled down by sampling, then box-blurred with the radius). */
public class BlurTransform extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransform(int radius, int sampling) {
        // Both are clamped to at least 1, so the division by sampling and the window width never
        // reach zero.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division floored at 1: a 1000×600 bitmap with sampling 4 gives 250×150, and a
        // 3×3 one gives 1×1.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] src = new int[w * h];
        scaled.getPixels(src, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The row pass writes into tmp and the column pass writes tmp back into src, so src holds
        // the finished pixels.
        blur(src, tmp, w, h, radius, true);
        blur(tmp, src, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(src, 0, w, 0, 0, w, h);
        return out;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private static void blur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int n = 0;
                // The window is clipped at the edges, so n shrinks there: with r = 2, i = 0
                // averages k = 0..2 and n = 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    a += (c >>> 24) & 0xFF;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                // Each average is at most 255, so every channel fits its own byte after the shift.
                int v = (int) (((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n));
                if (horizontal) out[line * w + i] = v;
                else out[i * w + line] = v;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("BlurTransform" + radius + "," + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius && ((BlurTransform) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return 31 * radius + sampling;
    }
}
