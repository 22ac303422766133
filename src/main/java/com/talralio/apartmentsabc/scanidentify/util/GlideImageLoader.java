/*
 * Static helpers that wrap Glide requests, each tied to the lifecycle of the given context.
 * loadBitmap hands a decoded bitmap to a listener. The display methods load straight into an
 * ImageView, using cache, placeholder or thumbnail options built from ImageOptions.
 */
package com.talralio.apartmentsabc.scanidentify.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.glide.listener.OnLoadBitmapListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import unnamed.CacheStrategy;
import unnamed.ImageOptions;
import unnamed.ResourceReadyTarget;

public class GlideImageLoader {
    public static void loadBitmap(Context context, String url, @NonNull OnLoadBitmapListener listener) {
        ImageOptions options = ImageOptions.cacheOptions().cacheStrategy(CacheStrategy.LOADED_IMAGES);
        Glide.with(context).asBitmap().load(url).apply(options).into(new ResourceReadyTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A bitmap that is already recycled is dropped, so the listener receives only a
                // usable bitmap and is never called in that case.
                if (!resource.isRecycled()) {
                    listener.onLoadBitmap(resource);
                }
            }
        });
    }

    public static void displayResourceId(Context context, int id, ImageView into) {
        ImageOptions options = ImageOptions.cacheOptions().cacheStrategy(CacheStrategy.LOADED_IMAGES);
        // Loads the resource id as an animated GIF with the same cache strategy as loadBitmap.
        Glide.with(context).asGif().load(id).apply(options).into(into);
    }

    public static void displayBitmap(Context context, Bitmap bitmap, ImageView into) {
        // No options are applied, so Glide's defaults decide caching.
        Glide.with(context).load(bitmap).into(into);
    }

    public static void displayWithPlaceholder(Context context, String url, ImageView into, int placeholderId) {
        ImageOptions options = ImageOptions.placeholderOptions().placeholder(placeholderId);
        Glide.with(context).load(url).apply(options).into(into);
    }

    public static void displayThumbnail(Context context, String url, ImageView into) {
        ImageOptions options = ImageOptions.thumbnailOptions();
        // thumbnail(0.1F) first shows a copy at a tenth of the target size while the full image
        // loads.
        Glide.with(context).load(url).thumbnail(0.1F).apply(options).into(into);
    }
}
