/*
 * Draws a rounded bar filled with diagonal stripes: a track layer, then a progress layer covering
 * progress percent of the content width. initPaints sets up the paint, the colour arrays and an
 * animator once. onDraw creates the two striped shaders on its first call and reuses them
 * afterwards. setProgress, called directly or by the animator, stores the value and redraws.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

public class MyProgressView extends View {

    public int trackStartColor = Color.parseColor("#F7F8FC");//背景起始色
    public int trackEndColor = Color.parseColor("#F7F8FC");//背景结束色
    public int progressStartColor = Color.parseColor("#FDE279");//进度条起始色
    public int progressEndColor = Color.parseColor("#FDD640");//进度条结束色


    public Paint paint;
    public RectF bounds;
    public int[] trackColors;
    public LinearGradient trackShader;
    public int[] progressColors;
    public float[] gradientPositions;
    public LinearGradient progressShader;
    public PorterDuffXfermode xfermode;
    public float density;
    /**
     * onDraw reads this field without clamping; only getProgress caps it at 100.
     */
    public int progress = 100;

    public ObjectAnimator animator;

    public MyProgressView(Context context) {
        this(context, null);
    }

    public MyProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    public final void initPaints() {
        density = Resources.getSystem().getDisplayMetrics().density;


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(density);
        paint.setFilterBitmap(true);

        bounds = new RectF();

        trackColors = new int[]{trackEndColor, trackStartColor};

        progressColors = new int[]{progressEndColor, progressStartColor};

        // Stops only 0.01 apart give a hard edge, so each repeat of the gradient is a two-colour
        // stripe rather than a blend.
        gradientPositions = new float[]{0.5F, 0.51F};

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // Once started, it drives setProgress from 0 to 100 and back, 2 s each way, forever. This
        // class never starts it.
        animator = ObjectAnimator.ofInt(this, "progress", 0, 100);
        animator.setDuration(2000).setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
    }


    public int getProgress() {
        return progress > 100 ? 100 : progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0;
        float top = 0;

        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingBottom() - getPaddingTop();

        if (trackShader == null) {
            // The gradient spans w/20 pixels diagonally and REPEAT tiles it; a width of 300 gives
            // 15. It is built with the width at the first draw and is not rebuilt on resize.
            trackShader = new LinearGradient(left, top, w / 20, w / 20, trackColors,
                    gradientPositions, Shader.TileMode.REPEAT);
        }

        if (progressShader == null) {
            progressShader = new LinearGradient(left, top, w / 20, w / 20, progressColors,
                    gradientPositions, Shader.TileMode.REPEAT);
        }

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setShader(trackShader);
        bounds.set(left, top, w, h);
        // The offscreen layer lets the SRC_ATOP step keep progress pixels only over the track,
        // which clips them to the track's rounded ends.
        int i = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRoundRect(bounds, h / 2, h / 2, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressStartColor);


        // A width of 300 at progress 40 gives a right edge of 120.
        bounds.set(left, top, w * progress / 100, h);

        paint.setXfermode(xfermode);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(progressShader);
        canvas.drawRoundRect(bounds, h / 2, h / 2, paint);
        canvas.translate(-getPaddingLeft(), -getPaddingTop());
        canvas.restoreToCount(i);
        paint.setXfermode(null);
        paint.setShader(null);
    }

    @Keep
    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        this.progress = progress;
        invalidate();
    }


}
