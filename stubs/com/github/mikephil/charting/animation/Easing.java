// Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart 3.x): easing functions for chart animations.
package com.github.mikephil.charting.animation;

/**
 * This stub defines only two of the library's easing functions.
 */
public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input *= 2f;
            if (input < 1f) return 0.5f * input * input;
            return -0.5f * ((--input) * (input - 2f) - 1f);
        }
    };
}
