/*
 * Draws a closed four-sided outline with round handles over the image and lets the user drag each
 * corner. Corners live in bitmap pixels, so each draw and touch maps them through the image matrix
 * plus padding, and drags map back through the inverse. Every entry point first calls
 * currentBitmap, which resets the corners to the full image whenever a different bitmap is shown.
 * crop then either warps the quadrilateral into an upright rectangle or cuts out its bounding box,
 * and always calls the listener.
 */
package com.talralio.apartmentsabc.views.cropperirregular;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with four draggable corner handles over the shown bitmap. The corners are kept in
 * bitmap coordinates and start at the bitmap's corners.
 */
public class CropIrregularImageView extends AppCompatImageView {

    /** Corners in bitmap coordinates: top left, top right, bottom right, bottom left. */
    private final float[] mCorners = new float[8];
    /**
     * The bitmap the corners were last reset for. It is compared by identity, so setting a new
     * bitmap starts the crop at full size again.
     */
    private Bitmap mCornersBitmap;
    /**
     * Index 0 to 3 of the corner being dragged, in mCorners order, or -1 while no drag is active.
     */
    private int mDragIndex = -1;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandleRadius;

    public CropIrregularImageView(Context context) {
        this(context, null);
    }

    public CropIrregularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 10dp in pixels, for example 25px at density 2.5. It sets the drawn handle size and the
        // touch reach, which is three times this radius.
        mHandleRadius = 10 * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mLinePaint.setColor(Color.WHITE);
        mHandlePaint.setStyle(Paint.Style.FILL);
        mHandlePaint.setColor(Color.WHITE);
    }

    /**
     * Returns null when the drawable is not a BitmapDrawable, and callers then skip the overlay
     * and dragging. Because it runs before any corner is read, the outline never uses corners left
     * over from an earlier image.
     */
    private Bitmap currentBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // A new bitmap resets the corners to its full area.
        if (bitmap != null && bitmap != mCornersBitmap) {
            mCornersBitmap = bitmap;
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float[] full = {0, 0, w, 0, w, h, 0, h};
            System.arraycopy(full, 0, mCorners, 0, 8);
        }
        return bitmap;
    }

    /** Maps bitmap coordinates to view coordinates (image matrix plus padding). */
    private Matrix bitmapToView() {
        // Copied so that adding the padding does not change the view's own image matrix.
        Matrix matrix = new Matrix(getImageMatrix());
        // The image is drawn inside the padding, so the offset is needed for the outline to line
        // up with it.
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentBitmap() == null) {
            return;
        }
        float[] pts = new float[8];
        // Mapped again on every draw, so the outline follows the image when scaling or layout
        // changes.
        bitmapToView().mapPoints(pts, mCorners);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(pts[i], pts[i + 1]);
        }
        // Closing joins the bottom-left corner back to the top-left one.
        path.close();
        canvas.drawPath(path, mLinePaint);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawCircle(pts[i], pts[i + 1], mHandleRadius, mHandlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bitmap = currentBitmap();
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] pts = new float[8];
                bitmapToView().mapPoints(pts, mCorners);
                mDragIndex = -1;
                // A touch selects the nearest corner within 3 handle radii, which is 30dp. Each
                // closer corner replaces the previous pick.
                float best = mHandleRadius * 3;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(pts[2 * i] - event.getX(), pts[2 * i + 1] - event.getY());
                    if (d <= best) {
                        best = d;
                        mDragIndex = i;
                    }
                }
                // Returning false when no corner is in reach means the rest of this gesture is not
                // sent to this view.
                return mDragIndex >= 0;
            }
            case MotionEvent.ACTION_MOVE:
                if (mDragIndex >= 0) {
                    Matrix inverse = new Matrix();
                    // If the matrix cannot be inverted, for example at zero scale, the move is
                    // ignored but still consumed.
                    if (bitmapToView().invert(inverse)) {
                        float[] p = {event.getX(), event.getY()};
                        inverse.mapPoints(p);
                        // Clamped to the bitmap, so a corner dragged past an edge sits on it; for
                        // example x = -40 becomes 0.
                        mCorners[2 * mDragIndex] = Math.max(0, Math.min(bitmap.getWidth(), p[0]));
                        mCorners[2 * mDragIndex + 1] = Math.max(0, Math.min(bitmap.getHeight(), p[1]));
                        invalidate();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag. The event still goes on to the superclass.
                mDragIndex = -1;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Crops the area inside the four corners and reports it with the corners in bitmap
     * coordinates. With stretch the area is straightened to a rectangle (perspective correction);
     * without, the corners' bounding rectangle is cut out. A view without a bitmap reports null.
     */
    public void crop(CropListener listener, boolean stretch) {
        Bitmap bitmap = currentBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            listener.onFinish(null, null, null, null, null);
            return;
        }
        // Corners rounded to whole pixels. They are passed to the listener on every path after
        // this point, including failures.
        Point topLeft = new Point(Math.round(mCorners[0]), Math.round(mCorners[1]));
        Point topRight = new Point(Math.round(mCorners[2]), Math.round(mCorners[3]));
        Point bottomRight = new Point(Math.round(mCorners[4]), Math.round(mCorners[5]));
        Point bottomLeft = new Point(Math.round(mCorners[6]), Math.round(mCorners[7]));
        Bitmap result;
        try {
            if (stretch) {
                // Width is the longer of the top and bottom edges and height the longer of the
                // left and right edges. For example, a top edge of 300 and a bottom edge of 280
                // give a width of 300.
                int width = (int) Math.max(Math.hypot(mCorners[2] - mCorners[0], mCorners[3] - mCorners[1]),
                        Math.hypot(mCorners[4] - mCorners[6], mCorners[5] - mCorners[7]));
                int height = (int) Math.max(Math.hypot(mCorners[6] - mCorners[0], mCorners[7] - mCorners[1]),
                        Math.hypot(mCorners[4] - mCorners[2], mCorners[5] - mCorners[3]));
                if (width <= 0 || height <= 0) {
                    listener.onFinish(null, topLeft, topRight, bottomLeft, bottomRight);
                    return;
                }
                float[] dst = {0, 0, width, 0, width, height, 0, height};
                Matrix matrix = new Matrix();
                // Four point pairs give a perspective transform that sends each corner to the
                // matching corner of the output.
                matrix.setPolyToPoly(mCorners, 0, dst, 0, 4);
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            } else {
                // Bounding box of the rounded corners. Dragging keeps corners at 0 or above, so
                // only right and bottom are clamped to the bitmap size below.
                int left = Math.min(Math.min(topLeft.x, topRight.x), Math.min(bottomLeft.x, bottomRight.x));
                int top = Math.min(Math.min(topLeft.y, topRight.y), Math.min(bottomLeft.y, bottomRight.y));
                int right = Math.max(Math.max(topLeft.x, topRight.x), Math.max(bottomLeft.x, bottomRight.x));
                int bottom = Math.max(Math.max(topLeft.y, topRight.y), Math.max(bottomLeft.y, bottomRight.y));
                right = Math.min(right, bitmap.getWidth());
                bottom = Math.min(bottom, bitmap.getHeight());
                // A box with no area, such as all corners dragged onto one vertical line, reports
                // a null bitmap.
                if (right - left <= 0 || bottom - top <= 0) {
                    listener.onFinish(null, topLeft, topRight, bottomLeft, bottomRight);
                    return;
                }
                result = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        } catch (RuntimeException | OutOfMemoryError e) {
            // A failed allocation or invalid bounds gives a null bitmap instead of throwing.
            e.printStackTrace();
            result = null;
        }
        listener.onFinish(result, topLeft, topRight, bottomLeft, bottomRight);
    }
}
