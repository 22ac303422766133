// Stand-in for XPopup's SmartGlideImageLoader (com.lxj:xpopup, the Glide-based XPopupImageLoader): loads the
// image into the ImageView with Glide, showing the optional error image when loading fails.
package com.lxj.xpopup.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int errorImageRes;

    public SmartGlideImageLoader() {
        this(0);
    }

    public SmartGlideImageLoader(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(imageView).load(uri);
        if (errorImageRes != 0) request = request.error(errorImageRes);
        request.into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
