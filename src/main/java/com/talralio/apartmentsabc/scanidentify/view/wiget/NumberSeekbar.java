/*
 * Draws a number centred on the seek bar's thumb after the normal seek bar drawing: the progress
 * as a whole-number percentage of the max, the progress shifted by minValue, or nothing. onMeasure
 * records the width offered by the parent. On the first draw where the progress drawable has
 * bounds, onDraw uses that width to set the thumb offset. The setters only assign fields.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

public class NumberSeekbar extends AppCompatSeekBar {
    /**
     * Assigned 0 in the static block and used as the default type, so no number is drawn until
     * setType picks another type.
     */
    public static int TYPE_HIDE_NUMBER;
    public static int TYPE_PERCENT = 1;
    public static int TYPE_VALUE = 2;
    private int minValue;
    private Paint paint;
    private float thumbOffset;
    private int width;
    private int type = TYPE_HIDE_NUMBER;

    static  {
        TYPE_HIDE_NUMBER = 0;
    }

    public NumberSeekbar(Context context) {
        super(context);
        initUI();
    }

    public NumberSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public NumberSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        this.paint = new Paint();
        this.paint.setTextSize(30.0F);
        this.paint.setStrokeWidth(8.0F);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.GRAY);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getMinValue() {
        return this.minValue;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.type != TYPE_HIDE_NUMBER) {
            // A thumbOffset of zero means the offset is not yet computed, and the bounds check
            // waits until layout has sized the progress drawable; with width 600 and a drawable
            // right edge of 560 the offset becomes 20.
            if (this.thumbOffset == 0.0F && getProgressDrawable() != null && getProgressDrawable().getBounds().right > 0) {
                this.thumbOffset = ((this.width - getProgressDrawable().getBounds().right) / 2.0F);
                setThumbOffset((int)this.thumbOffset);
            }
            canvas.save();
            Rect rect = getThumb().getBounds();
            Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
            // Baseline that vertically centers the text on the thumb
            float baseline = rect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
            // The ratio is computed in float and truncated, so progress 37 of max 50 draws "74".
            if (this.type == TYPE_PERCENT) {
                canvas.drawText(String.valueOf((int)((float) getProgress() / getMax() * 100.0F)), rect.centerX(), baseline, this.paint);
            } else if (this.type == TYPE_VALUE) {
                // With minValue 10 and progress 5 the thumb shows "15".
                canvas.drawText(String.valueOf(this.minValue + getProgress()), rect.centerX(), baseline, this.paint);
            }
            canvas.restore();
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the size from the spec rather than the measured width; onDraw reads it when
        // computing the thumb offset.
        this.width = View.MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setType(int type) {
        this.type = type;
    }
}
