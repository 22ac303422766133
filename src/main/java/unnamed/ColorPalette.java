/*
 * Holds five fixed chart palettes of five colours each, plus one accent colour. All of them are
 * opaque, since Color.rgb always sets alpha to 255.
 */
package unnamed;

import android.graphics.Color;

/** The chart colour sets (MPAndroidChart's ColorTemplate palettes) and the accent colour. */
public class ColorPalette {
    /**
     * All five arrays have the same length, so code that indexes one palette by position can index
     * any other the same way.
     */
    public static final int[] PRIMARY_COLORS = {
            Color.rgb(207, 248, 246), Color.rgb(148, 212, 212), Color.rgb(136, 180, 187),
            Color.rgb(118, 174, 175), Color.rgb(42, 109, 130)};
    public static final int[] SECONDARY_COLORS = {
            Color.rgb(217, 80, 138), Color.rgb(254, 149, 7), Color.rgb(254, 247, 120),
            Color.rgb(106, 167, 134), Color.rgb(53, 194, 209)};
    public static final int[] TERTIARY_COLORS = {
            Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
            Color.rgb(191, 134, 134), Color.rgb(179, 48, 80)};
    public static final int[] QUATERNARY_COLORS = {
            Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
            Color.rgb(106, 150, 31), Color.rgb(179, 100, 53)};
    public static final int[] QUINARY_COLORS = {
            Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
            Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)};

    public static int accentColor() {
        // Built on each call from fixed components, so every call returns the same int.
        return Color.rgb(51, 181, 229);
    }
}
