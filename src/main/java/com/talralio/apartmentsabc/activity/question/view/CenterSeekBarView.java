/*
 * Draws a horizontal seek bar with a round thumb and the progress number, and turns horizontal
 * drags into an integer progress. In centered mode the fill grows from the middle of the bar, so
 * progress is negative to the left and positive to the right. Otherwise the fill starts at the
 * left edge, between minProgress and maxProgress. A touch down near the thumb sets pressed and
 * grows the thumb. Moves update progress through progressFromX, while redraws and callbacks are
 * limited to one per 50 ms, and release shrinks the thumb and reports the final value. onDraw
 * recomputes thumbX from progress, and the next touch down is tested against that stored thumbX.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorInt;

import com.talralio.apartmentsabc.R;

public class CenterSeekBarView extends View {

    /**
     * Only widens bubbleRect on each side of the thumb. It does not move anything that is drawn.
     */
    public final int THUMB_INSET = 10;

    /**
     * Holds the most recent animator. Callers cancel the old one before replacing it, so two
     * animations never write the radius at once.
     */
    public ObjectAnimator radiusAnimator;

    /**
     * Notified while the user moves the thumb and when the user releases it.
     */
    public OnSeekBarChangeListener changeListener;

    /**
     * Pixel defaults that XML attributes override. barWidth is replaced again on each onMeasure.
     */
    public float thumbRadius = 14f, thumbPressedRadius = 24f, barHeight = 10f, barWidth = 800f, progressStrokeWidth = 20f, borderWidth = 3f, bubbleHalfWidth = 40f, cornerRadius = 10f;

    public final int defaultColor = Color.GRAY;

    public interface OnSeekBarFinishedListener {
        void onFinished(View seekBar, int progress);
    }

    public interface OnSeekBarProgressListener {
        void onProgress(int progress);
    }

    public interface OnSeekBarChangeListener extends OnSeekBarProgressListener, OnSeekBarFinishedListener {

    }

    /**
     * These two are used only while changeListener is null, because changeListener is checked
     * first for both callbacks.
     */
    public OnSeekBarProgressListener progressListener;
    public OnSeekBarFinishedListener finishedListener;
    @ColorInt
    public int progressColor = Color.GREEN, accentColor = Color.RED;
    /**
     * Time of the last redraw and progress callback during a drag, used for the 50 ms limit.
     */
    public long lastProgressMillis;
    public int minProgress = 0, maxProgress = 100;
    /**
     * In centered mode this can be negative: down to minProgress - maxProgress through
     * setProgress, or to -maxProgress through a drag.
     */
    public int progress = 50;
    /**
     * pressed is decided by isTouchingThumb on touch down and gates both move and release
     * handling.
     */
    public boolean centered = true, pressed = false;
    /**
     * thumbRadiusCurrent is the radius actually drawn and the value the animator changes. thumbX
     * is the thumb's pixel x written by onDraw.
     */
    public float step = 1, thumbRadiusCurrent = thumbRadius, thumbX;

    public int textColor = Color.WHITE, shadowColor = 0x7DD2D3D4, barColor = Color.BLACK, borderColor = Color.WHITE, thumbColor = defaultColor, thumbInnerColor = defaultColor;
    public RectF bubbleRect, barRect, progressRect;

    public final Paint barPaint = new Paint();
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param context The application environment.
     */
    public CenterSeekBarView(Context context) {
        this(context, null);
    }

    public CenterSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context      The application environment.
     * @param attrs        A collection of attributes.
     * @param defStyleAttr The default style to apply to this view.
     */
    public CenterSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);


        if (attrs != null) {
            // Attribute initialization
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CenterSeekBarView, 0, 0);
            maxProgress = attributes.getInteger(R.styleable.CenterSeekBarView_maxProgress, 100);
            minProgress = attributes.getInteger(R.styleable.CenterSeekBarView_minProgress, 0);

            barWidth = attributes.getDimension(R.styleable.CenterSeekBarView_barWidth, 700);
            centered = attributes.getBoolean(R.styleable.CenterSeekBarView_centered, true);
            barColor = attributes.getColor(R.styleable.CenterSeekBarView_barColor, Color.BLACK);
            barHeight = attributes.getDimension(R.styleable.CenterSeekBarView_barHeight, 10f);
            borderColor = attributes.getColor(R.styleable.CenterSeekBarView_borderColor, Color.WHITE);
            borderWidth = attributes.getDimension(R.styleable.CenterSeekBarView_borderWidth, 3);

            progressColor = attributes.getColor(R.styleable.CenterSeekBarView_progressColor, Color.GREEN);
            // Defaults to the barHeight read just above, so barHeight must be read before this
            // line.
            progressStrokeWidth = attributes.getDimension(R.styleable.CenterSeekBarView_progressStrokeWidth, barHeight);
            accentColor = attributes.getColor(R.styleable.CenterSeekBarView_accentColor, Color.RED);
            progress = attributes.getInteger(R.styleable.CenterSeekBarView_progress, 50);

            thumbRadius = attributes.getDimension(R.styleable.CenterSeekBarView_thumbRadius, 14f);
            thumbPressedRadius = attributes.getDimension(R.styleable.CenterSeekBarView_thumbPressedRadius, 24f);
            thumbColor = attributes.getColor(R.styleable.CenterSeekBarView_thumbColor, Color.BLUE);
            progressColor = attributes.getColor(R.styleable.CenterSeekBarView_progressColor, progressColor);
            step = attributes.getInteger(R.styleable.CenterSeekBarView_step, 1);

            textColor = attributes.getColor(R.styleable.CenterSeekBarView_textColor, Color.WHITE);
            bubbleHalfWidth = attributes.getDimension(R.styleable.CenterSeekBarView_bubbleHalfWidth, 40f);
            shadowColor = attributes.getColor(R.styleable.CenterSeekBarView_shadowColor, 0x7DD2D3D4);
            cornerRadius = attributes.getDimension(R.styleable.CenterSeekBarView_cornerRadius, 10f);

            // The field initializer ran with the default 14, so the drawn radius is reset to the
            // radius from XML.
            thumbRadiusCurrent = thumbRadius;
            // Without attributes the inner color stays the gray default. With attributes an unset
            // thumbColor becomes blue.
            thumbInnerColor = thumbColor;
            attributes.recycle();
        }
        // Starts at rest: an animator toward thumbRadius is created but not started, so the first
        // cancel on touch has something to act on.
        radiusAnimator = createRadiusAnimator(false);

        bubbleRect = new RectF();
        barRect = new RectF();
        progressRect = new RectF();
    }

    public final void onTouchDown(MotionEvent event) {
        // isTouchingThumb also records pressed, so a touch away from the thumb leaves pressed
        // false and the rest of the gesture is ignored.
        if (isTouchingThumb(event)) {
            radiusAnimator.cancel();
            radiusAnimator = createRadiusAnimator(true);
            radiusAnimator.start();
        }
    }

    /**
     * Maps a view x to progress. Example in centered mode with width 1000, barWidth 800, min 0 and
     * max 100: centerX is 500, x 700 gives 100*200/400 = 50, x 300 gives -50, x ≥ 900 gives 100
     * and x ≤ 100 gives -100. The centered results are truncated toward zero by the int cast.
     */
    public final float progressFromX(int x) {
        float progress2;
        if (centered) {
            // getWidth() / 2 is integer division done before conversion to float.
            float centerX = getWidth() / 2;
            float thumbLeftX = centerX - (barWidth / 2);
            float thumbRightX = centerX + (barWidth / 2);
            if (x > centerX) {
//             滑块在中心右侧
                if (x >= thumbRightX) {
                    progress2 = maxProgress;
                } else {
                    progress2 = (int) ((maxProgress - minProgress) * (x - centerX) / (barWidth / 2));
                }

            } else {
//             滑块在中心左侧
                if (x >= centerX) {
                    progress2 = minProgress;
                } else if (x <= thumbLeftX) {
                    // The far left clamps to the negative end of the centered range.
                    progress2 = -maxProgress;
                } else {
                    // x - centerX is negative here, so this gives a negative progress on the same
                    // scale as the right side.
                    progress2 = (int) ((maxProgress - minProgress) * (x - centerX) / (barWidth / 2));
                }
            }


        } else {

            float thumbLeftX = getWidth() / 2 - (barWidth / 2);
            float thumbRightX = getWidth() / 2 + (barWidth / 2);
            if (x >= thumbRightX) {
                progress2 = maxProgress;
            } else if (x <= thumbLeftX) {
                progress2 = minProgress;
            } else {
                // Example with width 1000, barWidth 800, min 0 and max 100: the left edge is 100,
                // and x 300 gives 100*200/800 = 25.
                progress2 = minProgress + (maxProgress - minProgress) * (x - thumbLeftX) / barWidth;
            }

        }
        return progress2;
    }

    public int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 12 dp at density
        // 3 gives 36.5, which becomes 36.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5d);
    }

    // called by the "mThumbRadius" property animator
    public void setMThumbRadius(float radius) {
        // Only stores the radius. The animator's update listener triggers the redraw.
        thumbRadiusCurrent = radius;
    }

    public final ObjectAnimator createRadiusAnimator(boolean expand) {


        // ObjectAnimator finds setMThumbRadius through the property name "mThumbRadius", so that
        // setter's name must match. Starting from thumbRadiusCurrent lets a reversal continue from
        // where the previous animation stopped.
        final ObjectAnimator anim =
                ObjectAnimator.ofFloat(this, "mThumbRadius", thumbRadiusCurrent,
                        expand ? thumbPressedRadius : thumbRadius);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // postInvalidate redraws each frame, because the setter itself does not
                // invalidate.
                postInvalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anim.removeAllListeners();
            }
        });
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    public final boolean isTouchingThumb(MotionEvent event) {

        // Allows 40px either side of the thumb center. The touch x in view pixels is compared
        // with thumbX.
        float thumbX = this.thumbX;
        pressed = (event.getX() > (thumbX - 40) && event.getX() < (thumbX + 40));
        return pressed;
    }


    /**
     * Returns this so calls can be chained.
     */
    public CenterSeekBarView setOnSeekBarFinishedListener(OnSeekBarFinishedListener onSeekBarChangeListener) {
        finishedListener = onSeekBarChangeListener;
        return this;
    }

    /**
     * @param progress The new progress of the progress seek bar.
     * @return A reference to this object.
     */
    public CenterSeekBarView setProgress(int progress) {
        // Example with min 0 and max 100: centered mode accepts -100 to 100, and a value such as
        // 150 or -120 becomes minProgress, 0. Uncentered mode accepts 0 to 100. No listener is
        // notified.
        if (centered) {
            if (progress <= maxProgress && progress >= minProgress - maxProgress) {
                this.progress = progress;
            } else {
                this.progress = minProgress;
            }
        } else {
            if (progress <= maxProgress && progress >= minProgress) {
                this.progress = progress;
            } else {
                this.progress = minProgress;
            }
        }
        // The redraw recomputes thumbX from the new value.
        invalidate();
        return this;
    }

    /**
     * Returns the current progress.
     *
     * @return The progress of this progress seek bar.
     */
    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float currentX;
        int centerX = this.getWidth() / 2;
        int centerY = this.getHeight() / 2;
        float leftEdge = centerX - barWidth / 2;

        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(12);

        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barHeight);
        barPaint.setStyle(Paint.Style.FILL);

        barRect.left = leftEdge;
        // The bar spans from barHeight above the vertical center down to the center. Thumb circles
        // are centered at centerY - barHeight / 2, the bar's middle.
        barRect.top = centerY - barHeight;
        barRect.right = leftEdge + barWidth;
        barRect.bottom = centerY;

        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);

        barPaint.setColor(borderColor);
        barPaint.setStrokeWidth(borderWidth);
        barPaint.setStyle(Paint.Style.STROKE);
        // The same rect is drawn a second time as a stroke, putting the border over the fill.
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(progressColor);
        barPaint.setStrokeWidth(progressStrokeWidth);

        barPaint.setColor(progressColor);

        if (centered) {
            // in the middle for centered progress bars
            currentX = centerX;

            // Example with progress 50, barWidth 800, min 0 and max 100: 50*400/100 = 200, so
            // thumbX is centerX + 200. Progress -50 puts it 200 px left of center.
            thumbX = (int) (progress * (barWidth / 2) / (maxProgress - minProgress)) + centerX;
        } else {

            // at edge for uncentered progress bars
            thumbX = leftEdge + (((progress - minProgress) * barWidth) / (maxProgress - minProgress));
            currentX = leftEdge;

        }

        progressRect.top = centerY - barHeight;
        progressRect.bottom = centerY;
        // Orders the edges so the rect is never inverted. Positive progress fills rightward from
        // the start point, and zero or negative progress fills from the thumb to the start point.
        if (progress > 0) {
            progressRect.left = currentX;
            progressRect.right = thumbX;
        } else {
            progressRect.left = thumbX;
            progressRect.right = currentX;
        }
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, barPaint);

        barPaint.setColor(Color.WHITE);
        // A white circle 3 px larger is drawn first and the inner color over it, leaving a white
        // ring.
        canvas.drawCircle(thumbX, centerY - barHeight / 2, 3 + thumbRadiusCurrent, barPaint);
        barPaint.setColor(thumbInnerColor);
        canvas.drawCircle(thumbX, (centerY - barHeight / 2), thumbRadiusCurrent, barPaint);

        textPaint.setTextSize(dpToPx(this.getContext(), 12));
        // the bubble rect is only used to place the progress text
        bubbleRect.bottom = centerY - thumbPressedRadius;
        bubbleRect.right = thumbX + bubbleHalfWidth + THUMB_INSET;
        bubbleRect.top = bubbleRect.bottom - bubbleHalfWidth;
        bubbleRect.left = thumbX - bubbleHalfWidth - THUMB_INSET;

        textPaint.setTextAlign(Paint.Align.CENTER);

        // bubbleRect's height equals bubbleHalfWidth, so the baseline sits a quarter of that below
        // the bar's middle, for example 10 px for the default 40. Only that height is used here.
        canvas.drawText(String.valueOf(progress), (float) thumbX, centerY - barHeight / 2 + (bubbleRect.bottom - bubbleRect.top) / 4, textPaint);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get the full dimensions from the layout
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces any XML or setWidth value with the width spec size minus 85 px; for example,
        // 1080 gives 995.
        barWidth = MeasureSpec.getSize(widthMeasureSpec) - 85;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while enabled claims the gesture, so the following move and up events
        // arrive here.
        if (isEnabled()) {

            final int action = event.getAction();
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (pressed) {
                        // The event x is already in view pixels. The field
                        // updates on every move, even when the redraw below is skipped.
                        progress = (int) progressFromX((int) event.getX());


                        long millis = System.currentTimeMillis();
                        // Example: moves at 0, 20 and 60 ms after the last update redraw at 0 and
                        // 60 and skip 20. progress is still written every time, and release
                        // reports the latest value.
                        if (millis - lastProgressMillis >= 50) {
                            lastProgressMillis = millis;
                            invalidate();
                            // calling the listeners
                            if (changeListener != null) {
                                // Only one listener is called: changeListener if set, otherwise
                                // progressListener.
                                changeListener.onProgress(progress);
                            } else if (progressListener != null) {
                                progressListener.onProgress(progress);

                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Redraws unconditionally, so a final move skipped by the 50 ms limit still
                    // appears.
                    invalidate();
                    if (pressed) {
                        radiusAnimator.cancel();
                        // Shrinks back to thumbRadius from whatever radius the grow animation had
                        // reached.
                        radiusAnimator = createRadiusAnimator(false);
                        radiusAnimator.start();
                        if (changeListener != null) {
                            changeListener.onFinished(this, progress);

                        } else if (finishedListener != null) {
                            finishedListener.onFinished(this, progress);
                        }
                    }

                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    public void setWidth(int barWidth) {
        // Sets the bar length in pixels. The next onMeasure computes barWidth again from the width
        // spec.
        this.barWidth = barWidth;
        invalidate();
    }
}
