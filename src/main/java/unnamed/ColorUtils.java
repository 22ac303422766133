/*
 * Mixes two ARGB colours channel by channel, alpha included.
 */
package unnamed;

import android.graphics.Color;

/** Colour arithmetic. */
public class ColorUtils {
    /** Mix of two colours: ratio 0 gives from, 1 gives to. */
    public static int blend(int from, int to, float ratio) {
        // Out-of-range ratios are clamped, so 1.5 acts as 1. With a ratio of 0.25, a red channel
        // of 255 blending towards 0 gives round(191.25) = 191.
        float r = Math.max(0f, Math.min(1f, ratio));
        float inv = 1f - r;
        return Color.argb(
                Math.round(Color.alpha(from) * inv + Color.alpha(to) * r),
                Math.round(Color.red(from) * inv + Color.red(to) * r),
                Math.round(Color.green(from) * inv + Color.green(to) * r),
                Math.round(Color.blue(from) * inv + Color.blue(to) * r));
    }
}
