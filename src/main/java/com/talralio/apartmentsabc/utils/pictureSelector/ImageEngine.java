/*
 * Declares an image-loading contract that extends the picture library's own engine, adding still,
 * GIF and thumbnail loads that each take a Context, target ImageView, content Uri and explicit
 * size.
 */
package com.talralio.apartmentsabc.utils.pictureSelector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * @describe : 图片加载器
 */
public interface ImageEngine extends com.luck.picture.lib.engine.ImageEngine {
    boolean supportAnimatedGif();

    void loadImage(Context context, int width, int height, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int width, int height, ImageView imageView, Uri uri);

    void loadThumbnail(Context context, int width, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
