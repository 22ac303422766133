package com.talralio.widget.view;

import android.graphics.drawable.AnimationDrawable;

/**
 * Plays the frames of the given animation and reports when its first frame is shown
 * (onAnimationStart) and when its last frame is shown (onAnimationFinish).
 */
public abstract class AnimationDrawableCallback extends AnimationDrawable {

    public AnimationDrawableCallback(AnimationDrawable drawable) {
        for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
            addFrame(drawable.getFrame(i), drawable.getDuration(i));
        }
        setOneShot(drawable.isOneShot());
    }

    @Override
    public boolean selectDrawable(int index) {
        boolean selected = super.selectDrawable(index);
        if (index == 0) {
            onAnimationStart();
        } else if (index == getNumberOfFrames() - 1) {
            onAnimationFinish();
        }
        return selected;
    }

    public abstract void onAnimationStart();

    public abstract void onAnimationFinish();
}
