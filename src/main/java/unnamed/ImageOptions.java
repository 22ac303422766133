/*
 * Subclass of Glide's RequestOptions. Each static factory starts a fresh instance, and each
 * override calls the Glide option and then returns this, so a chain keeps the ImageOptions type.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's RequestOptions under the name the app uses: the factory and alias names its callers use,
 * with the Glide options they chain returning this type.
 */
public class ImageOptions extends RequestOptions {

    /**
     * These five factories all return a plain default instance and differ only in name.
     */
    public static ImageOptions create() { return new ImageOptions(); }
    public static ImageOptions defaultOptions() { return new ImageOptions(); }
    public static ImageOptions baseOptions() { return new ImageOptions(); }
    public static ImageOptions cacheOptions() { return new ImageOptions(); }
    public static ImageOptions placeholderOptions() { return new ImageOptions(); }
    /**
     * Thumbnail options resize the image to 200 by 200 pixels, then crop it from the center to
     * fill that box.
     */
    public static ImageOptions thumbnailOptions() { return new ImageOptions().override(200, 200).centerCrop(); }
    public static ImageOptions circleOptions() { return new ImageOptions().circleCrop(); }
    public static ImageOptions sizeOf(int width, int height) { return new ImageOptions().override(width, height); }
    /**
     * Passing true makes Glide bypass its memory cache for this request.
     */
    public static ImageOptions skipMemoryOf(boolean skip) { return new ImageOptions().skipMemoryCache(skip); }
    public static ImageOptions transformOf(Transformation<Bitmap> transformation) { return new ImageOptions().transform(transformation); }

    /**
     * These three aliases forward to the overridden methods below, so they also return
     * ImageOptions.
     */
    public ImageOptions diskCache(DiskCacheStrategy strategy) { return diskCacheStrategy(strategy); }
    public ImageOptions cacheStrategy(DiskCacheStrategy strategy) { return diskCacheStrategy(strategy); }
    public ImageOptions skipMemory(boolean skip) { return skipMemoryCache(skip); }

    /**
     * Each override lets Glide's version make the change, then returns this typed as ImageOptions,
     * so chained calls need no cast back from RequestOptions.
     */
    @Override public ImageOptions diskCacheStrategy(DiskCacheStrategy strategy) { super.diskCacheStrategy(strategy); return this; }
    @Override public ImageOptions skipMemoryCache(boolean skip) { super.skipMemoryCache(skip); return this; }
    @Override public ImageOptions placeholder(int resId) { super.placeholder(resId); return this; }
    @Override public ImageOptions error(int resId) { super.error(resId); return this; }
    @Override public ImageOptions override(int width, int height) { super.override(width, height); return this; }
    @Override public ImageOptions centerCrop() { super.centerCrop(); return this; }
    @Override public ImageOptions circleCrop() { super.circleCrop(); return this; }
    @Override public ImageOptions transform(Transformation<Bitmap> transformation) { super.transform(transformation); return this; }
    /**
     * apply merges the settings of the other options into this instance.
     */
    @Override public ImageOptions apply(BaseRequestOptions<?> other) { super.apply(other); return this; }
}
