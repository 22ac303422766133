/*
 * Rounds bitmap corners for Glide with a fixed pixel radius, and keys caching on that radius so
 * results for different radii are cached apart.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that rounds the corners (radius in pixels). */
public class CornerTransform extends BitmapTransformation {
    private final int radius;

    public CornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is not used; the corners are rounded on the bitmap as Glide
        // hands it over.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 8 writes "CornerTransform8", so each radius gets its own disk cache key.
        messageDigest.update(("CornerTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    /**
     * Returning the radius matches equals, so Glide's memory cache treats transformations with
     * equal radii as one.
     */
    @Override
    public int hashCode() {
        return radius;
    }
}
