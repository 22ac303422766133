/*
 * Shows a bitmap scaled to fit and centred in the view, and records strokes as path and paint
 * pairs in image coordinates. beginStroke, moveStroke and endStroke go in that order: the first
 * creates the current stroke, the second extends it, and the third commits it and empties the redo
 * stack. onDraw and save replay the committed strokes over the bitmap, and undo and redo move the
 * last stroke between two stacks. When a touch detector is set, touch events go to it.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import unnamed.DoodleTouchDetector;

/**
 * Shows a bitmap fitted to the view and draws finger strokes over it with the current pen, colour
 * and size. The brush paints with the colour, the eraser paints the original image back, the text
 * pen draws nothing. Strokes can be undone and redone; save() hands the image with the strokes to
 * the listener's onSaved.
 */
public class ImageDrawView extends View implements IDoodle {
    public interface OnEraserFinishListener {
        void onEraserBegin();
        void onEraserFinish();
    }

    /**
     * May be null. It is checked before both onReady and onSaved.
     */
    private final IDoodleListener listener;
    /**
     * Committed strokes in drawing order; later strokes paint over earlier ones.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Undone strokes, with the most recently undone one at the end.
     */
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * The stroke in progress. It is null before beginStroke and after endStroke, and while it is
     * null, moveStroke does nothing.
     */
    private Stroke current;
    /**
     * Makes onReady fire only once, on the first size change that finds a bitmap.
     */
    private boolean ready;
    /**
     * Together with transX and transY this maps image to view: view = image * scale + trans.
     */
    private float scale = 1f;
    private float transX;
    private float transY;

    private DoodleTouchDetector defaultTouchDetector;

    public void setDefaultTouchDetector(DoodleTouchDetector defaultTouchDetector) {
        this.defaultTouchDetector = defaultTouchDetector;
    }

    private OnEraserFinishListener onEraserFinishListener;

    public void setOnEraserFinishListener(OnEraserFinishListener onEraserFinishListener) {
        this.onEraserFinishListener = onEraserFinishListener;
    }

    private DoodlePen pen = DoodlePen.BRUSH;

    public void setPen(DoodlePen pen) {
        this.pen = pen;
    }

    public DoodlePen getPen() {
        return pen;
    }

    private DoodleShape shape = DoodleShape.HAND_WRITE;

    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    private DoodleColor color = new DoodleColor(Color.RED);

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    private boolean editMode;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private float size = 20f;

    public void setSize(float size) {
        this.size = size;
    }

    private Bitmap bitmap;

    public void setBitmap(Bitmap p0) {
        this.bitmap = p0;
        // The old strokes are in the old image's coordinates, so all history is dropped. fit does
        // nothing until the view has a size.
        strokes.clear();
        redoStrokes.clear();
        current = null;
        fit();
        invalidate();
    }

    /** Draws the strokes onto a copy of the image and hands it to the listener's onSaved. */
    public void save() {
        Bitmap result = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            // The Canvas needs a mutable copy, and drawing on the copy leaves the displayed bitmap
            // unmarked. With no usable bitmap the listener still gets onSaved, with a null image.
            result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            // Only committed strokes are drawn; a stroke still in progress is left out.
            for (Stroke stroke : strokes) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
        }
        if (listener != null) {
            listener.onSaved(this, result, null);
        }
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // Strokes A, B become A, with B on the redo stack; redo then puts B back.
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public boolean canRedo() {
        return !redoStrokes.isEmpty();
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            invalidate();
        }
    }

    public void release() {
        // Clears stroke history only; the bitmap, pen settings and listeners stay.
        strokes.clear();
        redoStrokes.clear();
        current = null;
    }

    public ImageDrawView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public float getUnitSize() {
        // The size of one view pixel in image units: a scale of 0.5 gives 2.
        return 1f / scale;
    }

    @Override
    public float getDoodleScale() {
        return 1f;
    }

    /** View x to image x. */
    public float toX(float x) {
        // The inverse of the translate-then-scale in onDraw: with transX 40 and scale 0.5, a view
        // x of 140 gives an image x of 200.
        return (x - transX) / scale;
    }

    /** View y to image y. */
    public float toY(float y) {
        return (y - transY) / scale;
    }

    private void fit() {
        // Before layout the width and height are 0, so the mapping is computed later in
        // onSizeChanged.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. A 1080x1920 view and a 2160x2880 bitmap
        // give min(0.5, 0.667) = 0.5, transX (1080 - 1080) / 2 = 0 and transY (1920 - 1440) / 2 =
        // 240.
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        transX = (getWidth() - bitmap.getWidth() * scale) / 2f;
        transY = (getHeight() - bitmap.getHeight() * scale) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
        if (!ready && bitmap != null) {
            ready = true;
            if (listener != null) {
                listener.onReady(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        // Translate comes before scale so that drawing matches the toX and toY conversion.
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // The clip is applied after the bitmap, so strokes stay inside the image and the letterbox
        // bars remain untouched.
        canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (defaultTouchDetector != null) {
            // With a detector set, it alone decides whether the event is consumed.
            return defaultTouchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** Starts a stroke at view point (x, y) with the current pen; the text pen draws none. */
    public void beginStroke(float x, float y) {
        if (bitmap == null || pen == DoodlePen.TEXT) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Paths are drawn under the scaled canvas, so the width is divided by scale: a size of 20
        // at scale 0.5 gives 40 image pixels, which appear as 20 on screen.
        paint.setStrokeWidth(size / scale);
        if (pen == DoodlePen.ERASER) {
            // The path is in image coordinates, so a shader of the original bitmap paints back
            // exactly the pixels underneath it.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else if (color != null && color.getBitmap() != null) {
            // A patterned colour is tiled, mirrored at each edge.
            paint.setShader(new BitmapShader(color.getBitmap(), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        } else if (color != null) {
            paint.setColor(color.getColor());
        }
        current = new Stroke(new Path(), paint);
        current.path.moveTo(toX(x), toY(y));
        // Called for every pen that starts a stroke, not only the eraser.
        if (onEraserFinishListener != null) {
            onEraserFinishListener.onEraserBegin();
        }
    }

    public void moveStroke(float x, float y) {
        if (current != null) {
            current.path.lineTo(toX(x), toY(y));
            // Redraws at each point, so the stroke shows while it is being drawn.
            invalidate();
        }
    }

    /** Keeps the current stroke (it can be undone) and tells the eraser listener. */
    public void endStroke() {
        if (current == null) {
            return;
        }
        strokes.add(current);
        // A new stroke discards the redo stack, so strokes undone earlier can no longer be redone.
        redoStrokes.clear();
        current = null;
        invalidate();
        if (onEraserFinishListener != null) {
            onEraserFinishListener.onEraserFinish();
        }
    }

    /**
     * Each stroke owns its Paint, so later changes of pen, colour or size leave committed strokes
     * as they were drawn.
     */
    private static class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
