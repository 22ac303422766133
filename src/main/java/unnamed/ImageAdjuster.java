/*
 * Keeps a source bitmap and two 0-100 settings, builds one color matrix from them, and draws the
 * picture through it into a new ARGB_8888 bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Brightness and saturation of a picture, set as 0-100 values (50 leaves it unchanged); adjustBitmap
 * returns a copy with both applied.
 */
public class ImageAdjuster {
    private final Bitmap source;
    private int light = 50;
    private int saturation = 50;

    public ImageAdjuster(Bitmap source) {
        this.source = source;
    }

    public void setLight(int light) { this.light = light; }
    public void setSaturation(int saturation) { this.saturation = saturation; }

    public Bitmap adjustBitmap(Bitmap bitmap, int unused) {
        Bitmap src = bitmap != null ? bitmap : source;
        if (src == null) return null;
        ColorMatrix matrix = new ColorMatrix();
        // Saturation scales linearly with the setting: 50 gives 1.0 (no change), 0 gives grayscale
        // and 100 gives 2.0.
        matrix.setSaturation(saturation / 50f);
        // Brightness is an offset added to red, green and blue, while alpha stays as it is: light
        // 100 gives (100-50)*2.55 = 127.5 and light 0 gives -127.5.
        float shift = (light - 50) * 2.55f;
        ColorMatrix bright = new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0});
        // postConcat makes the brightness shift apply after the saturation change.
        matrix.postConcat(bright);
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
