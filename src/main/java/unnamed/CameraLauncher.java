package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.config.ISCameraConfig;

/**
 * Camera and picture-loader front of the image selector: the loader the selector shows pictures
 * with, and taking a photo with the system camera for the fragment's onActivityResult.
 */
public class CameraLauncher {
    private static final CameraLauncher INSTANCE = new CameraLauncher();
    private ImageLoader imageLoader;

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public static CameraLauncher getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void launchCamera(Fragment fragment, ISCameraConfig config, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (fragment.getContext() != null && intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            Logger2.warn("no camera app available");
        }
    }
}
