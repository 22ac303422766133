package unnamed;

import android.graphics.Bitmap;

import com.printer.psdk.imagep.common.types.Bitmap2;

/**
 * Bitmap2 over an android Bitmap. fromBitmap copies the bitmap into a mutable ARGB_8888 one, so
 * the pixel mappers (gray, invert) never touch the caller's bitmap.
 */
public class BitmapImage extends Bitmap2 {

    private final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static BitmapImage fromBitmap(Bitmap bitmap) {
        return new BitmapImage(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void getPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
        bitmap.getPixels(pixels, offset, stride, x, y, width, height);
    }

    @Override
    public void setPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
        bitmap.setPixels(pixels, offset, stride, x, y, width, height);
    }
}
