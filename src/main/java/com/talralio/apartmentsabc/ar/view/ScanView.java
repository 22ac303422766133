/*
 * Draws a scanning reticle entirely in code: a white ring, a smaller white circle and four
 * rotating arcs, plus two opposite side arcs in states 1 and 2. onMeasure derives the center and
 * radius from the given size, and onDraw paints the parts for the current state. onDraw then calls
 * updateAnimation to step the angles and invalidates itself, so frames keep coming until state
 * becomes 4. setState switches the mode and restarts drawing.
 */
package com.talralio.apartmentsabc.ar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ScanView extends View {
    public Paint circlePaint;
    public Paint ringPaint;
    public Paint glowPaint;

    public RectF arcRect;

    // 扫描状态
    public int state = 4;

    // 圆相关的配置
    public int centerX, centerY, radius, diameter;
    public int sweepLength = 180 * 3 / 10;

    // 画弧线的起始角度
    public int startAngle = -15;

    // 旋转弧线的偏移角度，用来渐变更新动画
    public int sweepAngle = 0, maxSweepLength = 74;

    // 是否向前扫描
    public boolean forward = true;

    public int scanOffset = 0;

    public ScanView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public ScanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public ScanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    public final void drawOuterCircle(Canvas canvas) {
        // The circle sits 170px inside the outer ring's stroke; with radius 400 its radius is 230.
        int circleRadius = radius - 2 - 168;
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
    }

    public final void drawInnerRing(Canvas canvas) {
        // Inset by 2px because a stroke is centered on its path, so half of the 4px width stays
        // inside the measured square.
        canvas.drawCircle(centerX, centerY, radius - 2, ringPaint);
    }

    /**
     * Two 90-degree arcs facing each other: with the default startAngle of -15 they cover -15 to
     * 75 and 165 to 255 degrees, and they turn as state 2 advances startAngle.
     */
    public final void drawSideArcs(Canvas canvas) {
        int left = centerX - radius + 50;
        int top = centerY - radius + 50;
        // This is a 50px inset on all sides of the circle's bounding square. For 800x800, right =
        // 400 + 400 - 50 = 750.
        int right = centerX + radius - 50;
        int bottom = centerY + radius - 50;
        canvas.drawArc(left, top, right, bottom, startAngle, 90, false, ringPaint);
        canvas.drawArc(left, top, right, bottom, startAngle + 180, 90, false, ringPaint);
    }

    public final void drawRotatingArcs(Canvas canvas) {
        // The rect is built on the first draw after a measure and cached until the next measure.
        if (arcRect == null) {
            int left = centerX - radius + 100;
            int top = centerY - radius + 100;
            int right = centerX + radius - 100;
            int bottom = centerY + radius - 100;
            arcRect = new RectF(left, top, right, bottom);
        }

        // Four 60-degree arcs spaced 90 degrees apart and offset by sweepAngle, so the whole set
        // swings back and forth as sweepAngle oscillates.
        canvas.drawArc(arcRect, sweepAngle, 60, false, glowPaint);
        canvas.drawArc(arcRect, sweepAngle + 90, 60, false, glowPaint);
        canvas.drawArc(arcRect, sweepAngle + 180, 60, false, glowPaint);
        canvas.drawArc(arcRect, sweepAngle + 270, 60, false, glowPaint);
    }

    public void initPaints(Context context, @Nullable AttributeSet attrs) {
        circlePaint = new Paint();
        glowPaint = new Paint();
        ringPaint = new Paint();
        ringPaint.setColor(Color.WHITE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4);

        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(10);

        glowPaint.setColor(0x8007C160);
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(20);

    }

    /**
     * Runs once per drawn frame. States 1 and 2 trim sweepLength by 2 only while it is at least
     * 54, so from 54 it stops at 52. State 1 pins sweepAngle at 2 and startAngle at -15. State 2
     * turns the side arcs 2 degrees a frame, moves sweepAngle by 1 between -30 and 30, and
     * advances scanOffset by 6, wrapping to 0 once it exceeds the diameter. State 3 fixes
     * sweepAngle at 2 and grows sweepLength by 2 until it reaches 94.
     */
    public final void updateAnimation() {
        if (state == 4) {
            return;
        }
        switch (state) {
            default:
                break;
            case 2:
            case 1:
                if (sweepLength >= 180 * 3 / 10) {
                    sweepLength -= 2;
                }
                if (state == 1) {
                    sweepAngle = 2;
                    startAngle = -15;
                    break;
                }
                startAngle += 2;

                if (forward) {
                    // At each end the frame only flips the direction without moving, so a full
                    // swing from -30 to 30 and back takes 122 frames.
                    if (sweepAngle == 30) {
                        forward = false;
                    } else {
                        sweepAngle += 1;
                    }
                } else {
                    if (sweepAngle == -30) {
                        forward = true;
                    } else {
                        sweepAngle -= 1;
                    }
                }

                scanOffset += 6;
                if (scanOffset > diameter) {
                    scanOffset = 0;
                }
                break;
            case 3:
                sweepAngle = 2;
                if (sweepLength < maxSweepLength + 20) {
                    sweepLength += 2;
                }
                break;
        }
    }

    public int getCurState() {
        return state;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning here also skips the closing invalidate, which is what stops the continuous
        // redraw.
        if (state == 4) {
            return;
        }

        canvas.drawColor(Color.TRANSPARENT);
        switch (state) {
            default:
                break;
            case 1:
                drawInnerRing(canvas);
                drawRotatingArcs(canvas);
                drawOuterCircle(canvas);
                drawSideArcs(canvas);
                break;
            case 2:
                drawInnerRing(canvas);
                drawRotatingArcs(canvas);
                drawOuterCircle(canvas);
                drawSideArcs(canvas);
                break;
            case 3:
                drawInnerRing(canvas);
                drawRotatingArcs(canvas);
                drawOuterCircle(canvas);
                break;
        }

        // Stepping after drawing means each frame shows the angles computed during the previous
        // one.
        updateAnimation();
        // Invalidating from inside onDraw schedules the next frame at once, so the animation runs
        // at the display's frame rate.
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Uses the spec sizes and the smaller side as the diameter so the circle fits; an 800x600
        // spec gives center (400, 300) and radius 300.
        centerX = width / 2;
        centerY = height / 2;

        diameter = Math.min(width, height);
        radius = diameter / 2;
        // Cleared so drawRotatingArcs rebuilds its rectangle for the new size.
        arcRect = null;
    }


    public void setState(int state) {
        this.state = state;
        // Needed to restart drawing after state 4, because onDraw stopped requesting frames there.
        invalidate();
    }
}
