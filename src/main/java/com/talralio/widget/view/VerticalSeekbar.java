/*
 * Draws a vertical track and a round thumb, and maps progress 0..100 to the thumb's height, with
 * 100 at the top. A touch down or move turns the finger's y into progress through setProgress,
 * which clamps it, and then notifies the listener. The thumb radius is half the current width and
 * is read again on every draw and touch.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider with progress from 0 (bottom) to 100 (top). Dragging moves the thumb and
 * reports the new progress; setProgress moves it without reporting.
 */
public class VerticalSeekbar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChange(View view, float progress);
    }

    private static final float MAX = 100f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at the maximum, so the thumb sits at the top until progress is set.
     */
    private float mProgress = MAX;
    private OnSeekBarChangeListener mListener;

    public VerticalSeekbar(Context context) {
        this(context, null);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(0xFFDDDDDD);
        mTrackPaint.setStrokeWidth(6f);
        mThumbPaint.setColor(0xFF3F8CFF);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setProgress(float progress) {
        // Clamps the value, so dragging past an end pins the thumb there: 130 becomes 100 and -5
        // becomes 0.
        mProgress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public float getProgress() {
        return mProgress;
    }

    private float thumbRadius() {
        // The track is shortened by this radius at each end, so the thumb never crosses the top or
        // bottom edge.
        return getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = thumbRadius();
        float cx = getWidth() / 2f;
        canvas.drawLine(cx, r, cx, getHeight() - r, mTrackPaint);
        // Progress 100 puts the thumb's centre at r and 0 puts it at height - r. For width 40,
        // height 240 and progress 25: y = 20 + 200 * 0.75 = 170.
        float y = r + (getHeight() - 2 * r) * (1f - mProgress / MAX);
        canvas.drawCircle(cx, y, r, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float r = thumbRadius();
                float span = getHeight() - 2 * r;
                // When the view is no taller than it is wide there is no travel, and dividing by
                // span would give infinite or NaN progress. The event is consumed and nothing
                // changes.
                if (span <= 0) {
                    return true;
                }
                // This inverts the onDraw mapping. With r 20 and height 240, a touch at y 70 gives
                // (1 - 50/200) * 100 = 75.
                setProgress((1f - (event.getY() - r) / span) * MAX);
                if (mListener != null) {
                    // Reports the clamped value, not the raw one.
                    mListener.onProgressChange(this, mProgress);
                }
                return true;
            // Every action is consumed, so the rest of the gesture keeps arriving; UP and CANCEL
            // change nothing.
            default:
                return true;
        }
    }
}
