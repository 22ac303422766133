/*
 * The image itself is drawn unchanged by AppCompatImageView. No ring is drawn until setBorderColor
 * is called; that call stores the colour, sets the flag and forces a redraw.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** An image view with an optional ring of the border colour around it (1dp wide). */
public class CircleImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasBorder;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        // One dp expressed in pixels: on a density of 2 the stroke is 2 px wide.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        hasBorder = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasBorder) {
            float half = borderPaint.getStrokeWidth() / 2;
            // A stroke is centred on its path, so subtracting half its width keeps the ring inside
            // the view. For example, a 100×80 px view with a 2 px stroke gets centre (50, 40) and
            // radius 40 − 1 = 39.
            float radius = Math.min(getWidth(), getHeight()) / 2f - half;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
