/*
 * Keeps four pieces of shared state: the bitmap, mImageRect (where the bitmap is fitted and
 * centred in the view), mWindow (the crop window in view coordinates) and mScale. layoutImage, run
 * from setImageBitmap and onSizeChanged, fits the bitmap and then lets initCropWindow place the
 * window, which it does only while mInitializedWindow is false. Touches move the window or its
 * edges inside mImageRect. getCroppedImage maps the window back to bitmap pixels by dividing by
 * mScale, and cropToUri writes that crop on a worker thread and posts the result to the main
 * thread.
 */
package com.talralio.apartmentsabc.ai.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image with a crop window over it. Dragging inside the window moves it, dragging near
 * an edge moves that edge. A crop size (e.g. 210 x 297) fixes the window's aspect ratio.
 * Cropping saves the part of the image under the window as JPEG to the given Uri and reports a
 * CropResult to the listener.
 */
public class CropImageView extends View {
    /**
     * Distance in pixels within which a touch grabs an edge; it is also the smallest width or
     * height an edge drag can leave.
     */
    private static final float EDGE_TOUCH = 48f;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Bitmap mBitmap;
    /**
     * The bitmap's on-screen rectangle after fitting, in view coordinates; empty until the view
     * has a size and a bitmap.
     */
    private final RectF mImageRect = new RectF();
    /**
     * Crop window in view coordinates; touch handling keeps it inside mImageRect.
     */
    private final RectF mWindow = new RectF();
    /**
     * View pixels per bitmap pixel; getCroppedImage divides by it to return to bitmap pixels.
     */
    private float mScale = 1f;
    /**
     * Ratio parts from setCropSize; a positive mAspectX also makes every edge drag move the whole
     * window (see onTouchEvent).
     */
    private int mAspectX;
    private int mAspectY;
    /**
     * While true, initCropWindow leaves mWindow alone; setImageBitmap, resetCrop and onSizeChanged
     * clear it.
     */
    private boolean mInitializedWindow;
    private boolean mShowProgressBar = true;
    /**
     * Bit set of the edges near the down point: 1 left, 2 right, 4 top, 8 bottom; 0 means the
     * touch is on the window body.
     */
    private int mTouchEdges;
    private float mLastX;
    private float mLastY;
    private OnCropImageCompleteListener mCompleteListener;
    private OnCropChangeListener mChangeListener;

    /**
     * Both overloads default to empty; cropToUri calls both with the same result object, so a
     * listener overrides whichever type it wants.
     */
    public interface OnCropImageCompleteListener {
        default void onCropImageComplete(CropImage.CropResult result) {
        }

        default void onCropImageComplete(CropImageHelper.Result result) {
        }
    }

    public interface OnCropChangeListener {
        void onCropChange();
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(3f);
        mShadePaint.setColor(0x99000000);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mCompleteListener = listener;
    }

    public void setOnCropChangeListener(OnCropChangeListener listener) {
        mChangeListener = listener;
    }

    public void setShowProgressBar(boolean show) {
        mShowProgressBar = show;
    }

    /** Fixes the window's aspect ratio to width : height. */
    public void setCropSize(int width, int height) {
        mAspectX = width;
        mAspectY = height;
        // The new ratio reshapes the window only while it is not yet initialized, for example
        // after resetCrop or a new image; otherwise initCropWindow just redraws.
        initCropWindow();
    }

    public void setInitializedCropWindow(boolean initialized) {
        mInitializedWindow = initialized;
    }

    public Bitmap getSrcBitmap() {
        return mBitmap;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mInitializedWindow = false;
        requestLayout();
        // layoutImage needs the current size; if the view has not been measured yet it returns,
        // and onSizeChanged lays the image out later.
        layoutImage();
        invalidate();
    }

    /** Loads the image behind the Uri on a worker thread. */
    public void setImageUriAsync(final Uri uri) {
        // Decoding runs off the main thread; any failure leaves the bitmap null, and posting
        // through mHandler makes setImageBitmap run on the main thread, where null clears the
        // image.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap loaded = bitmap;
            mHandler.post(() -> setImageBitmap(loaded));
        }).start();
    }

    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // Makes a filtered, rotated copy; setImageBitmap then clears mInitializedWindow, so the
        // window goes back to the full rotated image.
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true));
    }

    /** Puts the window back over the whole image (or the largest centred rect of the ratio). */
    public void resetCrop() {
        mInitializedWindow = false;
        initCropWindow();
    }

    public void initCropWindow() {
        // Without a laid-out image there is nothing to fit, and an initialized window is kept as
        // the user left it; both cases only redraw.
        if (mImageRect.isEmpty() || mInitializedWindow) {
            invalidate();
            return;
        }
        mWindow.set(mImageRect);
        if (mAspectX > 0 && mAspectY > 0) {
            float ratio = (float) mAspectX / mAspectY;
            // Example: image rect 1000 x 500 and ratio 210:297 (about 0.707). 2 > 0.707, so w =
            // 500 * 0.707 = 353.5 and each side is inset by (1000 - 353.5) / 2 = 323.2, which
            // leaves a centred window.
            if (mWindow.width() / mWindow.height() > ratio) {
                float w = mWindow.height() * ratio;
                mWindow.inset((mWindow.width() - w) / 2f, 0);
            } else {
                float h = mWindow.width() / ratio;
                mWindow.inset(0, (mWindow.height() - h) / 2f);
            }
        }
        mInitializedWindow = true;
        invalidate();
    }

    private void layoutImage() {
        // A zero size means the view is not laid out yet; onSizeChanged calls this again once it
        // is.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit inside the view keeping proportions. Example: view 1080 x 1920, bitmap 2000 x 1000:
        // min(0.54, 1.92) = 0.54, drawn 1080 x 540, with its top at (1920 - 540) / 2 = 690.
        mScale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * mScale;
        float h = mBitmap.getHeight() * mScale;
        mImageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        initCropWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old window coordinates belong to the old size, so the window is rebuilt for the new
        // image rect.
        mInitializedWindow = false;
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, null);
        // Four shade bands cover the image outside the window: full-width bands above and below,
        // and side pieces only between the window's top and bottom, so no area is shaded twice.
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mWindow.top, mShadePaint);
        canvas.drawRect(mImageRect.left, mWindow.bottom, mImageRect.right, mImageRect.bottom, mShadePaint);
        canvas.drawRect(mImageRect.left, mWindow.top, mWindow.left, mWindow.bottom, mShadePaint);
        canvas.drawRect(mWindow.right, mWindow.top, mImageRect.right, mWindow.bottom, mShadePaint);
        canvas.drawRect(mWindow, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every edge within EDGE_TOUCH sets its bit, so a corner sets two. Example: a
                // touch 10 px right of the left edge and 20 px below the top gives 1 | 4 = 5.
                mTouchEdges = (Math.abs(x - mWindow.left) < EDGE_TOUCH ? 1 : 0) | (Math.abs(x - mWindow.right) < EDGE_TOUCH ? 2 : 0)
                        | (Math.abs(y - mWindow.top) < EDGE_TOUCH ? 4 : 0) | (Math.abs(y - mWindow.bottom) < EDGE_TOUCH ? 8 : 0);
                // Declining the down outside the window and away from every edge means this view
                // gets no more events for that gesture.
                if (mTouchEdges == 0 && !mWindow.contains(x, y)) {
                    return false;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                // With a fixed ratio, edge drags also move the window, so its shape cannot change.
                // The deltas are clamped to keep it inside the image: window.left 100, image.left
                // 80, dx -50 gives max(-20, ...) = -20.
                if (mTouchEdges == 0 || mAspectX > 0) {
                    dx = Math.max(mImageRect.left - mWindow.left, Math.min(dx, mImageRect.right - mWindow.right));
                    dy = Math.max(mImageRect.top - mWindow.top, Math.min(dy, mImageRect.bottom - mWindow.bottom));
                    mWindow.offset(dx, dy);
                } else {
                    // Each grabbed edge follows the finger but stays inside the image and at least
                    // EDGE_TOUCH from the opposite edge.
                    if ((mTouchEdges & 1) != 0) mWindow.left = Math.max(mImageRect.left, Math.min(mWindow.left + dx, mWindow.right - EDGE_TOUCH));
                    if ((mTouchEdges & 2) != 0) mWindow.right = Math.min(mImageRect.right, Math.max(mWindow.right + dx, mWindow.left + EDGE_TOUCH));
                    if ((mTouchEdges & 4) != 0) mWindow.top = Math.max(mImageRect.top, Math.min(mWindow.top + dy, mWindow.bottom - EDGE_TOUCH));
                    if ((mTouchEdges & 8) != 0) mWindow.bottom = Math.min(mImageRect.bottom, Math.max(mWindow.bottom + dy, mWindow.top + EDGE_TOUCH));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The change listener hears once per gesture, when it ends, not on every move.
                if (mChangeListener != null) {
                    mChangeListener.onCropChange();
                }
                return true;
            default:
                return true;
        }
    }

    /** The part of the image under the window, in image pixels. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || mImageRect.isEmpty()) {
            return null;
        }
        // Example: mScale 0.54 and a window 54 px right of the image's left edge gives 54 / 0.54 =
        // 100 bitmap pixels.
        int left = Math.max(0, Math.round((mWindow.left - mImageRect.left) / mScale));
        int top = Math.max(0, Math.round((mWindow.top - mImageRect.top) / mScale));
        // Rounding can reach one pixel past the bitmap, so width and height are capped at what
        // lies right of and below the start.
        int w = Math.min(mBitmap.getWidth() - left, Math.round(mWindow.width() / mScale));
        int h = Math.min(mBitmap.getHeight() - top, Math.round(mWindow.height() / mScale));
        // Null when nothing of the bitmap lies under the window.
        return w > 0 && h > 0 ? Bitmap.createBitmap(mBitmap, left, top, w, h) : null;
    }

    /** Crops, saves to {@code uri} on a worker thread and reports the result on the main thread. */
    public void cropToUri(final Uri uri) {
        // The view state is read on the calling thread; the worker only uses the cropped bitmap
        // and the Uri.
        final Bitmap cropped = getCroppedImage();
        new Thread(() -> {
            final CropImageHelper.Result result = new CropImageHelper.Result();
            result.bitmap = cropped;
            if (cropped == null) {
                // Even with no image, a result carrying this error is still delivered to the
                // listener.
                result.error = new IllegalStateException("no image to crop");
            } else {
                result.width = cropped.getWidth();
                result.height = cropped.getHeight();
                try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    // The Uri is recorded only after compress returns without throwing; when it
                    // throws, error holds the exception and uri stays null.
                    result.uri = uri;
                } catch (Exception e) {
                    result.error = e;
                }
            }
            mHandler.post(() -> {
                if (mCompleteListener != null) {
                    // The cast selects the CropResult overload and the next line the Result
                    // overload with the same object, so a listener overriding both receives the
                    // result twice.
                    mCompleteListener.onCropImageComplete((CropImage.CropResult) result);
                    mCompleteListener.onCropImageComplete(result);
                }
            });
        }).start();
    }

    public void saveCroppedImage(Uri uri) {
        cropToUri(uri);
    }
}
