/*
 * Static helpers that give a URL or path to Glide and show the result in an ImageView. Every
 * variant ends in one of two Glide request chains, and one of them can add placeholder and error
 * drawables.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/** Loads an image URL or path into an ImageView with Glide. */
public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        // With no view there is nothing to load into, so no request is started.
        if (imageView == null) return;
        // Without a context, Glide is given the view's own context.
        Context ctx = context != null ? context : imageView.getContext();
        RequestBuilder<Drawable> request = Glide.with(ctx).load(url);
        // A resource id of 0 means none, so placeholder and error are set only for non-zero ids.
        if (placeholderRes != 0) request = request.placeholder(placeholderRes);
        if (errorRes != 0) request = request.error(errorRes);
        request.into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        loadImage(context, url, imageView, placeholderRes, errorRes);
    }

    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        // thumbnail(0.25f) shows a quarter-size version of the same image while the full image
        // loads.
        Glide.with(context != null ? context : imageView.getContext()).load(url).thumbnail(0.25f).into(imageView);
    }
}
