/*
 * Base loader whose createImageView returns a new plain ImageView, so subclasses only implement
 * displayImage.
 */
package com.talralio.apartmentsabc.views.main.fragment.home.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView>{
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
