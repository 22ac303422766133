package com.talralio.apartmentsabc.scanidentify.util;

import android.content.Context;
import android.widget.ImageView;

import unnamed.ImageLoader2;

/** Loads an image address into an ImageView, showing the given resource while loading and on failure. */
public class ImageLoadUtil {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        ImageLoader2.loadImage(context, url, imageView, placeholderRes, placeholderRes);
    }
}
