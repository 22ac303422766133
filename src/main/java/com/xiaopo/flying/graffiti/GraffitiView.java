/*
 * Records finger strokes and replays them each time the view draws. Every stroke keeps its own
 * path and a Paint built from the settings at the moment the finger went down. ACTION_DOWN starts
 * a stroke and empties the redo list. ACTION_MOVE extends it with quadratic curves through the
 * midpoints between touches, and ACTION_UP or ACTION_CANCEL ends it with a straight segment.
 * undo() and reundo() move whole strokes between the two lists. Eraser strokes use CLEAR, so they
 * remove earlier strokes where they pass.
 */
package com.xiaopo.flying.graffiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-hand drawing layer over the stickers. Strokes are kept as DrawPaths so they can be undone
 * (undo) and brought back (reundo); the eraser draws strokes that clear what is under them.
 * Touches are drawn only while graffitiable is on.
 */
public class GraffitiView extends View {

    /**
     * List order is drawing order, so a later stroke, including an eraser stroke, covers earlier
     * ones.
     */
    private final List<DrawPath> drawPaths = new ArrayList<>();
    /**
     * Strokes taken off by undo(); reundo() restores the last one undone first.
     */
    private final List<DrawPath> undonePaths = new ArrayList<>();
    /**
     * While false, onTouchEvent() returns false, so touches pass to the views below.
     */
    private boolean graffitiable;
    private boolean eraser;
    private int paintColor = Color.BLACK;
    private int paintWidth = 10;
    private int eraserWidth = 30;
    /**
     * The stroke under the finger, from DOWN until UP or CANCEL; null otherwise.
     */
    private DrawPath current;
    /**
     * The previous touch point, used as the control point of the next curve.
     */
    private float lastX;
    private float lastY;

    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The eraser's CLEAR mode needs its own layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public boolean isGraffitiable() {
        return graffitiable;
    }

    public void setGraffitiable(boolean graffitiable) {
        this.graffitiable = graffitiable;
    }

    public void setPaintColor(int paintColor) {
        // Choosing a pen colour or width also leaves eraser mode.
        this.paintColor = paintColor;
        eraser = false;
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
        eraser = false;
    }

    /**
     * The eraser keeps its own width, so switching back to the pen restores the pen's width.
     */
    public void eraser(int width) {
        eraserWidth = width;
        eraser = true;
    }

    public void noEraser() {
        eraser = false;
    }

    /**
     * undo() and reundo() do nothing on an empty list.
     */
    public void undo() {
        if (!drawPaths.isEmpty()) {
            undonePaths.add(drawPaths.remove(drawPaths.size() - 1));
            invalidate();
        }
    }

    public void reundo() {
        if (!undonePaths.isEmpty()) {
            drawPaths.add(undonePaths.remove(undonePaths.size() - 1));
            invalidate();
        }
    }

    /**
     * Builds a new Paint per stroke, so later changes of colour or width leave finished strokes as
     * they were.
     */
    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setStrokeWidth(eraserWidth);
            // CLEAR turns the pixels the stroke covers transparent, removing what earlier strokes
            // drew there.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(paintWidth);
            paint.setColor(paintColor);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!graffitiable) {
            // Not consuming the event lets views under this one receive it.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new DrawPath();
                current.path = new Path();
                current.paint = newPaint();
                current.path.moveTo(x, y);
                // The raw touch points are kept beside the smoothed path.
                current.points.add(new PathPoint(x, y));
                // The stroke joins the list at DOWN, so it shows while it is being drawn.
                drawPaths.add(current);
                // Starting a new stroke discards the redo history.
                undonePaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no stroke started, such as one arriving after drawing was switched
                // on mid-gesture, is ignored.
                if (current != null) {
                    // Example: previous touch (10, 10) and new touch (20, 30) give a curve with
                    // control point (10, 10) ending at (15, 20). The path trails half a segment
                    // behind the finger until lineTo() at UP closes the gap.
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    current.points.add(new PathPoint(x, y));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(x, y);
                    current = null;
                }
                break;
        }
        // Updated for every action, including DOWN, so the first MOVE curves away from the
        // starting point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawPath drawPath : drawPaths) {
            canvas.drawPath(drawPath.path, drawPath.paint);
        }
    }
}
