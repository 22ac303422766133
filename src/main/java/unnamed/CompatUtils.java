package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * This class provides methods that access API features in a backwards-compatible way.
 */
public class CompatUtils {

    /**
     * Returns the green component of a packed color.
     */
    public static int getGreenComponent(int color) {
        return extractGreen(color);
    }

    /**
     * Runs the runnable on the next animation frame of the view.
     */
    public static void postAnimation(View view, Runnable runnable) {
        postOnAnimationCompat(view, runnable);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int extractGreen(int color) {
        // Takes bits 8–15 of an 0xAARRGGBB color. For example, 0xFF336699 gives 0x66, which is
        // 102. The mask also drops the sign bits that >> shifts in.
        return (color >> 8) & 0xFF;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void postOnAnimationCompat(View view, Runnable runnable) {
        // View.postOnAnimation exists from API 16, which matches the TargetApi annotation.
        view.postOnAnimation(runnable);
    }

}
