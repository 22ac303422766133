package unnamed;

import android.graphics.Bitmap;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

/**
 * Process-wide holder of an OpenCV {@link Mat} plus the flag passed on the last load, with
 * conversion back to an Android {@link Bitmap}.
 */
public class BitmapMatHolder {

    public static class SingletonHolder {

        public static final BitmapMatHolder INSTANCE = new BitmapMatHolder();

        private SingletonHolder() {}

        public static BitmapMatHolder getInstance() {
            return INSTANCE;
        }
    }

    public Mat mat;
    public boolean flipped;

    /**
     * Returns the shared singleton instance.
     */
    public static synchronized BitmapMatHolder getInstance() {
        return SingletonHolder.getInstance();
    }

    private BitmapMatHolder() {
        this.flipped = false;
    }

    /**
     * Returns the stored {@link Mat} as an Android {@link Bitmap}, or null if no mat is loaded.
     */
    public Bitmap toBitmap() {
        Mat m = this.mat;
        if (m == null) {
            return null;
        }
        return OpenCVUtils.matToBitmapSafe(m);
    }

    /**
     * Loads a bitmap with the flag cleared.
     */
    public void loadBitmap(Bitmap bitmap, boolean recycleAfterLoad) {
        loadBitmapWithFlag(bitmap, /*flipHorizontal*/ false, recycleAfterLoad);
    }

    /**
     * Stores the flag and, if the bitmap is usable, converts it to a {@link Mat}; the source
     * bitmap is recycled afterwards when requested.
     */
    public void loadBitmapWithFlag(
            Bitmap bitmap, boolean flipHorizontal, boolean recycleAfterLoad) {
        this.flipped = flipHorizontal;
        if (bitmap == null || bitmap.isRecycled()) return;

        this.mat = OpenCVUtils.bitmapToMat(bitmap);
        if (recycleAfterLoad) {
            bitmap.recycle();
        }
    }
}
