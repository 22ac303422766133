/*
 * Shows one bitmap scaled to fit and centred in the view, and records finger drawings as items
 * stored in image coordinates. Touches go to the default touch detector, whose listener calls
 * beginItem, moveItem and endItem. endItem moves the current item into the item list through
 * addItem. The item list and a redo stack form the undo history, and save draws the items onto a
 * full-size copy of the bitmap. onSizeChanged computes the fit scale and offsets that onDraw, toX
 * and toY share, and fires onReady once.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle;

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

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleColor;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItem;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItemListener;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodlePen;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleShape;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleTouchDetector;

import java.util.ArrayList;
import java.util.List;

import unnamed.DoodleItemImpl;

/**
 * 涂鸦画板: shows a bitmap fitted to the view and draws finger items over it with the current pen,
 * shape, colour and size. Items can be undone, redone and cleared; save() hands the image with
 * its items to the listener's onSaved. Sizes are in view pixels (the unit size is one pixel).
 */
public class DoodleView extends FrameLayout implements IDoodle {

    private final IDoodleListener mListener;
    private final boolean mOptimizeDrawing;
    private final Bitmap mBitmap;
    /**
     * Kept items in drawing order; undo takes from the end, so the newest item goes first.
     */
    private final List<IDoodleItem> mItems = new ArrayList<>();
    /**
     * Undone items with the most recently undone at the end, where redo takes from. Any newly
     * added item empties this stack.
     */
    private final List<IDoodleItem> mRedoItems = new ArrayList<>();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private IDoodleTouchDetector mDefaultTouchDetector;
    /**
     * The item under the finger. onDraw paints it above the kept items, but it is not in mItems
     * until endItem, so undo and save do not see it.
     */
    private PathItem mCurrent;
    private IDoodlePen mPen = DoodlePen.BRUSH;
    private IDoodleShape mShape = DoodleShape.HAND_WRITE;
    private IDoodleColor mColor = new DoodleColor(Color.RED);
    /**
     * Stroke width in view pixels; beginItem divides it by mCenterScale, so a stroke shows the
     * same width on screen at any fit.
     */
    private float mSize = 20f;
    private boolean mIsDrawableOutside;
    private boolean mEditMode;
    /**
     * Set to true by every change to the items and never cleared in this class.
     */
    private boolean mModified;
    /**
     * Makes onReady fire only on the first usable size.
     */
    private boolean mReady;
    private float mZoomerScale;
    private float mMinScale;
    private float mMaxScale;
    /**
     * Image-to-view fit scale. It stays 1 with zero offsets until the first usable onSizeChanged,
     * so until then toX and toY return view points unchanged.
     */
    private float mCenterScale = 1f;
    private float mTransX;
    private float mTransY;

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        // FrameLayout skips onDraw by default; this turns it on so the image and items are
        // painted.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBitmap = bitmap;
        mOptimizeDrawing = optimizeDrawing;
        mListener = listener;
    }

    /**
     * With no detector set, touches fall through to FrameLayout's own handling.
     */
    public void setDefaultTouchDetector(IDoodleTouchDetector touchDetector) {
        mDefaultTouchDetector = touchDetector;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        mPen = pen;
    }

    @Override
    public IDoodlePen getPen() {
        return mPen;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        mShape = shape;
    }

    @Override
    public IDoodleShape getShape() {
        return mShape;
    }

    @Override
    public void setColor(IDoodleColor color) {
        mColor = color;
    }

    @Override
    public IDoodleColor getColor() {
        return mColor;
    }

    @Override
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

    @Override
    public boolean isDrawableOutside() {
        return mIsDrawableOutside;
    }

    @Override
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        mIsDrawableOutside = isDrawableOutside;
        // Redraws at once so the changed clip shows.
        invalidate();
    }

    @Override
    public void setZoomerScale(float scale) {
        mZoomerScale = scale;
    }

    @Override
    public void setDoodleMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void setDoodleMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    /**
     * Adding empties the redo stack. For example, after undo, a new stroke, then redo, there is
     * nothing left to redo.
     */
    public void addItem(IDoodleItem item) {
        mItems.add(item);
        mRedoItems.clear();
        mModified = true;
        invalidate();
    }

    @Override
    public boolean undo() {
        if (mItems.isEmpty()) {
            return false;
        }
        // Moves the newest item onto the redo stack. Example: items [a, b, c] become [a, b] with
        // redo [c], and a second undo gives [a] with redo [c, b].
        mRedoItems.add(mItems.remove(mItems.size() - 1));
        mModified = true;
        invalidate();
        return true;
    }

    @Override
    public boolean redo(int step) {
        boolean done = false;
        // Restores up to step items, most recently undone first, and stops early when the stack
        // empties. Example: redo [c, b] and redo(5) add b then c and return true. A step of 0 or
        // less, or an empty stack, returns false with no redraw.
        for (int i = 0; i < step && !mRedoItems.isEmpty(); i++) {
            mItems.add(mRedoItems.remove(mRedoItems.size() - 1));
            done = true;
        }
        if (done) {
            mModified = true;
            invalidate();
        }
        return done;
    }

    public void clear() {
        mItems.clear();
        mRedoItems.clear();
        // The half-drawn item is dropped too, so a later endItem cannot put it back after the
        // clear.
        mCurrent = null;
        mModified = true;
        invalidate();
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public boolean isModified() {
        return mModified;
    }

    /** Draws the items onto a copy of the image and hands it to the listener's onSaved. */
    public void save() {
        // result stays null when there is no bitmap or it was recycled, and onSaved is still
        // called with that null.
        Bitmap result = null;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            // Items are stored in image coordinates, so they are drawn straight onto the full-size
            // copy without the view's fit transform or clip. The half-drawn item is not included.
            result = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            for (IDoodleItem item : mItems) {
                item.draw(canvas);
            }
        }
        if (mListener != null) {
            mListener.onSaved(this, result, null);
        }
    }

    /** View x to image x. */
    public float toX(float x) {
        // Inverse of onDraw's translate then scale; see the worked example in onSizeChanged.
        return (x - mTransX) / mCenterScale;
    }

    /** View y to image y. */
    public float toY(float y) {
        return (y - mTransY) / mCenterScale;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would make the scale 0 and toX and toY divide by zero, so it is skipped and
        // the last good transform stays in place.
        if (mBitmap == null || w == 0 || h == 0) {
            return;
        }
        // The smaller ratio fits the whole image. Example: a 1080×1920 view and a 2160×2880 image
        // give min(0.5, 0.667) = 0.5, offsets (1080 − 1080)/2 = 0 and (1920 − 1440)/2 = 240. View
        // point (540, 640) then maps to image point (1080, 800).
        mCenterScale = Math.min(w / (float) mBitmap.getWidth(), h / (float) mBitmap.getHeight());
        mTransX = (w - mBitmap.getWidth() * mCenterScale) / 2f;
        mTransY = (h - mBitmap.getHeight() * mCenterScale) / 2f;
        // onReady comes only after the first non-zero size; later resizes refit without calling it
        // again.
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
        // Translate then scale, the inverse of toX and toY, so items kept in image coordinates
        // land where the finger was.
        canvas.translate(mTransX, mTransY);
        canvas.scale(mCenterScale, mCenterScale);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        // The clip comes after the bitmap and before the items, so it confines only the strokes to
        // the image bounds. With drawable-outside on, strokes may spill into the margins around
        // the image.
        if (!mIsDrawableOutside) {
            canvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        }
        for (IDoodleItem item : mItems) {
            item.draw(canvas);
        }
        // The half-drawn item is painted last, so it shows on top of the kept items.
        if (mCurrent != null) {
            mCurrent.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's answer decides whether the touch is consumed, and FrameLayout's own
        // handling is then skipped.
        if (mDefaultTouchDetector != null) {
            return mDefaultTouchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** Starts an item at view point (x, y) with the current pen, shape, colour and size. */
    void beginItem(float x, float y) {
        // With no image no item is started, so the following moveItem and endItem do nothing.
        if (mBitmap == null) {
            return;
        }
        // Any item already in progress is replaced without being kept. The width becomes image
        // pixels: 20 view px at scale 0.5 is 40 image px, which shows 20 px wide on screen. Only
        // the eraser gets the image, and it paints with it in place of the colour.
        mCurrent = new PathItem(mPen, mShape, mColor == null ? null : mColor.copy(), mSize / mCenterScale,
                mPen == DoodlePen.ERASER ? mBitmap : null, toX(x), toY(y));
        invalidate();
    }

    void moveItem(float x, float y) {
        if (mCurrent != null) {
            mCurrent.moveTo(toX(x), toY(y));
            invalidate();
        }
    }

    /** Keeps the item being drawn (addItem, so it can be undone). */
    void endItem() {
        if (mCurrent != null) {
            PathItem item = mCurrent;
            // mCurrent is cleared so that from now on onDraw paints the item only from the list.
            mCurrent = null;
            addItem(item);
        }
    }

    /** Drops the item being drawn. */
    void cancelItem() {
        // Redraws so the abandoned stroke disappears from the screen.
        mCurrent = null;
        invalidate();
    }

    /** One drawn item: a hand-written path or a shape between the start and end points. */
    private static class PathItem extends DoodleItemImpl {
        private final IDoodlePen pen;
        private final IDoodleShape shape;
        /**
         * Non-null only for eraser items; it is the image, painted back through a shader.
         */
        private final Bitmap eraserBitmap;
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Listeners to tell when the colour or size changes; addItemListener keeps out null and
         * duplicates.
         */
        private final List<IDoodleItemListener> listeners = new ArrayList<>();
        private IDoodleColor color;
        private float size;
        private final float startX;
        private final float startY;
        private float endX;
        private float endY;

        PathItem(IDoodlePen pen, IDoodleShape shape, IDoodleColor color, float size, Bitmap eraserBitmap, float x, float y) {
            this.pen = pen;
            this.shape = shape;
            this.color = color;
            this.size = size;
            this.eraserBitmap = eraserBitmap;
            // Start and end begin at the same point and moveTo moves only the end. Shapes
            // therefore span from the first to the last point, while the path keeps every point.
            startX = endX = x;
            startY = endY = y;
            path.moveTo(x, y);
        }

        void moveTo(float x, float y) {
            endX = x;
            endY = y;
            path.lineTo(x, y);
        }

        @Override
        public IDoodlePen getPen() {
            return pen;
        }

        @Override
        public IDoodleColor getColor() {
            return color;
        }

        @Override
        public void setColor(IDoodleColor color) {
            this.color = color;
            notifyListeners(IDoodleItemListener.PROPERTY_COLOR);
        }

        @Override
        public float getSize() {
            return size;
        }

        @Override
        public void setSize(float size) {
            this.size = size;
            notifyListeners(IDoodleItemListener.PROPERTY_SIZE);
        }

        @Override
        public void addItemListener(IDoodleItemListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void removeItemListener(IDoodleItemListener listener) {
            listeners.remove(listener);
        }

        private void notifyListeners(int property) {
            // Loops over a copy, so a listener may add or remove listeners during the call without
            // a ConcurrentModificationException.
            for (IDoodleItemListener listener : new ArrayList<>(listeners)) {
                listener.onPropertyChanged(property);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // The paint is reused across draws, so it is reset and rebuilt every time. The order
            // is base stroke settings, then shader or colour, then pen, then shape, so the shape's
            // fill or stroke style has the final say.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(size);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            // The shader lies in image coordinates with CLAMP edges. On the view's image-space
            // canvas or on the saved copy, each eraser stroke shows the original pixels beneath
            // it, and its colour is ignored.
            if (eraserBitmap != null) {
                paint.setShader(new BitmapShader(eraserBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            } else if (color != null) {
                color.config(this, paint);
            }
            if (pen != null) {
                pen.config(this, paint);
            }
            if (shape != null) {
                shape.config(this, paint);
            }
            if (shape == DoodleShape.LINE) {
                canvas.drawLine(startX, startY, endX, endY, paint);
            } else if (shape == DoodleShape.ARROW) {
                canvas.drawLine(startX, startY, endX, endY, paint);
                double angle = Math.atan2(endY - startY, endX - startX);
                // The head lines are three stroke widths long, at 30° on each side of the shaft,
                // pointing back from the end. Example: a shaft pointing right (angle 0) with size
                // 10 gives head ends 30 px back, at (endX − 26, endY − 15) and (endX − 26, endY +
                // 15).
                float head = size * 3;
                for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
                    canvas.drawLine(endX, endY, (float) (endX - head * Math.cos(angle + side)),
                            (float) (endY - head * Math.sin(angle + side)), paint);
                }
            } else if (shape == DoodleShape.HOLLOW_CIRCLE || shape == DoodleShape.FILL_CIRCLE) {
                // The circle is centred on the start point, with the distance to the end as
                // radius; start (0, 0) and end (30, 40) give radius 50.
                canvas.drawCircle(startX, startY, (float) Math.hypot(endX - startX, endY - startY), paint);
            } else if (shape == DoodleShape.HOLLOW_RECT || shape == DoodleShape.FILL_RECT) {
                // min and max put the corners in order, so dragging up or to the left still gives
                // a proper rectangle.
                canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY), paint);
            } else {
                // HAND_WRITE, any other shape and a null shape all draw the full path through
                // every point.
                canvas.drawPath(path, paint);
            }
        }
    }
}
