/*
 * Extends the picture library's image engine with extra loaders for animated GIFs, full images
 * sized by width and height, and thumbnails with a placeholder drawable, each drawing a Uri into
 * an ImageView.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine extends com.luck.picture.lib.engine.ImageEngine{

    boolean supportAnimatedGif();

    void loadGifImage(Context context, int max, int i, ImageView resize, Uri url);

    void loadImage(Context context, int putWidth,int putHeight, ImageView resize, Uri uri);

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView into, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView into, Uri uri);
}
