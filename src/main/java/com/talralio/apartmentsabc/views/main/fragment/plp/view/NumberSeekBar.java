/*
 * Draws the progress number with its own paint after the normal seek bar is drawn. The number is
 * centred on the x position that matches the progress. The constructor sets up the paint and
 * applies the 12 sp default through setTextSize.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A seek bar that draws its current value above the thumb. */
public class NumberSeekBar extends AppCompatSeekBar {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberSeekBar(Context context) {
        this(context, null);
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(12);
    }

    /** The size of the value text, in sp. */
    public void setTextSize(int sp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamping max to at least 1 means a max of 0 cannot divide by zero.
        int max = Math.max(1, getMax());
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: progress 50 of 100 on a 200 px track with 10 px left padding puts the text at
        // 10 + 200 * 50 / 100 = 110.
        float x = getPaddingLeft() + available * getProgress() / max;
        // A baseline of -ascent puts the top of the text at the view's top edge.
        canvas.drawText(String.valueOf(getProgress()), x, -mTextPaint.ascent(), mTextPaint);
    }
}
