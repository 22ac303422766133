/*
 * Frame animation that copies the frames of another AnimationDrawable. When started, it posts
 * onStarted() at once and posts onFinished() after the summed duration of all frames.
 */
package com.talralio.apartmentsabc.phone.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

/**
 * 带开始和结束回调的帧动画
 */
public abstract class TimedAnimationDrawable extends AnimationDrawable {
    /**
     * A new Handler is created on each start(), so it uses the looper of the thread calling
     * start(), which must have one.
     */
    public Handler handler;

    public TimedAnimationDrawable(AnimationDrawable animationDrawable) {
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            this.addFrame(animationDrawable.getFrame(i), animationDrawable.getDuration(i));
        }
    }

    public long getTotalDuration() {
        int iDuration = 0;
        // Sums each frame's duration in milliseconds; for three frames of 100 ms, onFinished fires
        // 300 ms after start.
        for (int i = 0; i < this.getNumberOfFrames(); i++) {
            iDuration += this.getDuration(i);
        }
        return iDuration;
    }

    public abstract void onFinished();

    public abstract void onStarted();

    @Override
    public void start() {
        super.start();
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                onStarted();
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onFinished();
            }
        }, getTotalDuration());
    }
}
