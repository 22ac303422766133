// Stand-in for IndicatorSeekBar's IndicatorSeekBar (com.warkiz.widget): a horizontal seek bar between min and max with optional ticks and
// tick texts; dragging moves the progress (snapped to ticks when there are any) and reports it to the
// OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private int tickCount = 0;
    private String[] tickTexts;
    private OnSeekChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The stub passes attrs only to the View base class and reads none of its own, so layout XML
     * cannot set the range, ticks or colours here as it can with the library's XML attributes.
     * Those values must be set from code.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(0xFF4AC0F5);
        progressPaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(float max) {
        this.max = Math.max(min, max);
        setProgressInternal(progress, false);
    }

    public float getMax() {
        return max;
    }

    public void setMin(float min) {
        this.min = Math.min(min, max);
        setProgressInternal(progress, false);
    }

    public float getMin() {
        return min;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public void setProgress(float progress) {
        setProgressInternal(progress, false);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void customTickTexts(String[] tickTexts) {
        this.tickTexts = tickTexts;
        requestLayout();
        invalidate();
    }

    private void setProgressInternal(float value, boolean fromUser) {
        value = Math.max(min, Math.min(max, value));
        if (tickCount > 1 && max > min) {
            float step = (max - min) / (tickCount - 1);
            value = min + Math.round((value - min) / step) * step;
        }
        boolean changed = value != progress;
        progress = value;
        invalidate();
        if (changed && listener != null) {
            SeekParams p = new SeekParams(this);
            p.progress = Math.round(progress);
            p.progressFloat = progress;
            p.fromUser = fromUser;
            if (tickCount > 1 && max > min) {
                p.thumbPosition = Math.round((progress - min) / ((max - min) / (tickCount - 1)));
                if (tickTexts != null && p.thumbPosition < tickTexts.length) p.tickText = tickTexts[p.thumbPosition];
            }
            listener.onSeeking(p);
        }
    }

    private float left() {
        return getPaddingLeft() + 10 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) ((tickTexts != null ? 44 : 28) * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    /**
     * Draws only the track, tick marks, tick texts and thumb. The indicator bubble that the
     * library shows above the thumb while seeking is never drawn in this stub.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float l = left();
        float r = right();
        float cy = getPaddingTop() + 14 * density;
        float x = max > min ? l + (progress - min) / (max - min) * (r - l) : l;
        canvas.drawLine(l, cy, r, cy, trackPaint);
        canvas.drawLine(l, cy, x, cy, progressPaint);
        if (tickCount > 1) {
            for (int i = 0; i < tickCount; i++) {
                float tx = l + i * (r - l) / (tickCount - 1);
                canvas.drawCircle(tx, cy, 3 * density, tx <= x ? progressPaint : trackPaint);
                if (tickTexts != null && i < tickTexts.length && tickTexts[i] != null) {
                    canvas.drawText(tickTexts[i], tx, cy + 24 * density, textPaint);
                }
            }
        }
        canvas.drawCircle(x, cy, 8 * density, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float l = left();
        float r = right();
        float value = r > l ? min + (event.getX() - l) / (r - l) * (max - min) : min;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                setProgressInternal(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgressInternal(value, true);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return true;
        }
    }
}
