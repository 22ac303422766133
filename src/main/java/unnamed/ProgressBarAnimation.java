/*
 * Moves a bar between two values over the animation's run, writing one value per frame, so the bar
 * changes only while the animation is playing.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/** Animates a progress bar's value from one number to another. */
public class ProgressBarAnimation extends Animation {
    private final ProgressBar progressBar;
    private final float from;
    private final float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Interpolates linearly and truncates to int; from 0 to 100 at time 0.255 this gives 25.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
