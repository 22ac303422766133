/*
 * Stacks a fit-centred ImageView under an OverlayView that outlines the crop area and splits it
 * into thirds. Callers reach both children through the getters, either to set the image or to
 * switch the frame and grid, and each switch redraws the overlay.
 */
package com.talralio.widget.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crop area: the image, with an overlay above it that can draw the crop frame and a 3x3 grid.
 */
public class UCropView extends FrameLayout {

    private final ImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new ImageView(context);
        cropImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        overlayView = new OverlayView(context);
        // The image is added first and the overlay second, so the overlay draws on top; both fill
        // the whole view.
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    /** Draws the crop frame and grid over the whole view, each when switched on. */
    public static class OverlayView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean showCropFrame = true;
        private boolean showCropGrid = true;

        public OverlayView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // Sets the stroke to one dp in pixels: on a screen of density 3 each line is 3 px
            // wide.
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        public void setShowCropFrame(boolean show) {
            showCropFrame = show;
            // Requests a redraw, so onDraw runs again and the change shows at once.
            invalidate();
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            if (showCropFrame) {
                canvas.drawRect(0, 0, w, h, paint);
            }
            if (showCropGrid) {
                for (int i = 1; i < 3; i++) {
                    // Float division keeps the lines at exact thirds: for a width of 100 the
                    // vertical lines fall at 33.33 and 66.67. The loop stops at i = 2, so only the
                    // two inner lines of each direction are drawn.
                    canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, paint);
                    canvas.drawLine(0, h * i / 3f, w, h * i / 3f, paint);
                }
            }
        }
    }
}
