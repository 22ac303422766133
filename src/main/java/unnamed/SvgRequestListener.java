/*
 * Glide listener for PictureDrawable loads that sets the layer type of the ImageView inside the
 * target: software on success and none on failure. Both callbacks return false, so Glide still
 * sets the drawable or the error placeholder itself.
 */
package unnamed;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/** SVG pictures draw only in software: switches the target ImageView's layer type accordingly. */
public class SvgRequestListener implements RequestListener<PictureDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast requires the request to target an ImageView; any other Target throws
        // ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
