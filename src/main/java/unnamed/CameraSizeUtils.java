package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the camera preview/recording area for a width:height ratio (e.g. 3:3, 2:3), fitted to
 * the screen width: {width, height} in pixels.
 */
public class CameraSizeUtils {
    public static int[] getVideoSize(Context context, int ratioWidth, int ratioHeight) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = ratioWidth <= 0 ? dm.heightPixels : Math.round(width * (ratioHeight / (float) ratioWidth));
        return new int[]{width, height};
    }
}
