// Stand-in for XPopup's minified image loader "a" (com.lxj:xpopup, the Glide-based XPopupImageLoader): loads the
// image into the ImageView with Glide, showing the optional error image when loading fails.
package com.lxj.xpopup.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class a implements XPopupImageLoader {
    private final int errorImageRes;

    public a() {
        this(0);
    }

    public a(int errorImageRes) {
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
