/*
 * Draws a circular record button that shows recorded time against a 15-second capacity and marks
 * each break between recorded sections. The host pushes elapsed time through setProgress, adds
 * break points with addSection and rolls them back with removeLastSection or reset. onDraw turns
 * the state, progress and section list into rings and invalidates itself, so it redraws
 * continuously. The list is guarded by this object's monitor, held by the synchronized methods and
 * the marker loop. state is volatile so onDraw can read it without the lock.
 */
package com.talralio.apartmentsabc.ar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

public class SectionProgressBar extends View {
    public Paint progressPaint;
    public Paint trackPaint;
    public Paint fillPaint;
    public Paint borderPaint;
    public final LinkedList<Section> sections;
    public long progressTime;
    public RectF arcBounds;
    /**
     * Milliseconds that fill the whole circle; progress and break points are both divided by it.
     */
    public float totalDuration = 15000.0f;
    public volatile State state = State.INIT;

    public enum State {
        INIT, // 没有录制任何视频时初始化状态
        START, // 开始状态,
        PAUSE  // 暂停状态
    }

    /**
     * Stores one break point's time and the progress paint's colour at the moment addSection ran.
     */
    public class Section {

        public int color;
        public long time;

        public Section(long time, int color) {
            this.time = time;
            this.color = color;
        }

        public long getTime() {
            return this.time;
        }
    }

    public SectionProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.sections = new LinkedList();
        initPaints(context);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.sections = new LinkedList();
        initPaints(context);
    }

    public SectionProgressBar(Context context) {
        super(context);
        this.sections = new LinkedList();
        initPaints(context);
    }

    public final void initPaints(Context context) {
        fillPaint = new Paint();
        progressPaint = new Paint();
        trackPaint = new Paint();
        borderPaint = new Paint();

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#B3FFFFFF"));
        trackPaint.setStrokeWidth((float) 12.0);
        trackPaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#B3FFFFFF"));
        fillPaint.setAntiAlias(true);


        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#27D86D"));
        progressPaint.setStrokeWidth((float) 12.0);
        progressPaint.setAntiAlias(true);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#B3FFFFFF"));
        borderPaint.setStrokeWidth(1);
        borderPaint.setAntiAlias(true);
    }

    public boolean hasNoSections() {
        return this.sections.isEmpty();
    }

    /**
     * With no sections nothing changes, progress included; otherwise progress drops back to the
     * new last break point.
     */
    public synchronized void removeLastSection() {
        if (!this.sections.isEmpty()) {
            this.sections.removeLast();
            setProgress(getBreakTimeToal());
        }
    }


    /**
     * progressTime is left as it was, so callers set the progress themselves, as
     * RecordVideoView.reset does with 0.
     */
    public synchronized void reset() {
        setCurrentState(State.INIT);
        this.sections.clear();
    }

    /**
     * Returns the last section's time rather than a sum, so section times act as cumulative break
     * points: sections at 3000 and 7000 give 7000, and an empty list gives 0.
     */
    public synchronized long getBreakTimeToal() {
        long breakTimeTotal = 0;
        if (this.sections.size() > 0) {
            breakTimeTotal = this.sections.get(this.sections.size() - 1).getTime();
        }
        return breakTimeTotal;

    }

    /**
     * The center is taken from the width for both axes, so the drawing assumes a square view; the
     * lint suppression covers the rectangles allocated each frame.
     */
    @SuppressLint({"DrawAllocation"})
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取视图的中心点
        float canvasCenterPoint = getMeasuredWidth() / 2.0f;

        // 半透明白色的圆
        canvas.drawCircle(canvasCenterPoint, canvasCenterPoint, canvasCenterPoint - 12.0f, this.fillPaint);

        // Inset by 6, half the 12px stroke, so the ring's outer edge touches the view's edge
        // without being clipped.
        this.arcBounds = new RectF(6.0f, 6.0f, (float) (getMeasuredWidth() - 6), (float) (getMeasuredHeight() - 6));

        // INIT shows a full ring in the progress colour, with no track, markers or borders.
        if (this.state == State.INIT) {
            canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.progressPaint);
        } else {

            // 半透明白色的进度条
            canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.trackPaint);

            // 绿色的进度条
            float percentage = ((float) this.progressTime) / this.totalDuration;
            // 7500 ms of 15000 gives 0.5, a 180-degree arc drawn clockwise from the top at -90;
            // anything at or past 15000 is capped to a full circle.
            float sweepAngle = percentage * 360.0f;
            if (sweepAngle >= 360.0f) {
                sweepAngle = 360.0f;
            }
            canvas.drawArc(this.arcBounds, -90.0f, sweepAngle, false, this.progressPaint);

            // 绘制间隔线
            synchronized (this) {
                // The lock keeps addSection and removeLastSection from changing the list
                // mid-iteration, and keeps addSection from capturing the temporary white colour.
                if (!this.sections.isEmpty()) {
                    int preColor = progressPaint.getColor();
                    Iterator it = this.sections.iterator();
                    while (it.hasNext()) {
                        // Each marker is a white 15 ms slice ending at its break: 15 / 15000 * 360
                        // = 0.36 degrees. A break at 7500 starts at 7485 / 15000 * 360 = 179.64
                        // degrees, drawn from -90 + 179.64 = 89.64.
                        long sectionStartTime = ((Section) it.next()).getTime() - 15;
                        percentage = ((float) sectionStartTime) / this.totalDuration;
                        sweepAngle = 15 / this.totalDuration * 360.0f;
                        float startAngle = 360.0f * percentage;
                        float arcStartAngle = -90.0f + startAngle;

                        progressPaint.setColor(Color.WHITE);
                        canvas.drawArc(this.arcBounds, arcStartAngle, sweepAngle, false, this.progressPaint);
                    }
                    // Restores the colour that the next frame's progress arc and later addSection
                    // calls read.
                    progressPaint.setColor(preColor);
                }
            }

            // 边线
            this.arcBounds = new RectF((float) 1, (float) 1, (float) (getMeasuredWidth() - 1), (float) (getMeasuredHeight() - 1));
            // Together with the ring at inset 12, this outlines both edges of the 12px band
            // running from 0 to 12 in from the edge.
            canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.borderPaint);

            this.arcBounds = new RectF(12.0f, 12.0f, (float) (getMeasuredWidth() - 12), (float) (getMeasuredHeight() - 12));
            canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.borderPaint);
        }

        invalidate();
    }

    /**
     * Appends with no ordering or duplicate checks; getBreakTimeToal treats whichever entry came
     * last as the total.
     */
    public synchronized void addSection(long time) {
        SectionProgressBar.Section section = new Section(time, this.progressPaint.getColor());
        this.sections.add(section);
    }

    public synchronized void setCurrentState(State state) {
        this.state = state;
        invalidate();
    }

    public synchronized void setProgress(long time) {
        this.progressTime = time;
        invalidate();
    }
}
