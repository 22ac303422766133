/*
 * startAddAnimation snapshots a view into a bitmap and lays the copy over the activity's decor
 * view. It moves the copy onto the target's centre while shrinking it to a tenth, then removes it
 * and calls the listener. The two slide animations are built fresh on each call, 300 ms each,
 * moving by the view's own height.
 */
package com.talralio.apartmentsabc.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Small animations: the "added" animation flies a copy of a view to a target view (e.g. the
 * print basket) and then tells the listener; the show/hide animations slide a panel in from and
 * out to the bottom.
 */
public class AnimationUtil {
    private static volatile AnimationUtil instance;

    public interface OnAddAnimationListener {
        void onAnimationFinish();
    }

    public static AnimationUtil getInstance() {
        if (instance == null) {
            synchronized (AnimationUtil.class) {
                if (instance == null) {
                    instance = new AnimationUtil();
                }
            }
        }
        return instance;
    }

    /** Flies a picture of {@code from} onto {@code to} over the activity's content. */
    public void startAddAnimation(Context context, View to, View from, OnAddAnimationListener listener) {
        // The copy needs an Activity window and a measured source to snapshot; otherwise the
        // listener is called at once, so callers waiting on it still continue.
        if (!(context instanceof Activity) || to == null || from == null || from.getWidth() == 0 || from.getHeight() == 0) {
            if (listener != null) {
                listener.onAnimationFinish();
            }
            return;
        }
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // Snapshot of the source as it is now drawn; the source stays in place and only the copy
        // moves.
        Bitmap shot = Bitmap.createBitmap(from.getWidth(), from.getHeight(), Bitmap.Config.ARGB_8888);
        from.draw(new Canvas(shot));
        final ImageView flying = new ImageView(context);
        flying.setImageBitmap(shot);
        int[] start = new int[2];
        int[] end = new int[2];
        // Window coordinates match the decor view's own, so setX and setY place the copy exactly
        // over the source.
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        decor.addView(flying, new ViewGroup.LayoutParams(from.getWidth(), from.getHeight()));
        flying.setX(start[0]);
        flying.setY(start[1]);
        AnimatorSet set = new AnimatorSet();
        // The end point centres the copy on the target. A 200x100 source at (100, 800) and an
        // 80x80 target at (600, 50) give X 600 + 40 - 100 = 540 and Y 50 + 40 - 50 = 40. The
        // default centre pivot makes the copy shrink onto the target's centre.
        set.playTogether(
                ObjectAnimator.ofFloat(flying, View.X, start[0], end[0] + to.getWidth() / 2f - from.getWidth() / 2f),
                ObjectAnimator.ofFloat(flying, View.Y, start[1], end[1] + to.getHeight() / 2f - from.getHeight() / 2f),
                ObjectAnimator.ofFloat(flying, View.SCALE_X, 1f, 0.1f),
                ObjectAnimator.ofFloat(flying, View.SCALE_Y, 1f, 0.1f));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The copy is removed before notifying, so the decor view is back as it was when
                // the listener runs.
                decor.removeView(flying);
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
        });
        set.start();
    }

    /** Slides out to the bottom. */
    public Animation getHideAnimation() {
        // fillAfter is not set, so the view draws back in place when this ends; the caller must
        // hide it to keep it off screen.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        a.setDuration(300);
        return a;
    }

    /** Slides in from the bottom. */
    public Animation getShowAnimation() {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        a.setDuration(300);
        return a;
    }
}
