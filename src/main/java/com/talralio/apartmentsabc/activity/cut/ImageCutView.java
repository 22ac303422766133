/*
 * Shows one bitmap under an accumulated rotation matrix, with brightness, contrast and grayscale
 * filters and optional vertical divider lines. loadBitmap keeps a mutable copy and refreshes the
 * rotated size; onMeasure turns that size into the view's aspect ratio, and onDraw turns it into a
 * scale that fills the view width. A bitmap must be loaded before rotate or getMappedRect, since
 * both read its size.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;

public class ImageCutView extends View {

    public Paint bitmapPaint, linePaint;
    public Bitmap bitmap;
    public int viewWidth, viewHeight;
    public int bitmapWidth, bitmapHeight;
    public Matrix matrix = new Matrix();
    public int divider = 1;


    public float brightness = 0.0f;
    public float contrast = 1.0f;
    public boolean gray = false;

    public ImageCutView(Context context) {
        super(context);
        initPaints();
    }

    public ImageCutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ImageCutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Bounding box of the whole bitmap under the matrix; 400 x 300 rotated by 90 degrees gives a
     * 300 x 400 box, possibly at negative coordinates.
     */
    public RectF getMappedRect(Matrix matrix) {
        RectF rectF = new RectF();
        matrix.mapRect(rectF, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        return rectF;
    }

    /**
     * For a pure rotation by t, skew-x is -sin t and scale-x is cos t, so -atan2 returns t; 90
     * degrees gives -atan2(-1, 0) = 90.
     */
    public float getRotationAngle(@NonNull Matrix matrix) {
        double angle = -Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X));
        return (float) Math.toDegrees(angle);
    }

    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = 9) int valueIndex) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    public final void initPaints() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen._1dp));
    }

    /**
     * Rotations add up about the origin; the rotated box size replaces bitmapWidth and
     * bitmapHeight, and requestLayout remeasures with the new aspect ratio.
     */
    public void rotate(float degrees) {
        try {
            matrix.postRotate(degrees);
            RectF rectF = getMappedRect(matrix);
            if (rectF != null) {
                bitmapWidth = (int) rectF.width();
                bitmapHeight = (int) rectF.height();
            }
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets divider, brightness and contrast but keeps the matrix and gray flag. The old copy is
     * recycled before a mutable copy is taken, and rotate(0) refreshes the size under the current
     * matrix.
     */
    public void loadBitmap(Bitmap other, boolean autoRecycle) {
        if (other == null) {
            return;
        }
        if (other.isRecycled()) {
            return;
        }
        divider = 1;
        brightness = 0.0f;
        contrast = 1.0f;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        bitmap = other.copy(other.getConfig(), true);
        rotate(0f);

        if (autoRecycle) {
            other.recycle();
        }
    }

    public float getAngle() {
        return getRotationAngle(matrix);
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public int getDivider() {
        return divider;
    }

    /**
     * Returns the live matrix, so changing the result changes this view's transform.
     */
    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            // The scale fits the rotated width to the view width; translating by the box's
            // top-left moves content that rotated into negative coordinates back to the origin.
            float scale = viewWidth * 1f / bitmapWidth;
            Matrix drawMatrix = new Matrix();
            drawMatrix.postConcat(matrix);
            drawMatrix.postScale(scale, scale);
            RectF rectF = getMappedRect(drawMatrix);
            drawMatrix.postTranslate(-rectF.left, -rectF.top);
            // Each colour channel is multiplied by contrast and offset by brightness * 127;
            // contrast 1.2 and brightness 0.5 turn 100 into 183.5.
            ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                    contrast, 0, 0, 0, brightness * 127,
                    0, contrast, 0, 0, brightness * 127,
                    0, 0, contrast, 0, brightness * 127,
                    0, 0, 0, 1, 0
            });
            // Desaturation is applied after the brightness and contrast step.
            if (gray) {
                ColorMatrix grayMatrix = new ColorMatrix();
                grayMatrix.setSaturation(0);
                colorMatrix.postConcat(grayMatrix);
            }
            bitmapPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

            canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);

            // Draws divider - 1 lines at integer steps: width 1000 with divider 3 gives x 333 and
            // 666, and divider 1 draws none.
            for (int i = 1; i < divider; i++) {
                canvas.drawLine(viewWidth / divider * i, 0, viewWidth / divider * i, viewHeight, linePaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int extraWidth = MeasureSpec.getSize(widthMeasureSpec);
        int extraHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A non-exact side is derived from the other spec's size and the rotated aspect ratio:
        // width 1000 with a 400 x 300 box gives height 750; with no bitmap it is 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = extraWidth;
        } else {
            viewWidth = bitmapHeight > 0 && bitmapWidth > 0 && extraHeight > 0 ? extraHeight * bitmapWidth / bitmapHeight : 0;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = extraHeight;
        } else {
            viewHeight = bitmapHeight > 0 && bitmapWidth > 0 && extraWidth > 0 ? bitmapHeight * extraWidth / bitmapWidth : 0;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Always recycles the caller's bitmap after copying it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.loadBitmap(bitmap, true);
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        invalidate();
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        invalidate();
    }

    public void setDivider(int divider) {
        this.divider = divider;
        invalidate();
    }

    public void setGray(boolean gray) {
        this.gray = gray;
        invalidate();
    }

    /**
     * Copies the values, so later edits to the argument do not reach the view.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }
}
