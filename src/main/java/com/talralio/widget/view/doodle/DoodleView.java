package com.talralio.widget.view.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.talralio.widget.view.doodle.core.IDoodle;
import com.talralio.widget.view.doodle.core.IDoodleTouchDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bitmap fitted to the view and draws finger strokes over it with the current pen, colour
 * and size (in view pixels). The brush paints the colour, the eraser paints the original image
 * back, the text and bitmap pens draw no strokes. undo/reRedo step through the strokes and report
 * to the OnEraseDrawListener; startSave hands the image with its strokes to the listener's onSaved.
 */
public class DoodleView extends FrameLayout implements IDoodle {

    public interface OnEraseDrawListener {
        /** canUndo: a stroke can be undone; canRedo: an undone stroke can be redone. */
        void onEraseDraw(boolean canUndo, boolean canRedo);
    }

    private Bitmap mBitmap;
    private final IDoodleListener mListener;
    private final List<Stroke> mStrokes = new ArrayList<>();
    private final List<Stroke> mRedoStrokes = new ArrayList<>();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private IDoodleTouchDetector mTouchDetector;
    private OnEraseDrawListener mOnEraseDrawListener;
    private Stroke mCurrent;
    private DoodlePen mPen = DoodlePen.BRUSH;
    private DoodleShape mShape = DoodleShape.HAND_WRITE;
    private DoodleColor mColor = new DoodleColor(Color.RED);
    private float mSize = 20f;
    private boolean mEditMode;
    private boolean mReady;
    private float mCenterScale = 1f;
    private float mTransX;
    private float mTransY;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        this(context, bitmap, listener, null);
    }

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener, IDoodleTouchDetector touchDetector) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBitmap = bitmap;
        mListener = listener;
        mTouchDetector = touchDetector;
    }

    public void setDefaultTouchDetector(final cn.hzw.doodle.core.IDoodleTouchDetector touchDetector) {
        mTouchDetector = touchDetector == null ? null : touchDetector::onTouchEvent;
    }

    /** Replaces the shown image (strokes stay) and fits it to the view again. */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        if (getWidth() > 0 && getHeight() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        invalidate();
    }

    /** The image shown under the strokes. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setOnEraseDrawListener(OnEraseDrawListener listener) {
        mOnEraseDrawListener = listener;
    }

    public void setPen(DoodlePen pen) {
        mPen = pen;
    }

    @Override
    public DoodlePen getPen() {
        return mPen;
    }

    public void setShape(DoodleShape shape) {
        mShape = shape;
    }

    @Override
    public DoodleShape getShape() {
        return mShape;
    }

    public void setColor(DoodleColor color) {
        mColor = color;
    }

    @Override
    public DoodleColor getColor() {
        return mColor;
    }

    public void setSize(float size) {
        mSize = size;
    }

    @Override
    public float getSize() {
        return mSize;
    }

    @Override
    public float getUnitSize() {
        return 1f;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    public void undo() {
        if (!mStrokes.isEmpty()) {
            mRedoStrokes.add(mStrokes.remove(mStrokes.size() - 1));
            changed();
        }
    }

    /** Redoes the last undone stroke. */
    public void reRedo() {
        if (!mRedoStrokes.isEmpty()) {
            mStrokes.add(mRedoStrokes.remove(mRedoStrokes.size() - 1));
            changed();
        }
    }

    /** Draws the strokes onto a copy of the image and hands it to the listener's onSaved. */
    public void startSave() {
        Bitmap result = null;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            result = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            for (Stroke stroke : mStrokes) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
        }
        if (mListener != null) {
            mListener.onSaved(this, result, null);
        }
    }

    private void changed() {
        invalidate();
        if (mOnEraseDrawListener != null) {
            mOnEraseDrawListener.onEraseDraw(!mStrokes.isEmpty(), !mRedoStrokes.isEmpty());
        }
    }

    /** View x to image x. */
    public float toX(float x) {
        return (x - mTransX) / mCenterScale;
    }

    /** View y to image y. */
    public float toY(float y) {
        return (y - mTransY) / mCenterScale;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap == null || w == 0 || h == 0) {
            return;
        }
        mCenterScale = Math.min(w / (float) mBitmap.getWidth(), h / (float) mBitmap.getHeight());
        mTransX = (w - mBitmap.getWidth() * mCenterScale) / 2f;
        mTransY = (h - mBitmap.getHeight() * mCenterScale) / 2f;
        if (!mReady) {
            mReady = true;
            if (mListener != null) {
                mListener.onReady(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.translate(mTransX, mTransY);
        canvas.scale(mCenterScale, mCenterScale);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        for (Stroke stroke : mStrokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (mCurrent != null) {
            canvas.drawPath(mCurrent.path, mCurrent.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchDetector != null) {
            return mTouchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** Starts a stroke at view point (x, y) with the current pen, colour and size. */
    void beginStroke(float x, float y) {
        if (mBitmap == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(mSize / mCenterScale);
        if (mPen == DoodlePen.ERASER) {
            paint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else if (mColor != null) {
            paint.setColor(mColor.getColor());
        }
        mCurrent = new Stroke(new Path(), paint);
        mCurrent.path.moveTo(toX(x), toY(y));
    }

    void moveStroke(float x, float y) {
        if (mCurrent != null) {
            mCurrent.path.lineTo(toX(x), toY(y));
            invalidate();
        }
    }

    /** Keeps the stroke being drawn, so it can be undone. */
    void endStroke() {
        if (mCurrent != null) {
            mStrokes.add(mCurrent);
            mRedoStrokes.clear();
            mCurrent = null;
            changed();
        }
    }

    private static class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
