/*
 * Draws the image clipped to a rounded rectangle or a circle, then strokes a border along the same
 * outline. setRadiusAndBorder stores the shape and paint settings and invalidates. onDraw rebuilds
 * the clip path from the current size on every frame, so the shape follows size changes.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView clipped to rounded corners (or a circle) with a coloured border drawn over it. */
public class RoundBorderImageView extends ImageView {
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();
    private float mRadius;
    private float mBorderWidth;
    private boolean mCircle;

    public RoundBorderImageView(Context context) {
        this(context, null);
    }

    public RoundBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The border is only an outline; the drawRoundRect at the end would otherwise fill over
        // the image.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Corner radius and border width in px, border colour, and whether to clip to a circle. */
    public void setRadiusAndBorder(float radius, float borderWidth, int borderColor, boolean circle) {
        mRadius = radius;
        mBorderWidth = borderWidth;
        mCircle = circle;
        mBorderPaint.setStrokeWidth(borderWidth);
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the bounds are inset by half the border width. With
        // width 8 on a 100x100 view the rect is 4..96, and the line covers 0..100.
        float half = mBorderWidth / 2f;
        mBounds.set(half, half, getWidth() - half, getHeight() - half);
        // Circle mode ignores mRadius and uses half the shorter side. Bounds of 92x60 give radius
        // 30, which is a stadium shape rather than a circle when the view is not square.
        float radius = mCircle ? Math.min(mBounds.width(), mBounds.height()) / 2f : mRadius;
        mClip.reset();
        mClip.addRoundRect(mBounds, radius, radius, Path.Direction.CW);
        // The clip covers only the image. Restoring before the border keeps the stroke's outer
        // half from being cut off.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            canvas.drawRoundRect(mBounds, radius, radius, mBorderPaint);
        }
    }
}
