package unnamed;

import android.widget.EdgeEffect;

/** Colours a list's over-scroll glow. */
public class EdgeEffectColors {
    public static void setColor(EdgeEffect edgeEffect, int color) {
        if (edgeEffect != null) edgeEffect.setColor(color);
    }
}
