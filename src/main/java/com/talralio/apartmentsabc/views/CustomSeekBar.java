/*
 * A seek bar that draws a caller-supplied text centred above the thumb's position; setValue stores
 * the text and redraws, and nothing extra is drawn while the value is null.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A seek bar that shows a value text (set by its listener) above the thumb. */
public class CustomSeekBar extends AppCompatSeekBar {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mValue;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The size is 12sp turned into pixels, so it follows the user's font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setValue(String value) {
        mValue = value;
        invalidate();
    }

    public String getValue() {
        return mValue;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mValue == null) {
            return;
        }
        // Clamping max to at least 1 keeps the division below from dividing by zero.
        int max = Math.max(1, getMax());
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The x follows the track inside the padding: width 300, padding 10 on each side and
        // progress 50 of 100 give 10 + 280 * 50 / 100 = 150.
        float x = getPaddingLeft() + available * getProgress() / max;
        // A baseline at minus the ascent puts the top of the text at the view's top edge.
        canvas.drawText(mValue, x, -mTextPaint.ascent(), mTextPaint);
    }
}
