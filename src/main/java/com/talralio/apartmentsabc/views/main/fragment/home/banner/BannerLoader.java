package com.talralio.apartmentsabc.views.main.fragment.home.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talralio.apartmentsabc.views.main.fragment.home.banner.loader.ImageLoader;
import com.talralio.common.bean.DevInfo;

/**
 * Loads a banner page with Glide: a String is an image address, a DevInfo shows its device icon.
 * Once the banner's size is known the image is loaded at that size.
 */
public class BannerLoader extends ImageLoader {

    private int width;

    public void setWidth(int width) {
        this.width = width;
    }

    private int height;

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object source = path instanceof DevInfo ? ((DevInfo) path).getDevIcon() : path;
        if (source == null || (source instanceof String && TextUtils.isEmpty((String) source))) {
            imageView.setImageDrawable(null);
            return;
        }
        RequestBuilder<?> request = Glide.with(context).load(source);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
