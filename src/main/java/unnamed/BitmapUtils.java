/*
 * Decodes an image file with a power-of-two sample size, so that its sides fall below twice the
 * larger screen side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/** Decodes a picture file, scaled down so it is not much larger than the screen. */
public class BitmapUtils {
    public static Bitmap decodeBitmap(String path, Context context) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int max = Math.max(dm.widthPixels, dm.heightPixels) * 2;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= max || options.outHeight / (sample * 2) >= max) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
