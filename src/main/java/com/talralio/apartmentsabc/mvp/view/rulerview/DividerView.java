/*
 * Draws one dashed line through the middle of the view, either horizontal or vertical, styled from
 * the DividerView XML attributes. The constructor reads these attributes once into a single Paint.
 * onDraw reuses that Paint, and setBgColor recolors it and redraws.
 */
package com.talralio.apartmentsabc.mvp.view.rulerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

public class DividerView extends View {
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;

    private Paint mPaint;

    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int width, height, interval, color;
        // Attributes are read by index 0 to 4, so their order in the DividerView styleable decides
        // which value each local gets. Missing ones fall back to 5 px, 5 px, 3 px, black and
        // horizontal.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        try {
            width = typedArray.getDimensionPixelSize(0, 5);
            height = typedArray.getDimensionPixelSize(1, 5);
            interval = typedArray.getDimensionPixelSize(2, 3);
            color = typedArray.getColor(3, Color.BLACK);
            orientation = typedArray.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            typedArray.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(interval);
        // The width local is the dash length and height is the gap, so the defaults give 5 px on
        // and 5 px off from phase 0; interval is the line thickness.
        mPaint.setPathEffect(new DashPathEffect(new float[]{width, height}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any orientation value other than 0 draws the vertical line.
        if (orientation == ORIENTATION_HORIZONTAL) {
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        } else {
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
    }

    /**
     * Changes the dashed line's color, not the view's background.
     */
    public void setBgColor(@NonNull int bgColor) {
        this.mPaint.setColor(bgColor);
        this.invalidate();
    }

}
