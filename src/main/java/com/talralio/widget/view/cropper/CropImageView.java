/*
 * Shows a bitmap scaled to fit and centred, dims everything outside a crop window, and lets touch
 * drag or resize that window. mCrop is kept in bitmap pixels. fit recomputes mViewScale and mShown
 * when the bitmap or view size changes, and they map the window to view pixels for drawing and map
 * finger movement back. Setting, rotating and resetting the image all go through show, which puts
 * the window over the whole bitmap. Saving copies the window's pixels, writes them as JPEG through
 * the content resolver, either inline or on a new thread, and passes a CropResult to the complete
 * listener.
 */
package com.talralio.widget.view.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talralio.widget.view.cropper.result.CropResult;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * An image with a movable crop window. The window is kept in image pixels; touching inside it
 * drags it, touching near a side drags that side. Saving writes the part under the window as
 * JPEG to a Uri and reports a CropResult.
 */
public class CropImageView extends View {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropResult result);
    }

    /**
     * onCropChange fires when a touch gesture reaches UP or CANCEL.
     */
    public interface OnCropChangeListener {
        void onCropChange();

        /** Told true when a background crop starts and false when it has been delivered. */
        default void onShowDialog(boolean isShow) {
        }
    }

    public interface OnImageTouchListener {
        void onImageTouch();
    }

    public interface OnImageLoadCompleteListener {
        void onImageLoadComplete();
    }

    /** The crop window's frame; disabling it freezes the window. */
    public static class CropOverlayView extends View {
        /**
         * onDraw reads this to decide whether to mark the window's centre with a small circle.
         */
        private boolean mShowMiddleCircle = true;

        public CropOverlayView(Context context) {
            super(context);
        }

        public void setShowMiddleCircle(boolean show) {
            mShowMiddleCircle = show;
        }

        public boolean isShowMiddleCircle() {
            return mShowMiddleCircle;
        }
    }

    /**
     * A down within this many view pixels of a side grabs that side. Divided by the scale, it is
     * also the smallest window side a resize allows.
     */
    private static final float SIDE_SLOP = 40f;

    /**
     * Brings a background save's result back to the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDimPaint = new Paint();
    /**
     * This view reads only the overlay's enabled state and middle-circle flag; it does not draw it
     * or lay it out.
     */
    private final CropOverlayView mOverlay;
    /**
     * mOriginal is the bitmap as first set and is kept for reset. mBitmap is what is shown and
     * cropped, and may be a rotated copy.
     */
    private Bitmap mOriginal;
    private Bitmap mBitmap;
    /**
     * The clockwise turn of mBitmap relative to mOriginal, normalised to 0..359.
     */
    private int mDegrees;
    private final Rect mCrop = new Rect();
    private final RectF mShown = new RectF();
    private float mViewScale = 1f;
    private boolean mAutoZoom = true;
    /**
     * A bit set of the sides grabbed at the last down: 1 left, 2 right, 4 top, 8 bottom. 0 means
     * the whole window moves.
     */
    private int mSides;
    private float mDownX;
    private float mDownY;
    private OnCropImageCompleteListener mCompleteListener;
    private OnCropChangeListener mChangeListener;
    private OnImageTouchListener mTouchListener;
    private OnImageLoadCompleteListener mLoadListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOverlay = new CropOverlayView(context);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(4f);
        mFramePaint.setColor(0xFFFFFFFF);
        mDimPaint.setColor(0x88000000);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mCompleteListener = listener;
    }

    public void setOnCropChangeListener(OnCropChangeListener listener) {
        mChangeListener = listener;
    }

    public void setOnImageTouchListener(OnImageTouchListener listener) {
        mTouchListener = listener;
    }

    public void setOnImageLoadCompleteListener(OnImageLoadCompleteListener listener) {
        mLoadListener = listener;
    }

    public CropOverlayView getCropOverlayView() {
        return mOverlay;
    }

    public void setAutoZoomEnabled(boolean enabled) {
        mAutoZoom = enabled;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mOriginal = bitmap;
        mDegrees = 0;
        show(bitmap);
    }

    public void setImageUri(Uri uri) {
        Bitmap bitmap = null;
        // If opening or decoding fails, bitmap stays null and setImageBitmap clears the view.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setImageBitmap(bitmap);
    }

    public Bitmap getSrcBitmap() {
        return mBitmap;
    }

    private void show(Bitmap bitmap) {
        mBitmap = bitmap;
        if (bitmap != null) {
            mCrop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            mCrop.setEmpty();
        }
        fit();
        invalidate();
        // fit does nothing while the view has no size, so it runs again from the queue. The load
        // listener hears from there, and only when a bitmap is set.
        post(() -> {
            fit();
            if (mLoadListener != null && mBitmap != null) {
                mLoadListener.onImageLoadComplete();
            }
        });
    }

    private void fit() {
        // With no bitmap or no size yet, the previous scale and placement stay.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The tighter ratio wins. A 2000x1000 bitmap in a 1000x800 view gives min(0.5, 0.8) = 0.5,
        // shown as 1000x500 starting at top 150.
        mViewScale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        if (!mAutoZoom) {
            // Without auto zoom, a small bitmap is not enlarged. A 200x100 bitmap in that view
            // stays at scale 1 instead of 5.
            mViewScale = Math.min(mViewScale, 1f);
        }
        float w = mBitmap.getWidth() * mViewScale;
        float h = mBitmap.getHeight() * mViewScale;
        mShown.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Rotates by 90 degrees clockwise. */
    public void rotateImage() {
        rotateImage(90);
    }

    public void rotate() {
        rotateImage(90);
    }

    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        // Normalises negative turns as well: -90 from 0 gives ((-90 % 360) + 360) % 360 = 270.
        mDegrees = ((mDegrees + degrees) % 360 + 360) % 360;
        // Rotates the current bitmap, so turns accumulate; the window goes back to the whole
        // rotated image.
        show(rotated(mBitmap, degrees));
    }

    public int getRotatedDegrees() {
        return mDegrees;
    }

    /** Goes back to the image first set, turned by {@code degrees}, with the window over all of it. */
    public void reset(int degrees) {
        if (mOriginal == null) {
            return;
        }
        mDegrees = ((degrees % 360) + 360) % 360;
        // Other angles are applied afresh to the original, not to the current bitmap.
        show(mDegrees == 0 ? mOriginal : rotated(mOriginal, mDegrees));
    }

    public void resetImage(int degrees) {
        reset(degrees);
    }

    public void restoreRotation(int degrees) {
        reset(degrees);
    }

    private static Bitmap rotated(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap sizes the output to the rotated bounds, so a 90 degree turn swaps width and
        // height.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** The crop window in image pixels. */
    public Rect getCropRect() {
        // Returns a copy, so editing it does not move the window.
        return new Rect(mCrop);
    }

    public void setCropRect(Rect rect) {
        if (mBitmap == null || rect == null) {
            return;
        }
        // Clamps to the bitmap's edges. A rect that is inverted or empty after clamping makes
        // getCroppedImage return null.
        mCrop.set(Math.max(0, rect.left), Math.max(0, rect.top),
                Math.min(mBitmap.getWidth(), rect.right), Math.min(mBitmap.getHeight(), rect.bottom));
        invalidate();
    }

    /** Image pixels per shown pixel, across. */
    public float getScaleFactorWidth() {
        // A bitmap 2000 pixels wide shown 1000 pixels wide gives 2. With nothing shown it gives 1.
        return mShown.width() > 0 && mBitmap != null ? mBitmap.getWidth() / mShown.width() : 1f;
    }

    /** Image pixels per shown pixel, down. */
    public float getScaleFactorHeight() {
        return mShown.height() > 0 && mBitmap != null ? mBitmap.getHeight() / mShown.height() : 1f;
    }

    public Bitmap getCroppedImage() {
        // save turns a null here into an error result.
        if (mBitmap == null || mCrop.width() <= 0 || mCrop.height() <= 0) {
            return null;
        }
        // Relies on the clamping in setCropRect and moveCrop to keep mCrop inside mBitmap;
        // createBitmap throws for a subset outside the source.
        return Bitmap.createBitmap(mBitmap, mCrop.left, mCrop.top, mCrop.width(), mCrop.height());
    }

    /** Crops and writes to {@code uri} on this thread, then reports to the listener. */
    public void saveCroppedImage(Uri uri) {
        deliver(save(getCroppedImage(), uri));
    }

    /** Crops here and writes to {@code uri} on a worker thread; the listener hears on the main thread. */
    public void saveCroppedImageAsync(final Uri uri) {
        // The crop is taken before the thread starts, so later changes to the window or the image
        // do not affect this save.
        final Bitmap cropped = getCroppedImage();
        // Captured so that the dialog-off call reaches the same listener as the dialog-on call,
        // even if the listener is replaced or released in between.
        final OnCropChangeListener changeListener = mChangeListener;
        if (changeListener != null) {
            changeListener.onShowDialog(true);
        }
        new Thread(() -> {
            final CropResult result = save(cropped, uri);
            // deliver reads mCompleteListener only now, so a release in between means no result is
            // delivered.
            mMainHandler.post(() -> {
                if (changeListener != null) {
                    changeListener.onShowDialog(false);
                }
                deliver(result);
            });
        }).start();
    }

    public void cropToUri(Uri uri) {
        saveCroppedImageAsync(uri);
    }

    private CropResult save(Bitmap cropped, Uri uri) {
        CropResult result = new CropResult();
        // The bitmap is returned even when writing fails. uri is set only after compress returns;
        // an exception goes to error and leaves uri null.
        result.bitmap = cropped;
        if (cropped == null) {
            result.error = new IllegalStateException("nothing to crop");
            return result;
        }
        result.width = cropped.getWidth();
        result.height = cropped.getHeight();
        try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            result.uri = uri;
        } catch (Exception e) {
            result.error = e;
        }
        return result;
    }

    private void deliver(CropResult result) {
        if (mCompleteListener != null) {
            mCompleteListener.onCropImageComplete(result);
        }
    }

    public void clearImage() {
        mOriginal = null;
        // show(null) also empties the window, so drawing and touch stop.
        show(null);
    }

    /**
     * Drops the bitmaps, the window and every listener without redrawing.
     */
    public void release() {
        mOriginal = null;
        mBitmap = null;
        mCrop.setEmpty();
        mCompleteListener = null;
        mChangeListener = null;
        mTouchListener = null;
        mLoadListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mShown, null);
        RectF frame = shownCrop();
        // Four dim bands: full width above and below the window, then the pieces to its left and
        // right, so no area is dimmed twice.
        canvas.drawRect(mShown.left, mShown.top, mShown.right, frame.top, mDimPaint);
        canvas.drawRect(mShown.left, frame.bottom, mShown.right, mShown.bottom, mDimPaint);
        canvas.drawRect(mShown.left, frame.top, frame.left, frame.bottom, mDimPaint);
        canvas.drawRect(frame.right, frame.top, mShown.right, frame.bottom, mDimPaint);
        canvas.drawRect(frame, mFramePaint);
        if (mOverlay.isShowMiddleCircle()) {
            canvas.drawCircle(frame.centerX(), frame.centerY(), 8f, mFramePaint);
        }
    }

    /**
     * At scale 0.5 with mShown.left 0, a window left of 400 is drawn at x 200.
     */
    private RectF shownCrop() {
        return new RectF(mShown.left + mCrop.left * mViewScale, mShown.top + mCrop.top * mViewScale,
                mShown.left + mCrop.right * mViewScale, mShown.top + mCrop.bottom * mViewScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false to decline the gesture.
        if (mBitmap == null || mViewScale <= 0) {
            return false;
        }
        // The touch listener hears each down, even when the overlay is disabled.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mTouchListener != null) {
            mTouchListener.onImageTouch();
        }
        // A disabled overlay still consumes the gesture but never moves the window or fires
        // onCropChange.
        if (!mOverlay.isEnabled()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        RectF frame = shownCrop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSides = 0;
                // A down near a corner sets two bits, so both sides follow the finger.
                if (Math.abs(x - frame.left) < SIDE_SLOP) mSides |= 1;
                if (Math.abs(x - frame.right) < SIDE_SLOP) mSides |= 2;
                if (Math.abs(y - frame.top) < SIDE_SLOP) mSides |= 4;
                if (Math.abs(y - frame.bottom) < SIDE_SLOP) mSides |= 8;
                mDownX = x;
                mDownY = y;
                // A down away from the window and its sides is declined, so no moves follow.
                return mSides != 0 || frame.contains(x, y);
            case MotionEvent.ACTION_MOVE:
                // View pixels become bitmap pixels: at scale 0.5, a 7 pixel move is 14 bitmap
                // pixels.
                int dx = Math.round((x - mDownX) / mViewScale);
                int dy = Math.round((y - mDownY) / mViewScale);
                // A move of less than half a bitmap pixel keeps the old down point, so slow drags
                // add up instead of rounding to zero each time.
                if (dx == 0 && dy == 0) {
                    return true;
                }
                mDownX = x;
                mDownY = y;
                moveCrop(dx, dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChangeListener != null) {
                    // Fires after any gesture that reaches this point, even one that moved
                    // nothing.
                    mChangeListener.onCropChange();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveCrop(int dx, int dy) {
        // The smallest side matches SIDE_SLOP on screen; at scale 0.5 it is 80 bitmap pixels.
        int minSide = Math.round(SIDE_SLOP / mViewScale);
        if (mSides == 0) {
            // A whole-window move keeps the window's size and stays inside the bitmap: with left
            // 10, a dx of -30 becomes -10.
            dx = Math.max(-mCrop.left, Math.min(dx, mBitmap.getWidth() - mCrop.right));
            dy = Math.max(-mCrop.top, Math.min(dy, mBitmap.getHeight() - mCrop.bottom));
            mCrop.offset(dx, dy);
            return;
        }
        // Each grabbed side moves on its own and stops at the bitmap's edge or minSide from the
        // opposite side.
        if ((mSides & 1) != 0) mCrop.left = Math.max(0, Math.min(mCrop.left + dx, mCrop.right - minSide));
        if ((mSides & 2) != 0) mCrop.right = Math.min(mBitmap.getWidth(), Math.max(mCrop.right + dx, mCrop.left + minSide));
        if ((mSides & 4) != 0) mCrop.top = Math.max(0, Math.min(mCrop.top + dy, mCrop.bottom - minSide));
        if ((mSides & 8) != 0) mCrop.bottom = Math.min(mBitmap.getHeight(), Math.max(mCrop.bottom + dy, mCrop.top + minSide));
    }
}
