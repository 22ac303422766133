/*
 * Shows one rendered page as a full-size ImageView with a ProgressBar over it, and switches
 * between the two with showProgress and showImage. setBitmapWithOrientation stores a bitmap and an
 * orientation, reveals the image and posts applyBitmap. On the UI thread, applyBitmap may rotate
 * the bitmap a quarter turn and shrink it to the ImageView's measured size before showing it.
 * recycle clears the image and frees the stored bitmap, so the view can be bound to another page.
 */
package com.talralio.apartmentsabc.office.txt;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talralio.apartmentsabc.utils.ImageUtils;

/**
 * 单页 TXT 视图 —— ImageView + ProgressBar
 * 显示预渲染的 Bitmap，支持加载状态
 */
public class TxtPageView extends FrameLayout {

    public ImageView imageView;
    public ProgressBar progressBar;
    /**
     * Unscaled source bitmap; what the ImageView displays may be a rotated or scaled copy made in
     * applyBitmap.
     */
    public Bitmap bitmap;
    /**
     * 0 shows the bitmap as it is; 1 rotates it 90 degrees when applied.
     */
    public int orientation = 0;

    public TxtPageView(Context context) {
        super(context);
        initViews(context);
    }

    public TxtPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TxtPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Shared by all three constructors; the ImageView is added first, so the ProgressBar is drawn
     * above it.
     */
    public final void initViews(Context context) {
        setBackgroundColor(0xFFFFFFFF);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(imageView, lp);

        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public void recycle() {
        // The image is cleared before the bitmap is recycled, so the ImageView never draws a
        // recycled bitmap.
        imageView.setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public final void applyBitmap() {
        // Runs later from the view's message queue on the UI thread; if the ImageView has no
        // measured width or height yet, the bitmap is shown unscaled and FIT_CENTER fits it.
        post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap displayBitmap = bitmap;

                    // 方向为 1 时旋转 90 度显示
                    if (orientation == 1) {
                        displayBitmap = ImageUtils.rotateBitmap(bitmap, 90, false);
                    }

                    int width = imageView.getWidth();
                    int height = imageView.getHeight();
                    if (width > 0 && height > 0) {
                        // The smaller axis ratio keeps the aspect ratio, e.g. a 1440x2000 bitmap
                        // in a 720x1200 ImageView gives min(0.5, 0.6) = 0.5, so 720x1000; a factor
                        // of 1 or more never enlarges.
                        float factor = Math.min(
                                width * 1.0f / displayBitmap.getWidth(),
                                height * 1.0f / displayBitmap.getHeight());
                        if (factor < 1.0f) {
                            Bitmap scaled = ImageUtils.scaleBitmapWithRecycle(
                                    displayBitmap, factor, factor, false);
                            imageView.setImageBitmap(scaled);
                            // Only a rotated copy is recycled here; the stored source bitmap is
                            // left for recycle().
                            if (orientation == 1 && displayBitmap != bitmap) {
                                displayBitmap.recycle();
                            }
                        } else {
                            imageView.setImageBitmap(displayBitmap);
                        }
                    } else {
                        imageView.setImageBitmap(displayBitmap);
                    }
                } else {
                    // A null or already recycled bitmap clears the image instead of drawing it.
                    imageView.setImageBitmap(null);
                }
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        // Always uses orientation 0, replacing any earlier rotation setting.
        setBitmapWithOrientation(bitmap, 0);
    }

    public void setBitmapWithOrientation(Bitmap bmp, int orient) {
        // The previous reference is overwritten without being recycled; TxtPageAdapter calls
        // recycle when it reuses or destroys a view.
        bitmap = bmp;
        orientation = orient;
        showImage();
        applyBitmap();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Takes effect only at the next applyBitmap.
        this.orientation = orientation;
    }

    public void setImageSize(int width, int height) {
        // Gives the ImageView a fixed pixel size in place of MATCH_PARENT; if it has no params
        // yet, plain ViewGroup params are created.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        imageView.setLayoutParams(lp);
    }

    public void showImage() {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }
}
