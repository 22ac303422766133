package unnamed;

import android.graphics.Bitmap;

/** A picture the image loader finished loading. */
public class LoadedImage {
    private final Bitmap bitmap;

    public LoadedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
